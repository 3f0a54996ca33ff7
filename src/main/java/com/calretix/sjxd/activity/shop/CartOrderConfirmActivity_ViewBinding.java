/*
 * Connects the views of an order-confirmation screen to fields of CartOrderConfirmActivity and
 * sends clicks on four containers to its onViewClicked method. The constructor looks up each view
 * by id inside the given source view and casts it to the field's type. It also keeps the four
 * clickable views in its own fields. unbind later uses those to detach the listeners after it has
 * nulled the activity's view fields. unbind works once per binding: a second call throws.
 */
package com.calretix.sjxd.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class CartOrderConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null and checks it to reject a repeated
     * call.
     */
    private CartOrderConfirmActivity activity;
    /**
     * The clickable views are held here as well as in the activity so unbind can still reach them
     * after it has nulled the activity's fields.
     */
    private View rlLeftView;
    private View llAddAddressView;
    private View rlAddressView;
    private View llPayTypeView;

    @UiThread
    public CartOrderConfirmActivity_ViewBinding(final CartOrderConfirmActivity activity, View source) {
        this.activity = activity;
        // Butter Knife's findRequiredViewAsType throws if the id is absent from source or the view
        // has the wrong class; the quoted text names the field in that error.
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        activity.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        activity.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        // Clickable views are first found without a type, so one reference serves the cast field,
        // the saved listener target and setOnClickListener.
        View view2 = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
        activity.mRlLeft = Utils.castView(view2, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
        rlLeftView = view2;
        // The debouncing listener drops rapid repeat clicks. Each of the four listeners passes the
        // view that was clicked, so onViewClicked tells the containers apart by that view.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        activity.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        activity.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
        // mViewLine is a plain View, so no cast is needed.
        activity.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        View view3 = Utils.findRequiredView(source, R.id.ll_add_address, "field 'mLlAddAddress' and method 'onViewClicked'");
        activity.mLlAddAddress = Utils.castView(view3, R.id.ll_add_address, "field 'mLlAddAddress'", LinearLayout.class);
        llAddAddressView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.mIconDizhi = Utils.findRequiredViewAsType(source, R.id.icon_dizhi, "field 'mIconDizhi'", ImageView.class);
        activity.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
        activity.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
        activity.mRlAddress = Utils.castView(view4, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
        rlAddressView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // The order list is only bound here; its adapter and rows are set up elsewhere.
        activity.mLvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mLvOrder'", ListView.class);
        activity.mTvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'mTvYunfei'", TextView.class);
        activity.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.ll_payType, "field 'mLlPayType' and method 'onViewClicked'");
        activity.mLlPayType = Utils.castView(view5, R.id.ll_payType, "field 'mLlPayType'", LinearLayout.class);
        llPayTypeView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        activity.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy keeps the target usable for clearing after the field is set to null
        // below.
        CartOrderConfirmActivity target = this.activity;
        // Reached on a second unbind call, which is rejected instead of being silently ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.mTvTitle = null;
        target.mIvLeft = null;
        target.mTvLeft = null;
        target.mRlLeft = null;
        target.mIvRight = null;
        target.mTvRight = null;
        target.mRlRight = null;
        target.mViewLine = null;
        target.mLlAddAddress = null;
        target.mIconDizhi = null;
        target.mTvUser = null;
        target.mTvAddress = null;
        target.mRlAddress = null;
        target.mLvOrder = null;
        target.mTvYunfei = null;
        target.mTvPayType = null;
        target.mLlPayType = null;
        target.mTvTotalMoney = null;
        target.mTvCommit = null;
        // Each listener is an anonymous class that captures the activity. Clearing it and then the
        // saved view drops this binding's hold on both. This relies on the constructor having set
        // all four fields.
        this.rlLeftView.setOnClickListener(null);
        this.rlLeftView = null;
        this.llAddAddressView.setOnClickListener(null);
        this.llAddAddressView = null;
        this.rlAddressView.setOnClickListener(null);
        this.rlAddressView = null;
        this.llPayTypeView.setOnClickListener(null);
        this.llPayTypeView = null;
    }
}
