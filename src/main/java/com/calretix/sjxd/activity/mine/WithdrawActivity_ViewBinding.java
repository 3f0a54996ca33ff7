/*
 * Binds the withdraw screen's views to fields of a WithdrawActivity, routes clicks on five of them
 * to its onViewClicked, and undoes both in unbind. The constructor finds every view by id under
 * the given source root and fails if one is missing or has the wrong type, so the layout must
 * contain each id listed. The clickable views are also kept here, because unbind still needs them
 * to detach listeners after it has cleared the activity's fields. unbind may run at most once per
 * binding; a second call throws.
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
import com.calretix.sjxd.view.EditTextWithDel;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; it is set to null there, which is also how a
   * repeated unbind is detected.
   */
  private WithdrawActivity target;

  /**
   * The clickable views are stored apart from the activity's fields so unbind can still reach them
   * to remove listeners after those fields are nulled.
   */
  private View rlLeftView;

  private View tvWithdrawTypeView;

  private View tvWithdrawAllView;

  private View tvBindView;

  private View btnForgetPswView;

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts it; the quoted text is used
    // only in the exception message when the view is absent or of another class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast into the field and
    // kept for unbind. The description names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has dispatched the
    // pending one. Its flag is shared by every such listener, so a fast double tap on any of these
    // views calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click lands in the same onViewClicked, whichever view was tapped; the
        // activity tells them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // view_line stays a plain View because no cast is requested.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mIvCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'mIvCard'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_type, "field 'mTvWithdrawType' and method 'onViewClicked'");
    target.mTvWithdrawType = Utils.castView(view, R.id.tv_withdraw_type, "field 'mTvWithdrawType'", TextView.class);
    tvWithdrawTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_account, "field 'mLlWithdrawAccount'", LinearLayout.class);
    target.mLlNoWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.ll_no_withdraw_account, "field 'mLlNoWithdrawAccount'", LinearLayout.class);
    target.mEtWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'mEtWithdrawMoney'", EditTextWithDel.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'mTvWithdrawAll' and method 'onViewClicked'");
    target.mTvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'mTvWithdrawAll'", TextView.class);
    tvWithdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtTradePsw = Utils.findRequiredViewAsType(source, R.id.et_trade_psw, "field 'mEtTradePsw'", EditTextWithDel.class);
    target.mTvConfirmWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_confirm_withdraw, "field 'mTvConfirmWithdraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onViewClicked'");
    target.mTvBind = Utils.castView(view, R.id.tv_bind, "field 'mTvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_psw, "field 'mBtnForgetPsw' and method 'onViewClicked'");
    target.mBtnForgetPsw = Utils.castView(view, R.id.btn_forget_psw, "field 'mBtnForgetPsw'", TextView.class);
    btnForgetPswView = view;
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
    WithdrawActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets, so the binding already counts as released if
    // a later step throws.
    this.target = null;

    // Nulling the activity's fields stops it from keeping the destroyed view tree reachable.
    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mIvCard = null;
    target.mTvBankName = null;
    target.mTvWithdrawType = null;
    target.mLlWithdrawAccount = null;
    target.mLlNoWithdrawAccount = null;
    target.mEtWithdrawMoney = null;
    target.mTvBalance = null;
    target.mTvWithdrawAll = null;
    target.mEtTradePsw = null;
    target.mTvConfirmWithdraw = null;
    target.mTvBind = null;
    target.mBtnForgetPsw = null;

    // The listeners are removed too, because each anonymous listener holds the activity. If they
    // stayed, any view that outlives the activity would keep it reachable.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvWithdrawTypeView.setOnClickListener(null);
    tvWithdrawTypeView = null;
    tvWithdrawAllView.setOnClickListener(null);
    tvWithdrawAllView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    btnForgetPswView.setOnClickListener(null);
    btnForgetPswView = null;
  }
}
