/*
 * Connects the refund-list fragment's four annotated view fields to the views of its inflated
 * layout and clears them on unbind. Each id is looked up in the source view and written straight
 * into the fragment; the fragment's network callback treats the nulled fields as the sign that its
 * view is gone.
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

public class ApplyOrderFragment_ViewBinding implements Unbinder {
  private ApplyOrderFragment target;

  @UiThread
  public ApplyOrderFragment_ViewBinding(ApplyOrderFragment target, View source) {
    this.target = target;

    target.mLvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mLvOrder'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyOrderFragment target = this.target;
    // The target is cleared before the fields, so any second unbind call throws here instead of
    // nulling the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvOrder = null;
    target.mSmartRefreshLayout = null;
    target.mTvEmpty = null;
    target.mEmptyView = null;
  }
}
