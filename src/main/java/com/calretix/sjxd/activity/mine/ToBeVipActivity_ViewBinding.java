/*
 * Binds ToBeVipActivity's five view fields from the source view and attaches a debounced click
 * listener to the back image that calls onViewClicked. unbind clears the fields and that listener,
 * and it throws if called a second time.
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
import com.calretix.sjxd.view.MyGridView;

public class ToBeVipActivity_ViewBinding implements Unbinder {
  private ToBeVipActivity target;

  /**
   * Kept so unbind can remove the listener after mIvLeft has been nulled.
   */
  private View ivLeftView;

  @UiThread
  public ToBeVipActivity_ViewBinding(ToBeVipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMyGridView = Utils.findRequiredViewAsType(source, R.id.mgv, "field 'mMyGridView'", MyGridView.class);
    target.mXfsQy = Utils.findRequiredViewAsType(source, R.id.xfs_qy, "field 'mXfsQy'", ImageView.class);
    target.mXfsBottom = Utils.findRequiredViewAsType(source, R.id.xfs_bottom, "field 'mXfsBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToBeVipActivity target = this.target;
    // Clearing target before the fields makes a repeat unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mMyGridView = null;
    target.mXfsQy = null;
    target.mXfsBottom = null;

    // The listener captures the activity, so detaching it drops the view's reference to the
    // activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
