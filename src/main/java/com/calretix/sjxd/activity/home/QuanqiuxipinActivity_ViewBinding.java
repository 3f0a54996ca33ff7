/*
 * Binds the views of QuanqiuxipinActivity from a root view: the constructor finds each id in
 * source, casts it to the field's type and writes it into the activity's fields. Five of these
 * views (back, search icon and the three sort tabs) also get a debouncing click listener that
 * forwards to onViewClicked, and they are kept in fields here. unbind reverses this work, nulling
 * the activity's fields and removing those listeners, and it may succeed only once. A view id that
 * is absent from the layout makes the lookup fail during construction.
 */
package com.calretix.sjxd.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.youth.banner.Banner;
import com.zhouyou.recyclerview.XRecyclerView;

public class QuanqiuxipinActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private QuanqiuxipinActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View ivLeftView;

  private View ivSearchView;

  private View llZongheView;

  private View llSalesView;

  private View llPriceView;

  @UiThread
  public QuanqiuxipinActivity_ViewBinding(final QuanqiuxipinActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops rapid repeated taps. Each accepted tap goes to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mQqxpBanner = Utils.findRequiredViewAsType(source, R.id.qqxp_banner, "field 'mQqxpBanner'", Banner.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    target.mTvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'mTvZonghe'", TextView.class);
    // The underline views are plain View fields, so they need no cast.
    target.mViewZh = Utils.findRequiredView(source, R.id.view_zh, "field 'mViewZh'");
    view = Utils.findRequiredView(source, R.id.ll_zonghe, "field 'mLlZonghe' and method 'onViewClicked'");
    target.mLlZonghe = Utils.castView(view, R.id.ll_zonghe, "field 'mLlZonghe'", LinearLayout.class);
    llZongheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    target.mViewSales = Utils.findRequiredView(source, R.id.view_sales, "field 'mViewSales'");
    view = Utils.findRequiredView(source, R.id.ll_sales, "field 'mLlSales' and method 'onViewClicked'");
    target.mLlSales = Utils.castView(view, R.id.ll_sales, "field 'mLlSales'", LinearLayout.class);
    llSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mViewPrice = Utils.findRequiredView(source, R.id.view_price, "field 'mViewPrice'");
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'mLlPrice' and method 'onViewClicked'");
    target.mLlPrice = Utils.castView(view, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvPriceAscending = Utils.findRequiredViewAsType(source, R.id.iv_price_ascending, "field 'mIvPriceAscending'", ImageView.class);
    target.mIvPriceDescending = Utils.findRequiredViewAsType(source, R.id.iv_price_descending, "field 'mIvPriceDescending'", ImageView.class);
  }

  /**
   * May succeed only once, because the first call sets target to null and a second call then
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuanqiuxipinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated call fails at the check above.
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mLlSearch = null;
    target.mQqxpBanner = null;
    target.mXRecyclerView = null;
    target.mTvZonghe = null;
    target.mViewZh = null;
    target.mLlZonghe = null;
    target.mTvSales = null;
    target.mViewSales = null;
    target.mLlSales = null;
    target.mTvPrice = null;
    target.mViewPrice = null;
    target.mLlPrice = null;
    target.mIvPriceAscending = null;
    target.mIvPriceDescending = null;

    // Removing the listeners drops their references back to the activity.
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
