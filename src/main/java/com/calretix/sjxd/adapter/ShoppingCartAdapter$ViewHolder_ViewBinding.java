/*
 * Attaches the eleven view fields of ShoppingCartAdapter.ViewHolder to the views of one cart row.
 * These are the choose checkbox, the image, the description, count, specification and price texts,
 * the subtract, amount and add controls, and two containers. ButterKnife.bind locates and runs the
 * constructor for each new holder. unbind reverses this by nulling the fields and may be called
 * only once.
 */
package com.calretix.sjxd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class ShoppingCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingCartAdapter.ViewHolder target;

  @UiThread
  public ShoppingCartAdapter$ViewHolder_ViewBinding(ShoppingCartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Any missing id or wrong view type throws at once, with the quoted field name in the message.
    target.mCbChooseItem = Utils.findRequiredViewAsType(source, R.id.cb_choose_item, "field 'mCbChooseItem'", CheckBox.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
    // The price field is bound to the tv_money id.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvPrice'", TextView.class);
    target.mTvSubtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'mTvSubtract'", TextView.class);
    target.mTvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'mTvGoodsAmount'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mCartItem = Utils.findRequiredViewAsType(source, R.id.cart_item, "field 'mCartItem'", LinearLayout.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbChooseItem = null;
    target.mIvImg = null;
    target.mTvDesc = null;
    target.mTvNum = null;
    target.mTvSpecification = null;
    target.mTvPrice = null;
    target.mTvSubtract = null;
    target.mTvGoodsAmount = null;
    target.mTvAdd = null;
    target.mCartItem = null;
    target.mLlEdit = null;
  }
}
