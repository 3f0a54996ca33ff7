/*
 * Built with the activity and its root view. The constructor looks up the three views by id,
 * failing through Utils if one is missing or of the wrong type, and puts a debouncing listener on
 * rl_left that calls onViewClicked. unbind clears those fields and that listener.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

/**
 * Binds AboutUsActivity's back icon, title and version label, and the rl_left click.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    /**
     * Kept only so that unbind can remove the click listener; rl_left has no field on the
     * activity.
     */
    private View rlLeftView;

    @UiThread
    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        this.target = target;

        View view;
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
        rlLeftView = view;
        // The debouncing listener drops a click that follows another too closely, so one tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeft = null;
        target.mTvTitle = null;
        target.mTvVersion = null;

        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
    }
}
