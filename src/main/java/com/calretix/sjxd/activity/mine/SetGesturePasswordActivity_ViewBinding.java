/*
 * Connects SetGesturePasswordActivity to its layout. The constructor looks up each bound id in the
 * source view, casts it to the field's type and assigns it, then routes clicks on rl_left to
 * onViewClicked. Utils.findRequiredView throws if an id is missing, quoting the field description
 * in its message. unbind reverses this only once: it nulls the fields and detaches the listener,
 * and a second call throws IllegalStateException.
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
import com.takwolf.android.lock9.Lock9View;

public class SetGesturePasswordActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private SetGesturePasswordActivity target;

  /**
   * Kept so that unbind can remove the listener set on rl_left.
   */
  private View rlLeftView;

  @UiThread
  public SetGesturePasswordActivity_ViewBinding(final SetGesturePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'lock9View'", Lock9View.class);
    target.llShoushi1 = Utils.findRequiredViewAsType(source, R.id.ll_shoushi1, "field 'llShoushi1'", LinearLayout.class);
    target.lock9ViewSecond = Utils.findRequiredViewAsType(source, R.id.lock_9_view_second, "field 'lock9ViewSecond'", Lock9View.class);
    target.llShoushi2 = Utils.findRequiredViewAsType(source, R.id.ll_shoushi2, "field 'llShoushi2'", LinearLayout.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // Because rl_left is both a bound field and a click target, it is found once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // view_line is bound as a plain View, so it is found without a cast.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGesturePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the null check above.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.lock9View = null;
    target.llShoushi1 = null;
    target.lock9ViewSecond = null;
    target.llShoushi2 = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mTvUsername = null;
    target.mIvAvatar = null;

    // The anonymous listener captures target, so removing it releases the activity from the view.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
