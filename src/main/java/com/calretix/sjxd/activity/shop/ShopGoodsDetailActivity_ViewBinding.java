/*
 * Wires a ShopGoodsDetailActivity to its layout. The constructor looks up each view by id in the
 * source tree and stores ten of them in the activity's fields. It also attaches a click listener
 * to eight views, and each listener forwards the click to target.onViewClicked. Those eight views
 * are kept in this object so that unbind can later detach their listeners. unbind clears the
 * activity fields first and the listeners second, and it may be called only once after
 * construction.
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
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

public class ShopGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private ShopGoodsDetailActivity target;

  /**
   * Each view* field holds a clickable view only so unbind can remove its listener. Four of them
   * (shop, kefu, collect, buying instructions) have no field on the activity, so this is their
   * only reference.
   */
  private View viewIvLeft;

  private View viewIvRight;

  private View viewTvAddToCart;

  private View viewTvBuy;

  private View viewBtnShop;

  private View viewBtnKefu;

  private View viewBtnCollect;

  private View viewRlBuyingInstructions;

  @UiThread
  public ShopGoodsDetailActivity_ViewBinding(final ShopGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error message.
    target.mGoodsDetailBanner = Utils.findRequiredViewAsType(source, R.id.goods_detail_banner, "field 'mGoodsDetailBanner'", Banner.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'mTvXiaoliang'", TextView.class);
    target.mLlYoushi = Utils.findRequiredViewAsType(source, R.id.ll_youshi, "field 'mLlYoushi'", LinearLayout.class);
    // One lookup serves both the field and the listener, and the description mentions both so an
    // error for this id explains what needed it.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap calls onViewClicked once. The activity tells the views
    // apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebDetail = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'mWebDetail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "field 'mTvAddToCart' and method 'onViewClicked'");
    target.mTvAddToCart = Utils.castView(view, R.id.tv_add_to_cart, "field 'mTvAddToCart'", TextView.class);
    viewTvAddToCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only, so castView is skipped and no activity field is set.
    view = Utils.findRequiredView(source, R.id.btn_shop, "method 'onViewClicked'");
    viewBtnShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kefu, "method 'onViewClicked'");
    viewBtnKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "method 'onViewClicked'");
    viewBtnCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buying_instructions, "method 'onViewClicked'");
    viewRlBuyingInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsDetailActivity target = this.target;
    // A second unbind fails here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding drops its reference to the activity; the cleanup below still
    // uses the local copy.
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbind, so activity code that
    // reads them afterwards sees null.
    target.mGoodsDetailBanner = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvXiaoliang = null;
    target.mLlYoushi = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mWebDetail = null;
    target.mTvAddToCart = null;
    target.mTvBuy = null;

    // Each listener captures target, so removing it stops the view from calling back into the
    // activity; the reference is dropped right after.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvAddToCart.setOnClickListener(null);
    viewTvAddToCart = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewBtnShop.setOnClickListener(null);
    viewBtnShop = null;
    viewBtnKefu.setOnClickListener(null);
    viewBtnKefu = null;
    viewBtnCollect.setOnClickListener(null);
    viewBtnCollect = null;
    viewRlBuyingInstructions.setOnClickListener(null);
    viewRlBuyingInstructions = null;
  }
}
