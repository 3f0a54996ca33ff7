/*
 * Connects ShopCartFragment's view fields to views found by id in the inflated layout and sends
 * clicks on the right title area and the select-all checkbox to onViewClicked. unbind reverses
 * this, setting each field to null and detaching both click listeners, and it may run only once
 * per binding.
 */
package com.calretix.sjxd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calretix.sjxd.R;
import com.calretix.sjxd.view.MyGridView;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private ShopCartFragment target;

  /**
   * Kept only so unbind can remove the click listeners these views were given.
   */
  private View rlRightView;
  private View cbChooseAllView;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mRlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    rlRightView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then forwards the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'mLvGoods'", ListView.class);
    view = Utils.findRequiredView(source, R.id.cb_choose_all, "field 'mCbChooseAll' and method 'onViewClicked'");
    target.mCbChooseAll = Utils.castView(view, R.id.cb_choose_all, "field 'mCbChooseAll'", CheckBox.class);
    cbChooseAllView = view;
    // Same handler as the title button; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    target.mViewShape = Utils.findRequiredView(source, R.id.view_shape, "field 'mViewShape'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'mTvTotalTitle'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mIvEmptyCart = Utils.findRequiredViewAsType(source, R.id.iv_empty_cart, "field 'mIvEmptyCart'", ImageView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mLvGoods = null;
    target.mCbChooseAll = null;
    target.mTvTotalMoney = null;
    target.mTvCommit = null;
    target.mGridView = null;
    target.mViewShape = null;
    target.mSmartRefreshLayout = null;
    target.mTvTotalTitle = null;
    target.mTvDelete = null;
    target.mIvEmptyCart = null;
    target.mLlBottom = null;

    // Removing the listeners drops their captured reference to the fragment.
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    cbChooseAllView.setOnClickListener(null);
    cbChooseAllView = null;
  }
}
