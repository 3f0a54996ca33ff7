/*
 * Binds DeliveredOrderFragment's four view fields from an inflated layout and clears them again;
 * ButterKnife.bind in the fragment creates it and returns it as the fragment's Unbinder.
 */
package com.calretix.sjxd.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calretix.sjxd.R;

public class DeliveredOrderFragment_ViewBinding implements Unbinder {
  private DeliveredOrderFragment target;

  @UiThread
  public DeliveredOrderFragment_ViewBinding(DeliveredOrderFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type, and the
    // error names the field.
    target.mLvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mLvOrder'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveredOrderFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's late network callbacks detect a destroyed
    // view.
    target.mLvOrder = null;
    target.mSmartRefreshLayout = null;
    target.mTvEmpty = null;
    target.mEmptyView = null;
  }
}
