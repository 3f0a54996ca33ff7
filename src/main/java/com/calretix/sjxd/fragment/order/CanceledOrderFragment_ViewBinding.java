/*
 * Binds CanceledOrderFragment's list, refresh layout, empty-text and empty-view fields by ID from
 * the inflated view, and sets them to null again on unbind. A missing view or a view of the wrong
 * type makes the lookup fail with an exception.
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

public class CanceledOrderFragment_ViewBinding implements Unbinder {
  private CanceledOrderFragment target;

  /**
   * Every field is filled during construction, before ButterKnife.bind hands this binding back as
   * the fragment's Unbinder.
   */
  @UiThread
  public CanceledOrderFragment_ViewBinding(CanceledOrderFragment target, View source) {
    this.target = target;

    target.mLvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mLvOrder'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  /**
   * Taking and clearing the target first makes unbind a one-time call. A repeat call sees null and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CanceledOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvOrder = null;
    target.mSmartRefreshLayout = null;
    target.mTvEmpty = null;
    target.mEmptyView = null;
  }
}
