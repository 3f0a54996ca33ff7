/*
 * Binds six views of WithdrawBillListActivity by id and routes clicks on rl_left to its
 * onViewClicked; unbind reverses both and may run only once. Unlike the other views, rl_left is
 * not stored on the activity, only here as the holder of its click listener.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calretix.sjxd.R;

public class WithdrawBillListActivity_ViewBinding implements Unbinder {
  private WithdrawBillListActivity target;

  /**
   * The only reference to the rl_left view, kept so unbind can detach its listener.
   */
  private View rlLeftView;

  @UiThread
  public WithdrawBillListActivity_ViewBinding(final WithdrawBillListActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    // The lookup still fails if rl_left is missing: the layout must supply a view for the click
    // method even though no field receives it.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    rlLeftView = view;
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
    WithdrawBillListActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mTvTitle = null;
    target.mLv = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyView = null;

    // Removing the listener drops the last link from the view back to the activity.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
