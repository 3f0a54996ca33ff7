/*
 * Looks up the video player and the back button in the given root view, storing the player on the
 * PlayActivity and sending debounced back-button clicks to its onViewClicked; unbind undoes both
 * and throws if called twice.
 */
package com.calretix.sjxd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.calretix.sjxd.R;

public class PlayActivity_ViewBinding implements Unbinder {
    private PlayActivity target;

    private View viewIvBack;

    @UiThread
    public PlayActivity_ViewBinding(final PlayActivity target, View source) {
        this.target = target;

        View view;
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", JZVideoPlayerStandard.class);
        // The back button has no field on the activity and only its click is bound, so the view is
        // held here for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPlayer = null;

        // Removing the listener drops the anonymous class that holds a reference to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
