/*
 * Connects the five view fields of SearchGoodsAdapter.ViewHolder to views inside one goods row and
 * later releases them. ButterKnife.bind finds this class by the holder's binary class name plus
 * "_ViewBinding" and runs the constructor, which must come before any holder field is read. unbind
 * then clears the same fields and may run only once.
 */
package com.calretix.sjxd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class SearchGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind; null afterwards marks the binding as cleared.
   */
  private SearchGoodsAdapter.ViewHolder target;

  @UiThread
  public SearchGoodsAdapter$ViewHolder_ViewBinding(SearchGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row or the view
    // has a different type.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsStyle = Utils.findRequiredViewAsType(source, R.id.tv_goods_style, "field 'tvGoodsStyle'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDripNum = Utils.findRequiredViewAsType(source, R.id.tv_drip_num, "field 'tvDripNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsAdapter.ViewHolder target = this.target;
    // The reference is nulled before the fields, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvGoodsStyle = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvDripNum = null;
  }
}
