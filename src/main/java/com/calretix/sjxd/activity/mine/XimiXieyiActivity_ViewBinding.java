/*
 * Wires an XimiXieyiActivity to its layout. The constructor looks up each required view inside
 * source by id and stores it in the activity's fields. It also attaches debounced click listeners
 * to two of those views, and both forward to the activity's onViewClicked. unbind reverses this
 * once by clearing the fields and detaching those listeners, so it must follow the constructor and
 * cannot run twice.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class XimiXieyiActivity_ViewBinding implements Unbinder {
  private XimiXieyiActivity target;

  /**
   * Kept only so unbind can remove the click listener from the rl_left view; rbJyView below serves
   * the same purpose for rb_jy.
   */
  private View rlLeftView;

  private View rbJyView;

  @UiThread
  public XimiXieyiActivity_ViewBinding(final XimiXieyiActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // Looked up as a plain View first because the same reference both fills mRlLeft and receives
    // the click listener, and the message names both uses for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    rlLeftView = view;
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
    view = Utils.findRequiredView(source, R.id.rb_jy, "field 'mRbJy' and method 'onViewClicked'");
    target.mRbJy = Utils.castView(view, R.id.rb_jy, "field 'mRbJy'", RadioButton.class);
    rbJyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XimiXieyiActivity target = this.target;
    // A null target means unbind already ran; target is cleared before the fields so a second call
    // fails here instead of touching views that were already released.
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
    target.mRbJy = null;
    target.mTvNext = null;
    target.mScrollView = null;
    target.mTvContent = null;

    // Both listeners capture the activity through target, so detaching them keeps the views from
    // holding the activity after unbind.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    rbJyView.setOnClickListener(null);
    rbJyView = null;
  }
}
