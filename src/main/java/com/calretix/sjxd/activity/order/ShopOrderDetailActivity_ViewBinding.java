/*
 * Connects ShopOrderDetailActivity's view fields to the views under a given root view, and later
 * disconnects them. The constructor looks up each id under source, casts the view to the field's
 * declared type and stores it on the target. The back area and the copy text also get a debounced
 * click listener that forwards to target.onViewClicked. unbind must run at most once, after
 * construction: it nulls every field it set and removes both listeners, so the views no longer
 * reference the activity.
 */
package com.calretix.sjxd.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.calretix.sjxd.view.WrapContentListView;

public class ShopOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as proof that the bindings were
     * already cleared.
     */
    private ShopOrderDetailActivity target;

    /**
     * The two clickable views are kept here so unbind can still remove their listeners after the
     * matching fields on the target have been nulled.
     */
    private View rlLeftView;
    private View tvCopyView;

    /**
     * Each lookup throws at once, with a message naming the quoted field, if the id is absent from
     * source or the view has a different class. A layout change therefore fails at bind time
     * rather than as a later null field.
     */
    @UiThread
    public ShopOrderDetailActivity_ViewBinding(final ShopOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        // The view is fetched once and reused for both the field cast and the listener, because
        // this id backs both a field and a click method.
        view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
        target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
        rlLeftView = view;
        // Both listeners pass the clicked view to the same onViewClicked, so that method has to
        // tell rl_left and tv_copy apart by id. The debouncing base class collapses rapid repeated
        // taps into one call.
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
        target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        // rl_addMyAddress is cast to LinearLayout, so the layout element with that id must be a
        // LinearLayout or this lookup throws.
        target.mRlAddMyAddress = Utils.findRequiredViewAsType(source, R.id.rl_addMyAddress, "field 'mRlAddMyAddress'", LinearLayout.class);
        // lv_product must be declared in the layout as WrapContentListView itself, not as a plain
        // ListView, for this cast to succeed.
        target.mLvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'mLvProduct'", WrapContentListView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'mTvOrderNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onViewClicked'");
        target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mIvBankCard = Utils.findRequiredViewAsType(source, R.id.iv_bank_card, "field 'mIvBankCard'", ImageView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'mTvPayType'", TextView.class);
        target.mTvGoOn = Utils.findRequiredViewAsType(source, R.id.tv_go_on, "field 'mTvGoOn'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mLlAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'mLlAction'", LinearLayout.class);
    }

    /**
     * target is cleared before anything else, so a second call throws IllegalStateException.
     * Subclasses that override this method must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShopOrderDetailActivity target = this.target;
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
        target.mIvState = null;
        target.mTvState = null;
        target.mTvPerson = null;
        target.mTvPhone = null;
        target.mLlAddress = null;
        target.mTvAddress = null;
        target.mRlAddMyAddress = null;
        target.mLvProduct = null;
        target.mTvTotalMoney = null;
        target.mTvOrderNo = null;
        target.mTvCopy = null;
        target.mTvCreateTime = null;
        target.mIvBankCard = null;
        target.mTvPayType = null;
        target.mTvGoOn = null;
        target.mTvCancel = null;
        target.mLlAction = null;

        // Removing the listeners releases the anonymous classes that capture target; otherwise the
        // activity would stay reachable through these views.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
    }
}
