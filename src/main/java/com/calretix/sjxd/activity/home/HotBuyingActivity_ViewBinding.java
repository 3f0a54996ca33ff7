/*
 * Binds views for the list screen's activity. The constructor looks up six views in the source
 * tree by id, assigns them into the target activity's fields and forwards debounced rl_left clicks
 * to target.onViewClicked. The target field stays non-null exactly while the bindings are live.
 * unbind uses that field as its guard, then clears the views and the listener.
 */
package com.calretix.sjxd.activity.home;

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

/**
 * Fills HotBuyingActivity's view fields from the given root view and wires the left-button click.
 * unbind() undoes both and may run only once.
 */
public class HotBuyingActivity_ViewBinding implements Unbinder {
  private HotBuyingActivity target;

  private View viewRlLeft;

  @UiThread
  public HotBuyingActivity_ViewBinding(final HotBuyingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    // rl_left has a click handler but no field, so viewRlLeft is kept only for detaching it.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    viewRlLeft = view;
    // The debouncing listener lets rapid repeat taps reach onViewClicked only once.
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
    HotBuyingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind hits the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mLv = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyView = null;

    // The anonymous listener captures target, so detaching it stops the view from holding the
    // activity.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
  }
}
