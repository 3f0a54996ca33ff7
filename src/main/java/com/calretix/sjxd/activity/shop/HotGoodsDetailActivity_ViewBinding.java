/*
 * Binds the hot goods detail screen's views onto fields of the activity and routes clicks from
 * eight views to the activity's single onViewClicked method, which must tell them apart by view
 * id. The constructor looks up each view in source and fails at once if a required view is missing
 * or has the wrong type. Each clickable view is also kept in a private field of this binding so
 * that unbind can detach its listener later. unbind clears the activity's fields and every
 * listener, and a second call throws.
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

public class HotGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private HotGoodsDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewIvLeft;

  private View viewIvRight;

  private View viewTvBuy;

  private View viewTvAddToCart;

  private View viewBtnShop;

  private View viewBtnKefu;

  private View viewBtnCollect;

  private View viewRlBuyingInstructions;

  @UiThread
  public HotGoodsDetailActivity_ViewBinding(final HotGoodsDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click source, so the lookup is done once and
    // then cast.
    View view;
    target.mGoodsDetailBanner = Utils.findRequiredViewAsType(source, R.id.goods_detail_banner, "field 'mGoodsDetailBanner'", Banner.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'mTvXiaoliang'", TextView.class);
    target.mLlYoushi = Utils.findRequiredViewAsType(source, R.id.ll_youshi, "field 'mLlYoushi'", LinearLayout.class);
    // The description string names both the field and the method, so a lookup failure reports
    // every binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops rapid repeated clicks before forwarding the clicked view to
    // the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Web view is bound as a field only and gets no click listener.
    target.mWebDetail = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'mWebDetail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "field 'mTvAddToCart' and method 'onViewClicked'");
    target.mTvAddToCart = Utils.castView(view, R.id.tv_add_to_cart, "field 'mTvAddToCart'", TextView.class);
    viewTvAddToCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view and the three after it have no field on the activity; only the click forwarding is
    // set up.
    view = Utils.findRequiredView(source, R.id.btn_shop, "method 'onViewClicked'");
    viewBtnShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kefu, "method 'onViewClicked'");
    viewBtnKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "method 'onViewClicked'");
    viewBtnCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last click source; its listener forwards to the same handler as the others.
    view = Utils.findRequiredView(source, R.id.rl_buying_instructions, "method 'onViewClicked'");
    viewRlBuyingInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGoodsDetailActivity target = this.target;
    // Guards against unbinding twice, since the fields below would otherwise be cleared on an
    // already-released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the guard above.
    this.target = null;

    target.mGoodsDetailBanner = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvXiaoliang = null;
    target.mLlYoushi = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTvBuy = null;
    target.mWebDetail = null;
    target.mTvAddToCart = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTvAddToCart.setOnClickListener(null);
    viewTvAddToCart = null;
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
