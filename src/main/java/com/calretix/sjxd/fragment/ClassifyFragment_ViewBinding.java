/*
 * Fills three view fields of the fragment from the inflated layout when it is constructed, and
 * clears them on unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.calretix.sjxd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calretix.sjxd.R;

/**
 * Binds ClassifyFragment's category list, product list and its refresh layout.
 */
public class ClassifyFragment_ViewBinding implements Unbinder {
    private ClassifyFragment target;

    @UiThread
    public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // class, with the quoted field name in the message.
        target.mLvClassifyTitle = Utils.findRequiredViewAsType(source, R.id.lv_classify_title, "field 'mLvClassifyTitle'", ListView.class);
        target.mLvClassifyItem = Utils.findRequiredViewAsType(source, R.id.lv_classify_item, "field 'mLvClassifyItem'", ListView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyFragment target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment let go of its views once they are gone.
        target.mLvClassifyTitle = null;
        target.mLvClassifyItem = null;
        target.mSmartRefreshLayout = null;
    }
}
