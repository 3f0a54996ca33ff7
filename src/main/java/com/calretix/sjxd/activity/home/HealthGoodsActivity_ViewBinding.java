/*
 * Connects HealthGoodsActivity to its views for ButterKnife. The constructor looks up each
 * required id under source, casts it and stores it in the matching activity field. The five
 * clickable views get a DebouncingOnClickListener that forwards to onViewClicked, and they are
 * also kept here so unbind can remove those listeners. unbind clears every field and listener and
 * may run only once.
 */
package com.calretix.sjxd.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calretix.sjxd.R;

public class HealthGoodsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which is how a second unbind is detected.
     */
    private HealthGoodsActivity target;

    /**
     * Kept only so unbind can clear the click listener set in the constructor; the other four view
     * fields below serve the same purpose.
     */
    private View ivLeftView;
    private View ivSearchView;
    private View llZongheView;
    private View llSalesView;
    private View llPriceView;

    /**
     * Must run on the main thread. ButterKnife.bind in the activity's onCreate creates it with the
     * activity's window decor view as source.
     */
    @UiThread
    public HealthGoodsActivity_ViewBinding(final HealthGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this field and method if the id is
        // missing from the layout. A renamed id therefore fails at bind time rather than later
        // with a null.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener ignores clicks until the main thread re-enables it, so a fast
        // double tap reaches onViewClicked once. The same wrapper is used for all five clickable
        // views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        target.mTvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'mTvZonghe'", TextView.class);
        // The underline views are bound as plain View, since the activity only toggles their
        // visibility.
        target.mViewZh = Utils.findRequiredView(source, R.id.view_zh, "field 'mViewZh'");
        view = Utils.findRequiredView(source, R.id.ll_zonghe, "field 'mLlZonghe' and method 'onViewClicked'");
        target.mLlZonghe = Utils.castView(view, R.id.ll_zonghe, "field 'mLlZonghe'", LinearLayout.class);
        llZongheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
        target.mViewSales = Utils.findRequiredView(source, R.id.view_sales, "field 'mViewSales'");
        view = Utils.findRequiredView(source, R.id.ll_sales, "field 'mLlSales' and method 'onViewClicked'");
        target.mLlSales = Utils.castView(view, R.id.ll_sales, "field 'mLlSales'", LinearLayout.class);
        llSalesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mViewPrice = Utils.findRequiredView(source, R.id.view_price, "field 'mViewPrice'");
        view = Utils.findRequiredView(source, R.id.ll_price, "field 'mLlPrice' and method 'onViewClicked'");
        target.mLlPrice = Utils.castView(view, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
        llPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mIvPriceAscending = Utils.findRequiredViewAsType(source, R.id.iv_price_ascending, "field 'mIvPriceAscending'", ImageView.class);
        target.mIvPriceDescending = Utils.findRequiredViewAsType(source, R.id.iv_price_descending, "field 'mIvPriceDescending'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthGoodsActivity target = this.target;
        // A missing target means unbind already ran, so a second call fails loudly instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references into the view tree.
        target.mIvLeft = null;
        target.mTvTitle = null;
        target.mEtSearch = null;
        target.mIvSearch = null;
        target.mLlSearch = null;
        target.mListView = null;
        target.mTvZonghe = null;
        target.mViewZh = null;
        target.mLlZonghe = null;
        target.mTvSales = null;
        target.mViewSales = null;
        target.mLlSales = null;
        target.mTvPrice = null;
        target.mViewPrice = null;
        target.mLlPrice = null;
        target.mSmartRefreshLayout = null;
        target.mIvPriceAscending = null;
        target.mIvPriceDescending = null;

        // Removing the listeners matters because each anonymous listener captures target, so the
        // views would otherwise keep the activity reachable.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        llZongheView.setOnClickListener(null);
        llZongheView = null;
        llSalesView.setOnClickListener(null);
        llSalesView = null;
        llPriceView.setOnClickListener(null);
        llPriceView = null;
    }
}
