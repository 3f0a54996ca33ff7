package com.calretix.sjxd.view;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops taps coming within {@link #MIN_CLICK_DELAY_TIME} of the last one it
 * passed on, so a double tap sends one request.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    static final long MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
