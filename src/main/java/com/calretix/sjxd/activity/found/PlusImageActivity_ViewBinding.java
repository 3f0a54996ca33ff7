/*
 * Binds a PlusImageActivity's fields to its layout views and routes clicks on both the left icon
 * and the delete icon to one onViewClicked method, which tells them apart by view id. The
 * constructor's lookups fail on a missing or wrongly typed view. unbind nulls the fields, detaches
 * both listeners and can run only once.
 */
package com.calretix.sjxd.activity.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class PlusImageActivity_ViewBinding implements Unbinder {
    private PlusImageActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View ivLeftView;
    private View deleteView;

    @UiThread
    public PlusImageActivity_ViewBinding(PlusImageActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        ivLeftView = view;
        // Debounced, so a quick repeat click is not forwarded a second time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPositionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'mPositionTv'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.delete_iv, "field 'mDeleteIv' and method 'onViewClicked'");
        target.mDeleteIv = Utils.castView(view2, R.id.delete_iv, "field 'mDeleteIv'", ImageView.class);
        deleteView = view2;
        // Uses the same handler as the left icon; the view id decides whether to return the list
        // or ask about deleting.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlusImageActivity target = this.target;
        // Throws when the bindings were already cleared, so a second unbind never runs on null
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeft = null;
        target.mPositionTv = null;
        target.mDeleteIv = null;
        target.mViewPager = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
