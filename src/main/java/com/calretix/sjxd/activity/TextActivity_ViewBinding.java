/*
 * Wires a TextActivity's fields to the views in its layout and routes clicks on the left header
 * area to the activity's onViewClicked method. The constructor looks up each required view by id
 * in the source view and fails if one is absent or of the wrong type. unbind later nulls those
 * fields and detaches the click listener, and it may run only once per binding.
 */
package com.calretix.sjxd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class TextActivity_ViewBinding implements Unbinder {
    private TextActivity target;

    /**
     * Kept so unbind can detach the click listener that the constructor set on this view.
     */
    private View rlLeftView;

    @UiThread
    public TextActivity_ViewBinding(TextActivity target, View source) {
        this.target = target;

        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
        target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
        rlLeftView = view;
        // Clicks pass through ButterKnife's debouncing wrapper, which ignores clicks that follow
        // too quickly after one it has already forwarded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.mTvTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_text_title, "field 'mTvTextTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TextActivity target = this.target;
        // A second unbind finds target already null and throws here instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeft = null;
        target.mRlLeft = null;
        target.mTvTitle = null;
        target.tvContent = null;
        target.scrollView = null;
        target.mTvTextTitle = null;

        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
    }
}
