/*
 * Binds the four view fields of DisposingOrderFragment: the constructor looks up each id in the
 * inflated source view and assigns it with its type checked, and unbind clears those fields and
 * the stored target.
 */
package com.calretix.sjxd.fragment.afterSales;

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

public class DisposingOrderFragment_ViewBinding implements Unbinder {
  private DisposingOrderFragment target;

  @UiThread
  public DisposingOrderFragment_ViewBinding(DisposingOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, and names
    // the field from the description string in the error.
    target.mLvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mLvOrder'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisposingOrderFragment target = this.target;
    // A second unbind finds target already null and throws, so the fragment must unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvOrder = null;
    target.mSmartRefreshLayout = null;
    target.mTvEmpty = null;
    target.mEmptyView = null;
  }
}
