/*
 * Connects ShopAddAddressActivity's annotated fields to the views in its layout and routes three
 * clicks to its onViewClicked. The constructor looks up each view by id and fails when a required
 * view is missing or has the wrong type. It keeps the three clickable views so unbind can detach
 * their listeners. unbind clears every field and listener, and it may run only once.
 */
package com.calretix.sjxd.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class ShopAddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind call detects this and throws.
   */
  private ShopAddAddressActivity target;

  /**
   * Held only so that unbind can remove the click listeners.
   */
  private View leftView;
  private View areaView;
  private View defaultAddressView;

  @UiThread
  public ShopAddAddressActivity_ViewBinding(final ShopAddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    leftView = view;
    // Uses ButterKnife's debouncing listener and hands the clicked view to onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mEtAddressAddName = Utils.findRequiredViewAsType(source, R.id.et_address_add_name, "field 'mEtAddressAddName'", EditText.class);
    target.mEtAddressAddPhone = Utils.findRequiredViewAsType(source, R.id.et_address_add_phone, "field 'mEtAddressAddPhone'", EditText.class);
    // The area row is bound as a LinearLayout, so the layout element with this id must be one.
    view = Utils.findRequiredView(source, R.id.address_add_area_rl, "field 'mAddressAddAreaRl' and method 'onViewClicked'");
    target.mAddressAddAreaRl = Utils.castView(view, R.id.address_add_area_rl, "field 'mAddressAddAreaRl'", LinearLayout.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtAddressAddDetail = Utils.findRequiredViewAsType(source, R.id.et_address_add_detail, "field 'mEtAddressAddDetail'", EditText.class);
    target.mTvAddressAddSave = Utils.findRequiredViewAsType(source, R.id.tv_address_add_save, "field 'mTvAddressAddSave'", TextView.class);
    target.mTvAddressAddArea = Utils.findRequiredViewAsType(source, R.id.tv_address_add_area, "field 'mTvAddressAddArea'", TextView.class);
    // The toggle is bound through a click listener, not a checked-change listener, so calling
    // setChecked in code never reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.tb_default_address, "field 'mTbDefaultAddress' and method 'onViewClicked'");
    target.mTbDefaultAddress = Utils.castView(view, R.id.tb_default_address, "field 'mTbDefaultAddress'", ToggleButton.class);
    defaultAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // Bound as a plain View, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAddAddressActivity target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mRlLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mRlRight = null;
    target.mEtAddressAddName = null;
    target.mEtAddressAddPhone = null;
    target.mAddressAddAreaRl = null;
    target.mEtAddressAddDetail = null;
    target.mTvAddressAddSave = null;
    target.mTvAddressAddArea = null;
    target.mTbDefaultAddress = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mViewLine = null;

    // Listeners are removed before the references are dropped, so a later click on a view that is
    // still alive cannot call into the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    defaultAddressView.setOnClickListener(null);
    defaultAddressView = null;
  }
}
