/*
 * Copies views found by id in the source view into the fields of ModifyBindPhoneActivity. It also
 * wires the rl_left click through a debouncing listener to onViewClicked. unbind reverses this by
 * clearing the fields and the listener, and it can run only once.
 */
package com.calretix.sjxd.activity.mine;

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

public class ModifyBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ModifyBindPhoneActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View rlLeftView;

  @UiThread
  public ModifyBindPhoneActivity_ViewBinding(final ModifyBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // A single lookup serves both the field and the click handler. The description string names
    // both, so an error about a missing view points at each use.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, then forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mModifyPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mModifyPhoneEt'", EditTextWithDel.class);
    target.mModifyCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mModifyCodeEt'", EditTextWithDel.class);
    target.mSendCodeTv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'mSendCodeTv'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBindPhoneActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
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
    target.mModifyPhoneEt = null;
    target.mModifyCodeEt = null;
    target.mSendCodeTv = null;
    target.mTvConfirm = null;

    // Detaches the listener so the view no longer holds the anonymous class that refers to the
    // activity.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
