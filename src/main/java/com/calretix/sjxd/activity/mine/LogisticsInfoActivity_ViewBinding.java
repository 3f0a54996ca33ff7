/*
 * Connects LogisticsInfoActivity's annotated fields and its click handler to the views inside the
 * given source view, and later undoes that. The constructor looks up each view by id, casts it to
 * the field's type and assigns it to the activity. The two clickable views, the back area and the
 * number row, are also kept here with a listener that forwards to onViewClicked. unbind clears
 * every field and listener, and it may be called only once.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding has already been released.
   */
  private LogisticsInfoActivity target;

  /**
   * Kept only so that unbind can remove its listener; the activity holds its own reference in
   * mRlLeft.
   */
  private View viewRlLeft;

  private View viewLlNumber;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(final LogisticsInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the description,
    // when the id is missing or the view has a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // rl_left is both a field and a click source, so it is found untyped first and then cast with
    // castView.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    viewRlLeft = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then
    // forwards one click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // mViewLine is declared as a plain View, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mLvSchedule = Utils.findRequiredViewAsType(source, R.id.lv_schedule, "field 'mLvSchedule'", ListView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    // ll_number is handled the same way as rl_left: it is stored as a field and also listens for
    // clicks.
    view = Utils.findRequiredView(source, R.id.ll_number, "field 'mLlNumber' and method 'onViewClicked'");
    target.mLlNumber = Utils.castView(view, R.id.ll_number, "field 'mLlNumber'", LinearLayout.class);
    viewLlNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mTvCompany = null;
    target.mTvNum = null;
    target.mLvSchedule = null;
    target.mIvImg = null;
    target.mLlNumber = null;
    target.mTvName = null;

    // Removing the listeners stops clicks from reaching the activity after the binding is
    // released.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewLlNumber.setOnClickListener(null);
    viewLlNumber = null;
  }
}
