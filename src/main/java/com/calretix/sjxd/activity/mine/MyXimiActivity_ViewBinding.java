/*
 * Binds the views of a MyXimiActivity layout onto the activity's fields, and sends clicks on the
 * left and right header containers to the activity's onViewClicked. The constructor looks up each
 * view by id in the source view. A lookup fails with its quoted description when the view is
 * missing or has the wrong type. The two clickable views are kept so unbind can detach their
 * listeners. unbind clears the target reference first, so it can succeed only once; later calls
 * throw.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyXimiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value means the bindings are
   * already cleared.
   */
  private MyXimiActivity target;

  /**
   * Kept only so unbind can remove the click listener from the left container.
   */
  private View rlLeftView;

  private View rlRightView;

  @UiThread
  public MyXimiActivity_ViewBinding(final MyXimiActivity target, View source) {
    this.target = target;

    // Reused for both clickable lookups: the same View instance is stored in the field and
    // receives the listener.
    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view to onViewClicked;
    // it also captures target until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    rlRightView = view;
    // Both containers share one handler, so onViewClicked must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, so no type cast is checked for this id.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'mTvTotalIncome'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'mTvYesterdayIncome'", TextView.class);
    target.mTvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'mTvTodayIncome'", TextView.class);
    target.mTvBuyIncome = Utils.findRequiredViewAsType(source, R.id.tv_buyIncome, "field 'mTvBuyIncome'", TextView.class);
    target.mTvFanIncome = Utils.findRequiredViewAsType(source, R.id.tv_fanIncome, "field 'mTvFanIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyXimiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind reaches the guard above instead of
    // nulling fields twice.
    this.target = null;

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mIvAvatar = null;
    target.mTvPhone = null;
    target.mTvNickname = null;
    target.mTvTotalIncome = null;
    target.mTvWithdraw = null;
    target.mScrollView = null;
    target.mTvYesterdayIncome = null;
    target.mTvTodayIncome = null;
    target.mTvBuyIncome = null;
    target.mTvFanIncome = null;

    // Detaching the listeners drops the anonymous click handlers, which still reference the
    // activity through the captured target.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
  }
}
