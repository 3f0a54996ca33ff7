/*
 * Connects SirendingzhiGoodsDetailActivity's @BindView fields to views found by id in source, and
 * sends clicks on the left image, right image and buy text to its onViewClicked. The three
 * clickable views are also stored here so that unbind, which succeeds only once, can detach their
 * listeners after nulling the activity's eleven fields.
 */
package com.calretix.sjxd.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.youth.banner.Banner;

public class SirendingzhiGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private SirendingzhiGoodsDetailActivity target;

  private View viewIvLeft;

  private View viewIvRight;

  private View viewTvBuy;

  /**
   * A missing id or a view of the wrong type throws with the field's description. Each listener is
   * ButterKnife's debouncing one, which drops repeat clicks until its posted re-enable action
   * runs, so one fast double tap on tv_buy opens one dialog.
   */
  @UiThread
  public SirendingzhiGoodsDetailActivity_ViewBinding(final SirendingzhiGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The view with this id must be a Banner, or the typed lookup throws.
    target.mGoodsDetailBanner = Utils.findRequiredViewAsType(source, R.id.goods_detail_banner, "field 'mGoodsDetailBanner'", Banner.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvKuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'mTvKuaidi'", TextView.class);
    target.mTvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'mTvXiaoliang'", TextView.class);
    target.mTvChandi = Utils.findRequiredViewAsType(source, R.id.tv_chandi, "field 'mTvChandi'", TextView.class);
    target.mLlYoushi = Utils.findRequiredViewAsType(source, R.id.ll_youshi, "field 'mLlYoushi'", LinearLayout.class);
    target.mLlDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'mLlDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Fails on a second call. It nulls target first, then the activity's fields, then removes the
   * listeners, which would otherwise keep the activity reachable through the captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    SirendingzhiGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsDetailBanner = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvKuaidi = null;
    target.mTvXiaoliang = null;
    target.mTvChandi = null;
    target.mLlYoushi = null;
    target.mLlDetail = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTvBuy = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
