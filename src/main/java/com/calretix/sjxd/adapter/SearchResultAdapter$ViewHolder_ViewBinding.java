/*
 * Wires the three view fields of SearchResultAdapter.ViewHolder to the views of one
 * item_goods_search row when ButterKnife.bind runs, and nulls them again in unbind. The
 * constructor must run before the holder's fields are used, and unbind may run only once.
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

public class SearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.ViewHolder target;

  @UiThread
  public SearchResultAdapter$ViewHolder_ViewBinding(SearchResultAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from the row layout or the view has a
    // different type.
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.ViewHolder target = this.target;
    // A second call sees the already-nulled target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvPrice = null;
  }
}
