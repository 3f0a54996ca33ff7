/*
 * Binds the share screen's views into its fields and routes clicks on the back, save and share
 * views to onViewClicked; unbind later reverses every binding and may be called only once.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class ShareAdvertisementActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private ShareAdvertisementActivity target;

    /**
     * The click views are kept so that unbind can detach their listeners.
     */
    private View leftView;
    private View shareView;
    private View saveImgView;

    @UiThread
    public ShareAdvertisementActivity_ViewBinding(final ShareAdvertisementActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field or method when the view is
        // missing or has another type, so a layout without any of these ids cannot open this
        // screen.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mPagerContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'mPagerContainer'", PagerContainer.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        leftView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the main thread has
        // handled the first one, so a double tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_saveImg, "method 'onViewClicked'");
        saveImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareAdvertisementActivity target = this.target;
        // The target is cleared before the fields are, so a repeated call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.mPagerContainer = null;
        target.mIvTop = null;

        leftView.setOnClickListener(null);
        leftView = null;
        saveImgView.setOnClickListener(null);
        saveImgView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
