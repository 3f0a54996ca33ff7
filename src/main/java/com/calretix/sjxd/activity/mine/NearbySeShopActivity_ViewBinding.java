/*
 * Binds NearbySeShopActivity's back icon, title, city label, list and refresh layout by id, and
 * forwards back-icon clicks to onViewClicked through a debouncing listener. unbind clears the
 * target first, so a second call throws; it then nulls the fields and detaches the listener from
 * the kept back-icon view.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calretix.sjxd.R;

public class NearbySeShopActivity_ViewBinding implements Unbinder {
  private NearbySeShopActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View ivLeftView;

  @UiThread
  public NearbySeShopActivity_ViewBinding(final NearbySeShopActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports both bindings
    // in one error.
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
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbySeShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeated unbind fails at the guard above.
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvCity = null;
    target.mListView = null;
    target.mSmartRefreshLayout = null;

    // Removing the listener releases the anonymous handler that captured the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
