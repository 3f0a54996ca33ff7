/*
 * Binds AftersSalesOrderDetailActivity: the constructor copies fourteen views from the root into
 * the activity's fields and adds two click listeners, and unbind() clears them. Required-view
 * lookups throw an IllegalStateException naming the field when an id is missing, and the typed
 * ones also check the class, so the layout and the @BindView types must agree.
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
 * Binds AftersSalesOrderDetailActivity's views and routes the rl_left and btn_cancel clicks to
 * onViewClicked.
 */
public class AftersSalesOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(); null afterwards, which is what the repeat-unbind check
     * tests.
     */
    private AftersSalesOrderDetailActivity target;

    /**
     * Kept so unbind() can remove the listener it set; btn_cancel is also in mBtnCancel, but that
     * field is cleared first.
     */
    private View btnCancelView;

    private View rlLeftView;

    @UiThread
    public AftersSalesOrderDetailActivity_ViewBinding(final AftersSalesOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'mTvOrderNo'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handleTime, "field 'mTvHandleTime'", TextView.class);
        target.mTvRefundMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_money_amount, "field 'mTvRefundMoneyAmount'", TextView.class);
        target.mTvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mTvRefundReason'", TextView.class);
        // btn_cancel is typed TextView both here and in the activity, so castView's check passes
        // only while the layout uses a TextView or a subclass of it.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
        target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_left has no matching field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
        rlLeftView = view;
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
        AftersSalesOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity holds none of these views
        // after unbind().
        target.mIvLeft = null;
        target.mTvTitle = null;
        target.mTvState = null;
        target.mIvImg = null;
        target.mTvProductName = null;
        target.mTvDesc = null;
        target.mTvPrice = null;
        target.mTvAmount = null;
        target.mTvOrderNo = null;
        target.mTvCreateTime = null;
        target.mTvHandleTime = null;
        target.mTvRefundMoneyAmount = null;
        target.mTvRefundReason = null;
        target.mBtnCancel = null;

        // Removing the listeners detaches the anonymous classes, and with them their captured
        // target, from the views.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
    }
}
