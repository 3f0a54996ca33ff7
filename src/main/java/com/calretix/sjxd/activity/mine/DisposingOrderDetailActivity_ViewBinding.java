/*
 * Binds DisposingOrderDetailActivity's annotated fields to views found by id in a source view. It
 * also routes clicks on five of those views to the activity's onViewClicked. The constructor
 * performs every lookup and listener registration. unbind undoes them by nulling the activity's
 * fields and detaching the listeners it registered. Each lookup is "required", so a missing id or
 * wrong view type fails during construction and names the field in the message.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class DisposingOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the bindings. It is null after unbind, and a second unbind relies on
     * that.
     */
    private DisposingOrderDetailActivity target;

    /**
     * The five clickable views are kept here only so unbind can remove the listeners set on them.
     */
    private View rlLeftView;
    private View btnKefuView;
    private View llReceiveAddressView;
    private View btnDeliveryView;
    private View llReceivePersonView;

    @UiThread
    public DisposingOrderDetailActivity_ViewBinding(DisposingOrderDetailActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        // For views that need both a field and a click handler, the view is looked up once. It is
        // then cast for the field and given the listener, and the description names both uses for
        // error messages.
        View view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
        target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
        rlLeftView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
        // forwarding to onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
        // mViewLine is declared as a plain View, so no cast is needed.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'mTvOrderNo'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvRefundMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_money_amount, "field 'mTvRefundMoneyAmount'", TextView.class);
        target.mTvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mTvRefundReason'", TextView.class);
        // This local shadows the field of the same name, so the field is set explicitly through
        // this. Without that, unbind would find it null.
        View btnKefuView = Utils.findRequiredView(source, R.id.btn_kefu, "field 'mBtnKefu' and method 'onViewClicked'");
        target.mBtnKefu = Utils.castView(btnKefuView, R.id.btn_kefu, "field 'mBtnKefu'", TextView.class);
        this.btnKefuView = btnKefuView;
        btnKefuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'mTvReceiveAddress'", TextView.class);
        target.mEtDelivery = Utils.findRequiredViewAsType(source, R.id.et_delivery, "field 'mEtDelivery'", EditText.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handleTime, "field 'mTvHandleTime'", TextView.class);
        View llReceiveAddressView = Utils.findRequiredView(source, R.id.ll_receive_address, "field 'mLlReceiveAddress' and method 'onViewClicked'");
        target.mLlReceiveAddress = Utils.castView(llReceiveAddressView, R.id.ll_receive_address, "field 'mLlReceiveAddress'", LinearLayout.class);
        this.llReceiveAddressView = llReceiveAddressView;
        llReceiveAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View btnDeliveryView = Utils.findRequiredView(source, R.id.btn_delivery, "field 'mBtnDelivery' and method 'onViewClicked'");
        target.mBtnDelivery = Utils.castView(btnDeliveryView, R.id.btn_delivery, "field 'mBtnDelivery'", TextView.class);
        this.btnDeliveryView = btnDeliveryView;
        btnDeliveryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvReceivePerson = Utils.findRequiredViewAsType(source, R.id.tv_receive_person, "field 'mTvReceivePerson'", TextView.class);
        View llReceivePersonView = Utils.findRequiredView(source, R.id.ll_receive_person, "field 'mLlReceivePerson' and method 'onViewClicked'");
        target.mLlReceivePerson = Utils.castView(llReceivePersonView, R.id.ll_receive_person, "field 'mLlReceivePerson'", LinearLayout.class);
        this.llReceivePersonView = llReceivePersonView;
        llReceivePersonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_delivery gets no listener here. Its click handler is set at runtime by the activity
        // after data loads.
        target.mLlDelivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'mLlDelivery'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisposingOrderDetailActivity target = this.target;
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
        target.mTvState = null;
        target.mIvImg = null;
        target.mTvProductName = null;
        target.mTvPrice = null;
        target.mTvAmount = null;
        target.mTvOrderNo = null;
        target.mTvCreateTime = null;
        target.mTvRefundMoneyAmount = null;
        target.mTvRefundReason = null;
        target.mBtnKefu = null;
        target.mTvReceiveAddress = null;
        target.mEtDelivery = null;
        target.mTvDesc = null;
        target.mTvHandleTime = null;
        target.mLlReceiveAddress = null;
        target.mBtnDelivery = null;
        target.mTvReceivePerson = null;
        target.mLlReceivePerson = null;
        target.mLlDelivery = null;


        // Removing the listeners drops the anonymous classes, which reference target, from the
        // views.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        btnKefuView.setOnClickListener(null);
        btnKefuView = null;
        llReceiveAddressView.setOnClickListener(null);
        llReceiveAddressView = null;
        btnDeliveryView.setOnClickListener(null);
        btnDeliveryView = null;
        llReceivePersonView.setOnClickListener(null);
        llReceivePersonView = null;
    }
}
