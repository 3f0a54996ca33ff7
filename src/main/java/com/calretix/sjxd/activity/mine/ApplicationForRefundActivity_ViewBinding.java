/*
 * Binds the refund-application screen's views to fields of ApplicationForRefundActivity. It also
 * routes taps on the back icon and the refund-reason row to the activity's onViewClicked. The
 * constructor looks up each view by id in the source view and writes it into the activity. unbind
 * reverses this by nulling those fields and detaching the two click listeners. The binding keeps
 * its reference to the activity until unbind, which may run only once.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.calretix.sjxd.view.MyGridView;

public class ApplicationForRefundActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ApplicationForRefundActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View viewIvLeft;

  /**
   * The refund-reason row has no field on the activity, so this reference is the only way unbind
   * can reach that row to detach its listener.
   */
  private View viewLlRefundReason;

  @UiThread
  public ApplicationForRefundActivity_ViewBinding(final ApplicationForRefundActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the layout lacks the id
    // or the view has a different type, so the layout and the activity's fields must stay in step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Looked up once as a plain View and then cast, because this same view is both stored in a
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled.
    // Both listeners pass the tapped view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mRlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvRefundMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_money_amount, "field 'mTvRefundMoneyAmount'", TextView.class);
    target.mEtInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'mEtInfo'", EditText.class);
    target.mGvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'mGvPhoto'", MyGridView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_refund_reason, "method 'onViewClicked'");
    viewLlRefundReason = view;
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
    ApplicationForRefundActivity target = this.target;
    // Clearing target before anything else makes a second call fail here instead of nulling the
    // fields again.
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
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvAmount = null;
    target.mTvReason = null;
    target.mTvRefundMoneyAmount = null;
    target.mEtInfo = null;
    target.mGvPhoto = null;
    target.mBtnCommit = null;
    target.mTvOrderNum = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewLlRefundReason.setOnClickListener(null);
    viewLlRefundReason = null;
  }
}
