/*
 * Binds a HomeFragment to its inflated view tree. The constructor finds 34 views under source by
 * resource id and assigns each to the fragment field of the expected type. Of these, 22 also
 * receive a debouncing click listener that forwards the click to the fragment's onViewClicked.
 * Those 22 views are held in private View fields, which unbind walks to remove each listener
 * before dropping the reference. Because unbind nulls target first, the binding can be released
 * only once, and all 34 fragment fields are null after it returns.
 */
package com.calretix.sjxd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calretix.sjxd.R;
import com.calretix.sjxd.three.verticalautoscroll.MarqueeView;
import com.calretix.sjxd.view.AttachButton;
import com.calretix.sjxd.view.BadgeView;
import com.calretix.sjxd.view.HorizontalListView;
import com.calretix.sjxd.view.MyGridView;
import com.calretix.sjxd.view.WrapContentListView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind starts; unbind relies on this to reject a repeat call.
   */
  private HomeFragment target;

  /**
   * There is one field per clickable view, 22 in all, each matched by a setOnClickListener(null)
   * call at the end of unbind. Adding a clickable view means adding its field, its listener and
   * its removal; without the removal, the listener keeps target reachable after unbind.
   */
  private View ivScanView;
  private View ivSearchView;
  private View messageView;
  private View llQqxpView;
  private View llZgdbView;
  private View llJkcpView;
  private View llSrdzView;
  private View llJfdhView;
  private View llEsxpView;
  private View llJdzgView;
  private View llPfgyView;
  private View llJmlsView;
  private View llFxhbView;
  private View xiJieshaoView;
  private View gongXiao1View;
  private View gongXiao2View;
  private View gongXiao3View;
  private View gongXiao4View;
  private View tvBkqgMoreView;
  private View ivJkcpView;
  private View llVipView;
  private View btnTopView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup result just long enough to cast
    // it, store it in its private field and attach the listener.
    View view;
    target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mIvTopBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onViewClicked'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    ivScanView = view;
    // The listener is an anonymous class that captures the target parameter, which is why that
    // parameter is declared final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    // The id is message but the field is mMessageRead. The cast to BadgeView fails at bind time if
    // the layout declares a different class under that id.
    view = Utils.findRequiredView(source, R.id.message, "field 'mMessageRead' and method 'onViewClicked'");
    target.mMessageRead = Utils.castView(view, R.id.message, "field 'mMessageRead'", BadgeView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mShopHomeBanner = Utils.findRequiredViewAsType(source, R.id.shop_home_banner, "field 'mShopHomeBanner'", Banner.class);
    // The ten LinearLayout rows from ll_qqxp through ll_fxhb each get their own listener. All of
    // them, like every other clickable view here, reach the same onViewClicked and are told apart
    // only by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_qqxp, "field 'mLlQqxp' and method 'onViewClicked'");
    target.mLlQqxp = Utils.castView(view, R.id.ll_qqxp, "field 'mLlQqxp'", LinearLayout.class);
    llQqxpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zgdb, "field 'mLlZgdb' and method 'onViewClicked'");
    target.mLlZgdb = Utils.castView(view, R.id.ll_zgdb, "field 'mLlZgdb'", LinearLayout.class);
    llZgdbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_jkcp here and iv_jkcp further down are separate views with separate listeners, so a tap
    // on either one reaches onViewClicked with a different view.
    view = Utils.findRequiredView(source, R.id.ll_jkcp, "field 'mLlJkcp' and method 'onViewClicked'");
    target.mLlJkcp = Utils.castView(view, R.id.ll_jkcp, "field 'mLlJkcp'", LinearLayout.class);
    llJkcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_srdz, "field 'mLlSrdz' and method 'onViewClicked'");
    target.mLlSrdz = Utils.castView(view, R.id.ll_srdz, "field 'mLlSrdz'", LinearLayout.class);
    llSrdzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jfdh, "field 'mLlJfdh' and method 'onViewClicked'");
    target.mLlJfdh = Utils.castView(view, R.id.ll_jfdh, "field 'mLlJfdh'", LinearLayout.class);
    llJfdhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_esxp, "field 'mLlEsxp' and method 'onViewClicked'");
    target.mLlEsxp = Utils.castView(view, R.id.ll_esxp, "field 'mLlEsxp'", LinearLayout.class);
    llEsxpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jdzg, "field 'mLlJdzg' and method 'onViewClicked'");
    target.mLlJdzg = Utils.castView(view, R.id.ll_jdzg, "field 'mLlJdzg'", LinearLayout.class);
    llJdzgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pfgy, "field 'mLlPfgy' and method 'onViewClicked'");
    target.mLlPfgy = Utils.castView(view, R.id.ll_pfgy, "field 'mLlPfgy'", LinearLayout.class);
    llPfgyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jmls, "field 'mLlJmls' and method 'onViewClicked'");
    target.mLlJmls = Utils.castView(view, R.id.ll_jmls, "field 'mLlJmls'", LinearLayout.class);
    llJmlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fxhb, "field 'mLlFxhb' and method 'onViewClicked'");
    target.mLlFxhb = Utils.castView(view, R.id.ll_fxhb, "field 'mLlFxhb'", LinearLayout.class);
    llFxhbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a listener go through findRequiredViewAsType, which looks up and casts in one
    // step because no untyped reference needs to be kept.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.mHlvTobeVip = Utils.findRequiredViewAsType(source, R.id.hlv_tobe_vip, "field 'mHlvTobeVip'", HorizontalListView.class);
    view = Utils.findRequiredView(source, R.id.xi_jieshao, "field 'mXiJieshao' and method 'onViewClicked'");
    target.mXiJieshao = Utils.castView(view, R.id.xi_jieshao, "field 'mXiJieshao'", ImageView.class);
    xiJieshaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four gong_xiao images are bound the same way, each with its own fragment field, private
    // field and listener. Changing their count means editing the matching unbind lines as well.
    view = Utils.findRequiredView(source, R.id.gong_xiao_1, "field 'mGongXiao1' and method 'onViewClicked'");
    target.mGongXiao1 = Utils.castView(view, R.id.gong_xiao_1, "field 'mGongXiao1'", ImageView.class);
    gongXiao1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gong_xiao_2, "field 'mGongXiao2' and method 'onViewClicked'");
    target.mGongXiao2 = Utils.castView(view, R.id.gong_xiao_2, "field 'mGongXiao2'", ImageView.class);
    gongXiao2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gong_xiao_3, "field 'mGongXiao3' and method 'onViewClicked'");
    target.mGongXiao3 = Utils.castView(view, R.id.gong_xiao_3, "field 'mGongXiao3'", ImageView.class);
    gongXiao3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gong_xiao_4, "field 'mGongXiao4' and method 'onViewClicked'");
    target.mGongXiao4 = Utils.castView(view, R.id.gong_xiao_4, "field 'mGongXiao4'", ImageView.class);
    gongXiao4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bkqg_more, "field 'mTvBkqgMore' and method 'onViewClicked'");
    target.mTvBkqgMore = Utils.castView(view, R.id.tv_bkqg_more, "field 'mTvBkqgMore'", TextView.class);
    tvBkqgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list is bound without a listener, so any item clicks must be wired elsewhere; unbind
    // only clears the field.
    target.mLvBkqg = Utils.findRequiredViewAsType(source, R.id.lv_bkqg, "field 'mLvBkqg'", WrapContentListView.class);
    view = Utils.findRequiredView(source, R.id.iv_jkcp, "field 'mIvJkcp' and method 'onViewClicked'");
    target.mIvJkcp = Utils.castView(view, R.id.iv_jkcp, "field 'mIvJkcp'", ImageView.class);
    ivJkcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHlvLvJkcp = Utils.findRequiredViewAsType(source, R.id.hlv_lv_jkcp, "field 'mHlvLvJkcp'", HorizontalListView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'mLlVip' and method 'onViewClicked'");
    target.mLlVip = Utils.castView(view, R.id.ll_vip, "field 'mLlVip'", LinearLayout.class);
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // This is the last lookup, so if btn_top is missing the constructor throws only after all 33
    // other fragment fields are already set.
    view = Utils.findRequiredView(source, R.id.btn_top, "field 'mBtnTop' and method 'onViewClicked'");
    target.mBtnTop = Utils.castView(view, R.id.btn_top, "field 'mBtnTop'", AttachButton.class);
    btnTopView = view;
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
    HomeFragment target = this.target;
    // A second call finds target already null and throws here. Without this check, the next field
    // assignment would fail with a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing goes through the local copy because this.target is already null at this point.
    target.mIvTopBg = null;
    target.mIvScan = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mLlSearch = null;
    target.mMessageRead = null;
    target.mLlTop = null;
    target.mShopHomeBanner = null;
    target.mLlQqxp = null;
    target.mLlZgdb = null;
    target.mLlJkcp = null;
    target.mLlSrdz = null;
    target.mLlJfdh = null;
    target.mLlEsxp = null;
    target.mLlJdzg = null;
    target.mLlPfgy = null;
    target.mLlJmls = null;
    target.mLlFxhb = null;
    target.mMarqueeView = null;
    target.mHlvTobeVip = null;
    target.mXiJieshao = null;
    target.mGongXiao1 = null;
    target.mGongXiao2 = null;
    target.mGongXiao3 = null;
    target.mGongXiao4 = null;
    target.mTvBkqgMore = null;
    target.mLvBkqg = null;
    target.mIvJkcp = null;
    target.mHlvLvJkcp = null;
    target.mGridView = null;
    target.mSmartRefreshLayout = null;
    target.mLlVip = null;
    target.mScrollView = null;
    target.mBtnTop = null;

    // Each setOnClickListener(null) detaches a listener that holds target, so a view that outlives
    // this call no longer keeps the fragment reachable. The private reference is nulled right
    // after.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    llQqxpView.setOnClickListener(null);
    llQqxpView = null;
    llZgdbView.setOnClickListener(null);
    llZgdbView = null;
    llJkcpView.setOnClickListener(null);
    llJkcpView = null;
    llSrdzView.setOnClickListener(null);
    llSrdzView = null;
    llJfdhView.setOnClickListener(null);
    llJfdhView = null;
    llEsxpView.setOnClickListener(null);
    llEsxpView = null;
    llJdzgView.setOnClickListener(null);
    llJdzgView = null;
    llPfgyView.setOnClickListener(null);
    llPfgyView = null;
    llJmlsView.setOnClickListener(null);
    llJmlsView = null;
    llFxhbView.setOnClickListener(null);
    llFxhbView = null;
    xiJieshaoView.setOnClickListener(null);
    xiJieshaoView = null;
    gongXiao1View.setOnClickListener(null);
    gongXiao1View = null;
    gongXiao2View.setOnClickListener(null);
    gongXiao2View = null;
    gongXiao3View.setOnClickListener(null);
    gongXiao3View = null;
    gongXiao4View.setOnClickListener(null);
    gongXiao4View = null;
    tvBkqgMoreView.setOnClickListener(null);
    tvBkqgMoreView = null;
    ivJkcpView.setOnClickListener(null);
    ivJkcpView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    // btnTopView is the last of the 22; after it, no view bound here still holds a listener that
    // points at target.
    btnTopView.setOnClickListener(null);
    btnTopView = null;
  }
}
