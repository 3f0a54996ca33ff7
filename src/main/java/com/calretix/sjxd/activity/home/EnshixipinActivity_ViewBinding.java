/*
 * Connects EnshixipinActivity to its layout: the constructor finds each required view under the
 * source view, casts it to the field's type and stores it on the activity. For the ten clickable
 * ids it also installs a listener that forwards to onViewClicked, and it keeps those views in its
 * own fields. unbind nulls every activity field, then uses the kept views to remove their
 * listeners, and it may run only once. ButterKnife.bind in the activity creates this object.
 */
package com.calretix.sjxd.activity.home;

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
import com.calretix.sjxd.view.MyGridView;
import com.youth.banner.Banner;

public class EnshixipinActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private EnshixipinActivity target;

  /**
   * The clickable views are kept here so unbind can still reach them to remove listeners after it
   * has nulled the activity's fields.
   */
  private View viewIvLeft;

  private View viewIvSearch;

  private View viewTvEnshi;

  private View viewTvBadong;

  private View viewTvLichuan;

  private View viewTvXianfeng;

  private View viewTvJianshi;

  private View viewTvXuanen;

  private View viewTvHefeng;

  private View viewTvLaifeng;

  /**
   * Must run on the main thread, because it reads views and sets listeners on them.
   */
  @UiThread
  public EnshixipinActivity_ViewBinding(final EnshixipinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the text passed in names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    // castView fails with the field name if the view found is not an ImageView.
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in a single
    // step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_enshi, "field 'mTvEnshi' and method 'onViewClicked'");
    target.mTvEnshi = Utils.castView(view, R.id.tv_enshi, "field 'mTvEnshi'", TextView.class);
    viewTvEnshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lichuan, "field 'mTvLichuan' and method 'onViewClicked'");
    target.mTvLichuan = Utils.castView(view, R.id.tv_lichuan, "field 'mTvLichuan'", TextView.class);
    viewTvLichuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_badong, "field 'mTvBadong' and method 'onViewClicked'");
    target.mTvBadong = Utils.castView(view, R.id.tv_badong, "field 'mTvBadong'", TextView.class);
    viewTvBadong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jianshi, "field 'mTvJianshi' and method 'onViewClicked'");
    target.mTvJianshi = Utils.castView(view, R.id.tv_jianshi, "field 'mTvJianshi'", TextView.class);
    viewTvJianshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xuanen, "field 'mTvXuanen' and method 'onViewClicked'");
    target.mTvXuanen = Utils.castView(view, R.id.tv_xuanen, "field 'mTvXuanen'", TextView.class);
    viewTvXuanen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xianfeng, "field 'mTvXianfeng' and method 'onViewClicked'");
    target.mTvXianfeng = Utils.castView(view, R.id.tv_xianfeng, "field 'mTvXianfeng'", TextView.class);
    viewTvXianfeng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hefeng, "field 'mTvHefeng' and method 'onViewClicked'");
    target.mTvHefeng = Utils.castView(view, R.id.tv_hefeng, "field 'mTvHefeng'", TextView.class);
    viewTvHefeng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_laifeng, "field 'mTvLaifeng' and method 'onViewClicked'");
    target.mTvLaifeng = Utils.castView(view, R.id.tv_laifeng, "field 'mTvLaifeng'", TextView.class);
    viewTvLaifeng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last; a missing id at any point stops construction with only the earlier fields
    // assigned.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnshixipinActivity target = this.target;
    // A second call fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail the check above.
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mBanner = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mLlSearch = null;
    target.mTvEnshi = null;
    target.mTvLichuan = null;
    target.mTvBadong = null;
    target.mTvJianshi = null;
    target.mTvXuanen = null;
    target.mTvXianfeng = null;
    target.mTvHefeng = null;
    target.mTvLaifeng = null;
    target.mGridView = null;
    target.mSmartRefreshLayout = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // holds, so the views no longer keep it reachable.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvEnshi.setOnClickListener(null);
    viewTvEnshi = null;
    viewTvLichuan.setOnClickListener(null);
    viewTvLichuan = null;
    viewTvBadong.setOnClickListener(null);
    viewTvBadong = null;
    viewTvJianshi.setOnClickListener(null);
    viewTvJianshi = null;
    viewTvXuanen.setOnClickListener(null);
    viewTvXuanen = null;
    viewTvXianfeng.setOnClickListener(null);
    viewTvXianfeng = null;
    viewTvHefeng.setOnClickListener(null);
    viewTvHefeng = null;
    viewTvLaifeng.setOnClickListener(null);
    viewTvLaifeng = null;
  }
}
