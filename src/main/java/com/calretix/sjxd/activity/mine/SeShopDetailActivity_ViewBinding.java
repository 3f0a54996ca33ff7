/*
 * Connects SeShopDetailActivity to its layout. The constructor finds each bound view in source by
 * id, stores it in the activity's field, and sets a debouncing click listener that calls
 * onViewClicked on five of them. unbind undoes this by nulling every field and removing those five
 * listeners, and it may run only once for each binding.
 */
package com.calretix.sjxd.activity.mine;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class SeShopDetailActivity_ViewBinding implements Unbinder {
  private SeShopDetailActivity target;

  /**
   * The five clickable views are also kept here because unbind nulls the activity's fields before
   * it removes the listeners, and then needs these references to do so.
   */
  private View viewIvLeft;

  private View viewLlNav;

  private View viewIvImgOne;

  private View viewIvImgTwo;

  private View viewIvImgThree;

  @UiThread
  public SeShopDetailActivity_ViewBinding(final SeShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and its message names the field
    // and the method; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until a reset
    // posted to the main thread has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvShopArea = Utils.findRequiredViewAsType(source, R.id.tv_shop_area, "field 'mTvShopArea'", TextView.class);
    target.mTvShopFollow = Utils.findRequiredViewAsType(source, R.id.tv_shop_follow, "field 'mTvShopFollow'", TextView.class);
    target.mTvShopFans = Utils.findRequiredViewAsType(source, R.id.tv_shop_fans, "field 'mTvShopFans'", TextView.class);
    target.mTvShopDistance = Utils.findRequiredViewAsType(source, R.id.tv_shop_distance, "field 'mTvShopDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nav, "field 'mLlNav' and method 'onViewClicked'");
    target.mLlNav = Utils.castView(view, R.id.ll_nav, "field 'mLlNav'", LinearLayout.class);
    viewLlNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvShopCircle = Utils.findRequiredViewAsType(source, R.id.tv_shop_circle, "field 'mTvShopCircle'", TextView.class);
    target.mTvShopBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_shop_business_hours, "field 'mTvShopBusinessHours'", TextView.class);
    target.mTvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'mTvShopPhone'", TextView.class);
    target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img_one, "field 'mIvImgOne' and method 'onViewClicked'");
    target.mIvImgOne = Utils.castView(view, R.id.iv_img_one, "field 'mIvImgOne'", ImageView.class);
    viewIvImgOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_two, "field 'mIvImgTwo' and method 'onViewClicked'");
    target.mIvImgTwo = Utils.castView(view, R.id.iv_img_two, "field 'mIvImgTwo'", ImageView.class);
    viewIvImgTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_three, "field 'mIvImgThree' and method 'onViewClicked'");
    target.mIvImgThree = Utils.castView(view, R.id.iv_img_three, "field 'mIvImgThree'", ImageView.class);
    viewIvImgThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeShopDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvPhone = null;
    target.mTvShopArea = null;
    target.mTvShopFollow = null;
    target.mTvShopFans = null;
    target.mTvShopDistance = null;
    target.mLlNav = null;
    target.mTvShopCircle = null;
    target.mTvShopBusinessHours = null;
    target.mTvShopPhone = null;
    target.mTvShopAddress = null;
    target.mIvImgOne = null;
    target.mIvImgTwo = null;
    target.mIvImgThree = null;
    target.mTvShopName = null;

    // The listeners are removed from the views themselves, so a click after unbind no longer
    // reaches onViewClicked.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewLlNav.setOnClickListener(null);
    viewLlNav = null;
    viewIvImgOne.setOnClickListener(null);
    viewIvImgOne = null;
    viewIvImgTwo.setOnClickListener(null);
    viewIvImgTwo = null;
    viewIvImgThree.setOnClickListener(null);
    viewIvImgThree = null;
  }
}
