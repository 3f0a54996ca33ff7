/*
 * Binds the views of FinishedOrderFragment's layout to its fields and releases them again. The
 * constructor looks up each required view by id and casts it to the field's type. unbind nulls
 * those fields, so it must follow construction and may run only once.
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

public class FinishedOrderFragment_ViewBinding implements Unbinder {
    private FinishedOrderFragment target;

    @UiThread
    public FinishedOrderFragment_ViewBinding(FinishedOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing or the view has another
        // type; the quoted field name goes into that error message.
        target.mLvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'mLvOrder'", ListView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FinishedOrderFragment target = this.target;
        // A null target means unbind already ran, so a repeat call throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvOrder = null;
        target.mSmartRefreshLayout = null;
        target.mTvEmpty = null;
        target.mEmptyView = null;
    }
}
