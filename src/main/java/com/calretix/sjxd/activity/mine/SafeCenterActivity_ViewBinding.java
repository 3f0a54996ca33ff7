/*
 * Connects SafeCenterActivity to its layout. It looks up each view by id in the source view, casts
 * it and stores it in the matching field of the target. Every view listed in @OnClick gets a
 * debouncing click listener that calls onViewClicked and is also kept here. unbind clears the
 * target's fields and removes those listeners, and it may run only once per binding.
 */
package com.calretix.sjxd.activity.mine;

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

public class SafeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private SafeCenterActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View rlLeftView;
  private View llVerifyView;
  private View llBankCardView;
  private View llZfbView;
  private View llWeChatView;
  private View llLoginPswView;
  private View llTradePswView;

  @UiThread
  public SafeCenterActivity_ViewBinding(SafeCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing view id or wrong view type throws, and the quoted description names the field in
    // the error message.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // The view serves both as a field and as a click source, so it is fetched once, then cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // Debounced taps all go to the same onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // The field is a plain View, so no type cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
    // This listener is replaced at runtime once loadSafetyStatus sets its own listener on
    // ll_verify.
    view = Utils.findRequiredView(source, R.id.ll_verify, "field 'mLlVerify' and method 'onViewClicked'");
    target.mLlVerify = Utils.castView(view, R.id.ll_verify, "field 'mLlVerify'", LinearLayout.class);
    llVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'mLlBankCard' and method 'onViewClicked'");
    target.mLlBankCard = Utils.castView(view, R.id.ll_bank_card, "field 'mLlBankCard'", LinearLayout.class);
    llBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'mTvZfb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'mLlZfb' and method 'onViewClicked'");
    target.mLlZfb = Utils.castView(view, R.id.ll_zfb, "field 'mLlZfb'", LinearLayout.class);
    llZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_weChat, "field 'mTvWeChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weChat, "field 'mLlWeChat' and method 'onViewClicked'");
    target.mLlWeChat = Utils.castView(view, R.id.ll_weChat, "field 'mLlWeChat'", LinearLayout.class);
    llWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_psw, "field 'mLlLoginPsw' and method 'onViewClicked'");
    target.mLlLoginPsw = Utils.castView(view, R.id.ll_login_psw, "field 'mLlLoginPsw'", LinearLayout.class);
    llLoginPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTradePsw = Utils.findRequiredViewAsType(source, R.id.tv_trade_psw, "field 'mTvTradePsw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_trade_psw, "field 'mLlTradePsw' and method 'onViewClicked'");
    target.mLlTradePsw = Utils.castView(view, R.id.ll_trade_psw, "field 'mLlTradePsw'", LinearLayout.class);
    llTradePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the fields and listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SafeCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails fast instead of running the
    // nulling again.
    this.target = null;

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mTvVerify = null;
    target.mLlVerify = null;
    target.mTvBank = null;
    target.mLlBankCard = null;
    target.mTvZfb = null;
    target.mLlZfb = null;
    target.mTvWeChat = null;
    target.mLlWeChat = null;
    target.mLlLoginPsw = null;
    target.mTvTradePsw = null;
    target.mLlTradePsw = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    llVerifyView.setOnClickListener(null);
    llVerifyView = null;
    llBankCardView.setOnClickListener(null);
    llBankCardView = null;
    llZfbView.setOnClickListener(null);
    llZfbView = null;
    llWeChatView.setOnClickListener(null);
    llWeChatView = null;
    llLoginPswView.setOnClickListener(null);
    llLoginPswView = null;
    llTradePswView.setOnClickListener(null);
    llTradePswView = null;
  }
}
