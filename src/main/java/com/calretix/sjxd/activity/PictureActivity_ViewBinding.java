/*
 * Binds a PictureActivity's views into its fields when constructed and clears them on unbind. The
 * back image both fills mIvLeft and forwards debounced clicks to onViewClicked, while the picture
 * layout and scroll view are only looked up. The constructor needs the inflated layout in source,
 * and unbind may run only once.
 */
package com.calretix.sjxd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class PictureActivity_ViewBinding implements Unbinder {
    private PictureActivity target;

    private View viewIvLeft;

    @UiThread
    public PictureActivity_ViewBinding(final PictureActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        // Kept here so unbind can still detach the listener after the target's field has been
        // nulled.
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureActivity target = this.target;
        // A second call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mIvLeft = null;

        target.mPic = null;

        target.mScrollView = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
    }
}
