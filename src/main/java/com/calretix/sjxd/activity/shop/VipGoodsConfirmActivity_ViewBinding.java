/*
 * Wires the views of a VIP goods confirmation screen to fields on a VipGoodsConfirmActivity and
 * sends taps on six of those views to its onViewClicked method, using Butter Knife's Unbinder
 * contract. The constructor looks up each view by id in the source view tree, casts it and stores
 * it on the target. For each clickable view it also keeps its own reference so the listener can be
 * removed later. unbind later clears both the target's fields and those listeners, and may run
 * only once per binding.
 */
package com.calretix.sjxd.activity.shop;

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

/**
 * Holds the bound activity and the clickable views from construction until unbind, so that unbind
 * can undo the work without another lookup.
 */
public class VipGoodsConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the binding has already been cleared.
   */
  private VipGoodsConfirmActivity target;

  /**
   * This and the following view fields duplicate views already stored on the target, so listeners
   * can still be detached after the target's fields are nulled.
   */
  private View viewRlLeft;

  private View viewLlAddAddress;

  private View viewRlAddress;

  private View viewLlPayType;

  private View viewTvSubtract;

  private View viewTvAdd;

  @UiThread
  public VipGoodsConfirmActivity_ViewBinding(final VipGoodsConfirmActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is looked up once, then cast for the
    // field, kept for unbind and given a listener.
    View view;
    // A missing id or a view of the wrong class fails at once with an exception whose message
    // includes the quoted field description, so the layout must contain every listed id.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // Looked up as a plain View first because the same instance also needs a listener; the
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    viewRlLeft = view;
    // The debouncing listener drops a click that arrives while an earlier click from any
    // debouncing listener is still being handled, so rapid double taps do not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six clickable views call the same handler, so onViewClicked must tell them apart by
        // the clicked view it receives.
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // Kept as a plain View because no narrower type is requested.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'mLlAddAddress' and method 'onViewClicked'");
    target.mLlAddAddress = Utils.castView(view, R.id.ll_add_address, "field 'mLlAddAddress'", LinearLayout.class);
    viewLlAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIconDizhi = Utils.findRequiredViewAsType(source, R.id.icon_dizhi, "field 'mIconDizhi'", ImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'mTvBuyAmount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'mTvYunfei'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payType, "field 'mLlPayType' and method 'onViewClicked'");
    target.mLlPayType = Utils.castView(view, R.id.ll_payType, "field 'mLlPayType'", LinearLayout.class);
    viewLlPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The subtract and add views below are wired exactly like the containers above and reach the
    // same handler.
    view = Utils.findRequiredView(source, R.id.tv_subtract, "field 'mTvSubtract' and method 'onViewClicked'");
    target.mTvSubtract = Utils.castView(view, R.id.tv_subtract, "field 'mTvSubtract'", TextView.class);
    viewTvSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the target's fields can still be cleared after this.target is nulled.
    VipGoodsConfirmActivity target = this.target;
    // A second call to unbind on the same binding throws instead of failing later on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mLlAddAddress = null;
    target.mIconDizhi = null;
    target.mTvUser = null;
    target.mTvAddress = null;
    target.mRlAddress = null;
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvBuyAmount = null;
    target.mTvPrice = null;
    target.mTvYunfei = null;
    target.mTvTotalMoney = null;
    target.mTvCommit = null;
    target.mTvPayType = null;
    target.mLlPayType = null;
    target.mTvSubtract = null;
    target.mTvAdd = null;

    // Each anonymous listener captures the target, so removing them stops the views from keeping
    // the activity reachable after unbinding.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewLlAddAddress.setOnClickListener(null);
    viewLlAddAddress = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewLlPayType.setOnClickListener(null);
    viewLlPayType = null;
    viewTvSubtract.setOnClickListener(null);
    viewTvSubtract = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
