/*
 * Finds every title-bar and form view that ForgetPasswordActivity uses under the root view and
 * assigns each to its field. Clicks on the back area and the send-code text are routed to
 * onViewClicked. Each lookup throws if its id is absent or the view has the wrong type. unbind
 * detaches both listeners and nulls every field, after which the activity's timer callbacks find
 * mSendCodeTv null.
 */
package com.calretix.sjxd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.calretix.sjxd.view.EditTextWithDel;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept only so unbind can remove the listeners; the same views are also stored as mRlLeft and
   * mSendCodeTv.
   */
  private View leftView;
  private View sendCodeView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    View view;
    // Found once and used both as the mRlLeft field and as a click source; the message names both
    // uses, so an error for a missing id reports each.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // Bound as a plain View, so the divider gets no type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mForgetPswPhoneEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_phone_et, "field 'mForgetPswPhoneEt'", EditTextWithDel.class);
    target.mForgetPswCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_code_et, "field 'mForgetPswCodeEt'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'mSendCodeTv' and method 'onViewClicked'");
    target.mSendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'mSendCodeTv'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mForgetPswPswEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_psw_et, "field 'mForgetPswPswEt'", EditTextWithDel.class);
    // Only the field is bound here; the activity sets this view's click handling itself in
    // initView.
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mForgetPswConfirmPswEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_confirm_psw_et, "field 'mForgetPswConfirmPswEt'", EditTextWithDel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Prevents a second unbind; the target reference is dropped before the fields are cleared.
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
    target.mForgetPswPhoneEt = null;
    target.mForgetPswCodeEt = null;
    target.mSendCodeTv = null;
    target.mForgetPswPswEt = null;
    target.mTvConfirm = null;
    target.mForgetPswConfirmPswEt = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listeners.
    leftView.setOnClickListener(null);
    leftView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
