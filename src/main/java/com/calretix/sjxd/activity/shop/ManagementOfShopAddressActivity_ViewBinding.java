/*
 * Binds ten views of the address management screen onto fields of the activity, and forwards
 * clicks from only the left bar to the activity's onViewClicked. A required view that is missing
 * or has the wrong type makes the constructor fail at once. unbind clears every field and the one
 * listener, and throws if called again.
 */
package com.calretix.sjxd.activity.shop;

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

public class ManagementOfShopAddressActivity_ViewBinding implements Unbinder {
  private ManagementOfShopAddressActivity target;

  /**
   * Held only so unbind can remove the left bar's click listener.
   */
  private View viewRlLeft;

  @UiThread
  public ManagementOfShopAddressActivity_ViewBinding(final ManagementOfShopAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // The left bar is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    viewRlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // Bound as a plain View, so no type check or cast is done.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'mLvAddress'", ListView.class);
    target.mTvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'mTvAddAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagementOfShopAddressActivity target = this.target;
    // Prevents a second unbind from clearing fields on an already-released activity.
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
    target.mLvAddress = null;
    target.mTvAddAddress = null;

    // The listener captures the activity, so it is removed to drop the view's reference to it.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
  }
}
