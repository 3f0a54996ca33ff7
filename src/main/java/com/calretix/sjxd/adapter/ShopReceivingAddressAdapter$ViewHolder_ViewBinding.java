/*
 * Binds the seven view fields of ShopReceivingAddressAdapter.ViewHolder to the views of one
 * address row: the item container, the name, phone and address texts, the choose checkbox, and the
 * edit and delete buttons. ButterKnife.bind calls the constructor for each new holder. unbind
 * later nulls every field so the holder no longer refers to the row.
 */
package com.calretix.sjxd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class ShopReceivingAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopReceivingAddressAdapter.ViewHolder target;

  @UiThread
  public ShopReceivingAddressAdapter$ViewHolder_ViewBinding(ShopReceivingAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call throws, quoting the field name, if its id is missing in the row or the view cannot
    // be cast to the requested class.
    target.mItemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'mItemAddress'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mCbChooseItem = Utils.findRequiredViewAsType(source, R.id.cb_choose_item, "field 'mCbChooseItem'", CheckBox.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopReceivingAddressAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice, since target is null once this method has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemAddress = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mCbChooseItem = null;
    target.mTvEdit = null;
    target.mTvDelete = null;
  }
}
