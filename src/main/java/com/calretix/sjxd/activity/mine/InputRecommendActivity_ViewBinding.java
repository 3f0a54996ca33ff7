/*
 * Binds the activity's header views, code input field and next button by id, checking each one's
 * type. Clicks on the left header area go to onViewClicked. unbind nulls each field, detaches that
 * click listener and cannot be called twice.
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

public class InputRecommendActivity_ViewBinding implements Unbinder {
  private InputRecommendActivity target;

  /**
   * Keeps the clickable header view so unbind can detach its listener.
   */
  private View rlLeftView;

  @UiThread
  public InputRecommendActivity_ViewBinding(final InputRecommendActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // One lookup serves both the mRlLeft field and the click listener; the description text names
    // both in any error raised here.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // The debouncing listener drops clicks that come in quick succession and passes the clicked
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mEtRecommendCode = Utils.findRequiredViewAsType(source, R.id.et_recommend_code, "field 'mEtRecommendCode'", EditTextWithDel.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputRecommendActivity target = this.target;
    // After the first unbind the target is null, so repeating the call throws.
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
    target.mEtRecommendCode = null;
    target.mTvNext = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity through it.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
