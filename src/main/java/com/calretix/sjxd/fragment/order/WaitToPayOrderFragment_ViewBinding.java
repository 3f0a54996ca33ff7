/*
 * Connects the fragment's four @BindView fields to views in its inflated layout and clears them
 * again on unbind. The constructor looks up each id and assigns the view with a type check. unbind
 * nulls those fields and drops the fragment reference, so each binding can be undone only once.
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

public class WaitToPayOrderFragment_ViewBinding implements Unbinder {
  private WaitToPayOrderFragment target;

  @UiThread
  public WaitToPayOrderFragment_ViewBinding(WaitToPayOrderFragment target, View source) {
    this.target = target;

    // Throws with a message naming the field if the id is missing from the layout or the view has
    // another type.
    target.mLvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mLvOrder'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitToPayOrderFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvOrder = null;
    target.mSmartRefreshLayout = null;
    target.mTvEmpty = null;
    target.mEmptyView = null;
  }
}
