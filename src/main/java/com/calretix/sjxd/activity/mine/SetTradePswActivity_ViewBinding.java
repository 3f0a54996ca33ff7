/*
 * Connects SetTradePswActivity to its layout. Each bound id is looked up and cast to its field's
 * type, and the two eye icons and rl_left forward their clicks to onViewClicked. The three click
 * targets are kept in fields so that unbind can detach their listeners after nulling the bound
 * fields. A missing id makes the lookup throw, and a second call to unbind throws
 * IllegalStateException.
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

public class SetTradePswActivity_ViewBinding implements Unbinder {
  private SetTradePswActivity target;

  /**
   * Held only so unbind can clear the listener on the first eye icon.
   */
  private View showTradePswView;

  private View showTradePswConfirmView;

  private View rlLeftView;

  @UiThread
  public SetTradePswActivity_ViewBinding(final SetTradePswActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSetTradePsw = Utils.findRequiredViewAsType(source, R.id.et_set_trade_psw, "field 'etSetTradePsw'", EditTextWithDel.class);
    target.etSetTradePswConfirm = Utils.findRequiredViewAsType(source, R.id.et_set_trade_psw_confirm, "field 'etSetTradePswConfirm'", EditTextWithDel.class);
    // Each eye icon is both a field and a click target, so the found view is cast for the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_show_trade_psw, "field 'mIvShowTradePsw' and method 'onViewClicked'");
    target.mIvShowTradePsw = Utils.castView(view, R.id.iv_show_trade_psw, "field 'mIvShowTradePsw'", ImageView.class);
    showTradePswView = view;
    // The debouncing listener lets a fast double tap flip the masking only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_trade_psw_confirm, "field 'mIvShowTradePswConfirm' and method 'onViewClicked'");
    target.mIvShowTradePswConfirm = Utils.castView(view, R.id.iv_show_trade_psw_confirm, "field 'mIvShowTradePswConfirm'", ImageView.class);
    showTradePswConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_confirm is bound as a field only; the activity attaches its click listener itself.
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // rl_left has no field on this activity, so it is looked up only to attach the click handler.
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
    SetTradePswActivity target = this.target;
    // Catches a second unbind, since this.target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.etSetTradePsw = null;
    target.etSetTradePswConfirm = null;
    target.mIvShowTradePsw = null;
    target.mIvShowTradePswConfirm = null;
    target.mTvConfirm = null;

    // Each listener captures target, so all three are removed along with the view references.
    showTradePswView.setOnClickListener(null);
    showTradePswView = null;
    showTradePswConfirmView.setOnClickListener(null);
    showTradePswConfirmView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
