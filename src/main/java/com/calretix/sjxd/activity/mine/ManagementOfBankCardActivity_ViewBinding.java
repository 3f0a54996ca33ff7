/*
 * Connects ManagementOfBankCardActivity's annotated fields and its click handler to the views
 * inside the given source view, and later undoes that. The constructor looks up each view by id,
 * casts it to the field's type and stores it in the activity. The back area and the right title
 * text are also kept here, each with a listener that forwards to onViewClicked. unbind clears
 * every field and listener, and it may be called only once.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class ManagementOfBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding has already been released.
   */
  private ManagementOfBankCardActivity target;

  private View viewRlLeft;

  private View viewTvRight;

  @UiThread
  public ManagementOfBankCardActivity_ViewBinding(final ManagementOfBankCardActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the description,
    // when the id is missing or the view has a different type.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // Views that are both a field and a click source are found untyped first, then cast with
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
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    // tv_right is the view whose clicks open the add-card screen in the activity.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // mViewLine is declared as a plain View, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLvBankCard = Utils.findRequiredViewAsType(source, R.id.lv_bank_card, "field 'mLvBankCard'", ListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagementOfBankCardActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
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
    target.mLvBankCard = null;
    target.mTvEmpty = null;
    target.mEmptyView = null;

    // Removing the listeners stops clicks from reaching the activity after the binding is
    // released.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
