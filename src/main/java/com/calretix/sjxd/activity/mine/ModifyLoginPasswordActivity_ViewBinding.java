/*
 * Copies the views found by id in the source view into the fields of ModifyLoginPasswordActivity,
 * and sends rl_left clicks through a debouncing listener to onViewClicked. unbind nulls the fields
 * and removes that listener, and it can run only once.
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
import com.calretix.sjxd.view.EditTextWithDel;

public class ModifyLoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private ModifyLoginPasswordActivity target;

  /**
   * Kept so unbind can detach the click listener from the back area.
   */
  private View rlLeftView;

  @UiThread
  public ModifyLoginPasswordActivity_ViewBinding(final ModifyLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.oldPswEt = Utils.findRequiredViewAsType(source, R.id.modify_login_old_psw_et, "field 'oldPswEt'", EditTextWithDel.class);
    target.newPswEt = Utils.findRequiredViewAsType(source, R.id.modify_login_new_psw_et, "field 'newPswEt'", EditTextWithDel.class);
    target.pswConfirmEt = Utils.findRequiredViewAsType(source, R.id.modify_login_psw_confirm_et, "field 'pswConfirmEt'", EditTextWithDel.class);
    // The activity has no field for rl_left, so this lookup exists only to attach the click
    // handler. That is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    rlLeftView = view;
    // Repeat clicks that arrive before the first one is handled are ignored, and the rest are
    // forwarded to onViewClicked.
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
    ModifyLoginPasswordActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.mTvConfirm = null;
    target.oldPswEt = null;
    target.newPswEt = null;
    target.pswConfirmEt = null;

    // Removing the listener drops the view's reference to the anonymous class that holds the
    // activity.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
