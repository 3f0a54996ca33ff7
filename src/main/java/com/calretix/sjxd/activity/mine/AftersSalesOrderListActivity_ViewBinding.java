/*
 * Connects an after-sales order list screen to its inflated layout: the constructor looks up the
 * title, back icon, tab strip, pager and badge views from the given root view, stores them in the
 * screen's fields, and routes clicks on the back icon and badge to the screen's onViewClicked.
 * unbind reverses this, clearing the fields and click listeners, and may run only once.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.calretix.sjxd.view.BadgeView;

public class AftersSalesOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that to detect a second call.
   */
  private AftersSalesOrderListActivity target;

  /**
   * Kept so unbind can detach the click listener set on the back icon.
   */
  private View ivLeftView;

  private View messageView;

  @UiThread
  public AftersSalesOrderListActivity_ViewBinding(final AftersSalesOrderListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A required lookup fails with an exception when the id is absent from the layout, so a
    // missing view shows up at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a click that follows another one too quickly, so one tap
    // cannot trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'mMessageRead' and method 'onViewClicked'");
    target.mMessageRead = Utils.castView(view, R.id.message, "field 'mMessageRead'", BadgeView.class);
    messageView = view;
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
    AftersSalesOrderListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.mMessageRead = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // screen.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
