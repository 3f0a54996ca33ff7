/*
 * Connects the search screen's fields to the views in its layout and sends taps on the back and
 * search icons to onViewClicked; unbind undoes both. Each of those two icons is looked up once and
 * serves as both a field and a click source.
 */
package com.calretix.sjxd.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class ShopSearchActivity_ViewBinding implements Unbinder {
    private ShopSearchActivity target;

    /**
     * Kept so that unbind can remove the click listeners after the activity's fields are nulled.
     */
    private View viewIvLeft;
    private View viewIvSearch;

    @UiThread
    public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
        this.target = target;

        View view;
        // The description names both uses, so a missing id is reported against the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and throws with the field
        // description if it isn't.
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        viewIvLeft = view;
        // Both icons share onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        viewIvSearch = view;
        // Debouncing drops repeat taps that arrive before the next frame, so one burst of taps on
        // the search icon reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSearchActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeft = null;
        target.mEtSearch = null;
        target.mIvSearch = null;
        target.mLlSearch = null;
        target.mXRecyclerView = null;
        target.mTvEmpty = null;
        target.mEmptyView = null;

        // Removing each listener drops its reference to the activity held through target.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
    }
}
