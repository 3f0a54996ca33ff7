/*
 * Binds SirendingzhiActivity's fields to views found under the source view, and routes clicks on
 * five of them to the single onViewClicked, which tells them apart by id. The five are the back
 * and search icons and the overall, sales and price tabs. Each clickable view is found once, cast
 * into its field and kept in a private field, so unbind can later remove its listener. Every
 * lookup is a required one, and the description strings name the field or method the missing view
 * was meant for. unbind clears all fields and listeners, and a second call throws.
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

public class SirendingzhiActivity_ViewBinding implements Unbinder {
  private SirendingzhiActivity target;

  private View viewIvLeft;

  private View viewIvSearch;

  private View viewLlZonghe;

  private View viewLlSales;

  private View viewLlPrice;

  @UiThread
  public SirendingzhiActivity_ViewBinding(final SirendingzhiActivity target, View source) {
    this.target = target;

    View view;
    // An untyped lookup followed by castView lets the same view serve both as the field and as the
    // click target. The string tells which field and method need it if the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. A quick double tap on a sort tab therefore sends one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mTvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'mTvZonghe'", TextView.class);
    // mViewZh is declared as a plain View, so no cast is needed. The same holds for mViewSales and
    // mViewPrice, the tab underlines.
    target.mViewZh = Utils.findRequiredView(source, R.id.view_zh, "field 'mViewZh'");
    view = Utils.findRequiredView(source, R.id.ll_zonghe, "field 'mLlZonghe' and method 'onViewClicked'");
    target.mLlZonghe = Utils.castView(view, R.id.ll_zonghe, "field 'mLlZonghe'", LinearLayout.class);
    viewLlZonghe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    target.mViewSales = Utils.findRequiredView(source, R.id.view_sales, "field 'mViewSales'");
    view = Utils.findRequiredView(source, R.id.ll_sales, "field 'mLlSales' and method 'onViewClicked'");
    target.mLlSales = Utils.castView(view, R.id.ll_sales, "field 'mLlSales'", LinearLayout.class);
    viewLlSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mViewPrice = Utils.findRequiredView(source, R.id.view_price, "field 'mViewPrice'");
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'mLlPrice' and method 'onViewClicked'");
    target.mLlPrice = Utils.castView(view, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    viewLlPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views take no clicks, so a typed lookup is enough and no listener field is
    // kept.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mIvPriceAscending = Utils.findRequiredViewAsType(source, R.id.iv_price_ascending, "field 'mIvPriceAscending'", ImageView.class);
    target.mIvPriceDescending = Utils.findRequiredViewAsType(source, R.id.iv_price_descending, "field 'mIvPriceDescending'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SirendingzhiActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind fails here instead of working
    // on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mTvEmpty = null;
    target.mEmptyView = null;

    // Each anonymous listener captures target. Removing the listeners from the kept views stops
    // the views from holding the activity once the bindings are cleared.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewLlZonghe.setOnClickListener(null);
    viewLlZonghe = null;
    viewLlSales.setOnClickListener(null);
    viewLlSales = null;
    viewLlPrice.setOnClickListener(null);
    viewLlPrice = null;
  }
}
