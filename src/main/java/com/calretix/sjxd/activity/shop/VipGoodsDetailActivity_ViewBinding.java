/*
 * Connects VipGoodsDetailActivity's annotated fields to the views in its layout. It sends clicks
 * on the back icon, the right icon, the buy button and the buying-instructions row to
 * onViewClicked. The views that have listeners are kept so that unbind can detach those listeners
 * and clear the activity's fields.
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

public class VipGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a second unbind is detected.
   */
  private VipGoodsDetailActivity target;

  /**
   * Stored only so that unbind can remove this view's click listener.
   */
  private View viewIvLeft;

  private View viewIvRight;

  private View viewTvBuy;

  private View viewBuyingInstructions;

  @UiThread
  public VipGoodsDetailActivity_ViewBinding(final VipGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view missing from the layout throws instead of leaving the field
    // null.
    target.mGoodsDetailBanner = Utils.findRequiredViewAsType(source, R.id.goods_detail_banner, "field 'mGoodsDetailBanner'", Banner.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'mTvXiaoliang'", TextView.class);
    target.mLlYoushi = Utils.findRequiredViewAsType(source, R.id.ll_youshi, "field 'mLlYoushi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // A debouncing listener, so repeated rapid taps do not reach onViewClicked many times.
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
    target.mWebDetail = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'mWebDetail'", WebView.class);
    // The instructions row has a click handler but no field, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.rl_buying_instructions, "method 'onViewClicked'");
    viewBuyingInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGoodsDetailActivity target = this.target;
    // Calling unbind a second time fails fast, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewBuyingInstructions.setOnClickListener(null);
    viewBuyingInstructions = null;
  }
}
