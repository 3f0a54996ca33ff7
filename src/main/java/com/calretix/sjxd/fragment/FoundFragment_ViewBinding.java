/*
 * Binds a FoundFragment to its inflated view tree. The constructor looks up 21 views under source
 * by resource id, casts each to the type its field expects and stores it directly on the fragment.
 * Seven of those views also get a debouncing click listener that forwards every click to the
 * fragment's single onViewClicked method, and they are kept in private fields so unbind can later
 * detach those listeners. The constructor must finish before the fragment reads any bound field,
 * and unbind may run only once, after which every bound fragment field is null.
 */
package com.calretix.sjxd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calretix.sjxd.R;
import com.calretix.sjxd.view.AttachButton;
import com.calretix.sjxd.view.HorizontalListView;
import com.calretix.sjxd.view.WrapContentListView;
import com.youth.banner.Banner;

public class FoundFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here is what marks the
   * bindings as already released.
   */
  private FoundFragment target;

  /**
   * These seven hold the clickable views as plain View only so unbind can remove their listeners;
   * the typed references live on the fragment.
   */
  private View foundSearchView;
  private View llFxdrqView;
  private View llMrxscView;
  private View tvSbxpMoreView;
  private View jpzbjView;
  private View stlyView;
  private View fabView;

  @UiThread
  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    View view;
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // Clickable views are looked up untyped and cast separately, so the same reference can be
    // stored for unbind while the fragment field gets the typed view.
    view = Utils.findRequiredView(source, R.id.iv_found_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_found_search, "field 'mIvSearch'", ImageView.class);
    foundSearchView = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind removes the listener. DebouncingOnClickListener ignores a second tap that arrives
    // before it re-enables itself on the main thread, so a fast double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, and the passed view is the only thing that
        // identifies which one was tapped.
        target.onViewClicked(v);
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mFoundBanner = Utils.findRequiredViewAsType(source, R.id.found_banner, "field 'mFoundBanner'", Banner.class);
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mHlvXipu = Utils.findRequiredViewAsType(source, R.id.hlv_xipu, "field 'mHlvXipu'", HorizontalListView.class);
    target.mTvFxdrq = Utils.findRequiredViewAsType(source, R.id.tv_fxdrq, "field 'mTvFxdrq'", TextView.class);
    // No cast is needed here because the field is typed as View.
    target.mViewFxdrq = Utils.findRequiredView(source, R.id.view_fxdrq, "field 'mViewFxdrq'");
    view = Utils.findRequiredView(source, R.id.ll_fxdrq, "field 'mLlFxdrq' and method 'onViewClicked'");
    target.mLlFxdrq = Utils.castView(view, R.id.ll_fxdrq, "field 'mLlFxdrq'", LinearLayout.class);
    llFxdrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMrxsc = Utils.findRequiredViewAsType(source, R.id.tv_mrxsc, "field 'mTvMrxsc'", TextView.class);
    target.mViewMrxsc = Utils.findRequiredView(source, R.id.view_mrxsc, "field 'mViewMrxsc'");
    view = Utils.findRequiredView(source, R.id.ll_mrxsc, "field 'mLlMrxsc' and method 'onViewClicked'");
    target.mLlMrxsc = Utils.castView(view, R.id.ll_mrxsc, "field 'mLlMrxsc'", LinearLayout.class);
    llMrxscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLvFound = Utils.findRequiredViewAsType(source, R.id.lv_found, "field 'mLvFound'", WrapContentListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sbxp_more, "field 'mTvSbxpMore' and method 'onViewClicked'");
    target.mTvSbxpMore = Utils.castView(view, R.id.tv_sbxp_more, "field 'mTvSbxpMore'", TextView.class);
    tvSbxpMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jpzbj, "field 'mJpzbj' and method 'onViewClicked'");
    target.mJpzbj = Utils.castView(view, R.id.jpzbj, "field 'mJpzbj'", ImageView.class);
    jpzbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stly, "field 'mStly' and method 'onViewClicked'");
    target.mStly = Utils.castView(view, R.id.stly, "field 'mStly'", ImageView.class);
    stlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvEmptyXipu = Utils.findRequiredViewAsType(source, R.id.iv_empty_xipu, "field 'mIvEmptyXipu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onViewClicked'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", AttachButton.class);
    fabView = view;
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
    // Copies this.target and then nulls it before anything else, so a second call fails at the
    // check instead of dereferencing a null fragment.
    FoundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the old view tree while the fragment object itself stays
    // in use.
    target.mTvCity = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mLlSearch = null;
    target.mLlTop = null;
    target.mFoundBanner = null;
    target.mTvVideoTitle = null;
    target.mHlvXipu = null;
    target.mTvFxdrq = null;
    target.mViewFxdrq = null;
    target.mLlFxdrq = null;
    target.mTvMrxsc = null;
    target.mViewMrxsc = null;
    target.mLlMrxsc = null;
    target.mLvFound = null;
    target.mSmartRefreshLayout = null;
    target.mTvSbxpMore = null;
    target.mJpzbj = null;
    target.mStly = null;
    target.mIvEmptyXipu = null;
    target.mFab = null;

    // Each of the seven listeners is removed before its view reference is dropped, which cuts the
    // link from the view back to the fragment.
    foundSearchView.setOnClickListener(null);
    foundSearchView = null;
    llFxdrqView.setOnClickListener(null);
    llFxdrqView = null;
    llMrxscView.setOnClickListener(null);
    llMrxscView = null;
    tvSbxpMoreView.setOnClickListener(null);
    tvSbxpMoreView = null;
    jpzbjView.setOnClickListener(null);
    jpzbjView = null;
    stlyView.setOnClickListener(null);
    stlyView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
