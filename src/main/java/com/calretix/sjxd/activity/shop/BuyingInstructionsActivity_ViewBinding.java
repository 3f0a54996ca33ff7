/*
 * Wires BuyingInstructionsActivity's annotated fields to views found under a root view, and undoes
 * that wiring in unbind. The constructor resolves each id, casts the view to the field's type and
 * stores it on the target. Only rl_left also gets a debounced click listener, which forwards to
 * target.onViewClicked, where it finishes the activity. unbind may run once: it nulls the ten
 * fields and removes the listener.
 */
package com.calretix.sjxd.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class BuyingInstructionsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeated call.
     */
    private BuyingInstructionsActivity target;

    /**
     * Kept so the listener can still be detached in unbind after mRlLeft has been nulled on the
     * target.
     */
    private View rlLeftView;

    /**
     * An id missing from source, or bound to a view of the wrong class, throws immediately with a
     * message naming the quoted field.
     */
    @UiThread
    public BuyingInstructionsActivity_ViewBinding(final BuyingInstructionsActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
        target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        // Each view is found from source independently, so the order of these lookups does not
        // matter. pic must be a LinearLayout and scrollView a ScrollView in the layout.
        target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    }

    /**
     * Clears this.target before touching the fields, so a repeated call throws
     * IllegalStateException instead of running the nulling again.
     */
    @Override
    @CallSuper
    public void unbind() {
        BuyingInstructionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvLeft = null;
        target.mTvLeft = null;
        target.mRlLeft = null;
        target.mIvRight = null;
        target.mTvRight = null;
        target.mRlRight = null;
        target.mViewLine = null;
        target.mPic = null;
        target.mScrollView = null;

        // Dropping the listener releases the anonymous class that captures target, so the view no
        // longer keeps the activity reachable.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
    }
}
