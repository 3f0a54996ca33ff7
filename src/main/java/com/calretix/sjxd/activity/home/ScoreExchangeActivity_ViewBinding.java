/*
 * Connects ScoreExchangeActivity's annotated fields to views found under a source view and routes
 * eight of those views to onViewClicked. The constructor looks up each id, casts the view to its
 * field's type and assigns it. Each clickable view is also kept in this class's own fields and
 * given a debouncing listener. unbind may run only once after construction: it drops the target,
 * nulls every bound field and detaches the listeners.
 */
package com.calretix.sjxd.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class ScoreExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind sets it to null, which is how a second unbind is detected.
   */
  private ScoreExchangeActivity target;

  /**
   * Each of these eight View fields keeps a clickable view so unbind can remove its listener after
   * the activity's fields are cleared.
   */
  private View mRlLeftView;

  private View mRlRightView;

  private View mTvJifenDetailView;

  private View mTvAllView;

  private View mTvPriceView;

  private View mTvSalesView;

  private View mTvNewView;

  private View mBtnSignView;

  @UiThread
  public ScoreExchangeActivity_ViewBinding(final ScoreExchangeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong type fails here with an exception that includes the description
    // string, e.g. field 'mTvTitle', so a layout mismatch surfaces at bind time rather than on
    // later use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // For clickable views the view is first found untyped and then cast for the field, so the same
    // instance is stored, assigned and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    mRlLeftView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next pass after one
    // is handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    mRlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_line is a plain View field, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvDqjf = Utils.findRequiredViewAsType(source, R.id.tv_dqjf, "field 'mTvDqjf'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvSignDayNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_day_num, "field 'mTvSignDayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jifen_detail, "field 'mTvJifenDetail' and method 'onViewClicked'");
    target.mTvJifenDetail = Utils.castView(view, R.id.tv_jifen_detail, "field 'mTvJifenDetail'", TextView.class);
    mTvJifenDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    mTvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onViewClicked'");
    target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    mTvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPriceAscending = Utils.findRequiredViewAsType(source, R.id.iv_price_ascending, "field 'mIvPriceAscending'", ImageView.class);
    target.mIvPriceDescending = Utils.findRequiredViewAsType(source, R.id.iv_price_descending, "field 'mIvPriceDescending'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'mTvSales' and method 'onViewClicked'");
    target.mTvSales = Utils.castView(view, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    mTvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'mTvNew' and method 'onViewClicked'");
    target.mTvNew = Utils.castView(view, R.id.tv_new, "field 'mTvNew'", TextView.class);
    mTvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'onViewClicked'");
    target.mBtnSign = Utils.castView(view, R.id.btn_sign, "field 'mBtnSign'", TextView.class);
    mBtnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreExchangeActivity target = this.target;
    // A null target means unbind already ran, and a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the check above trips on any later call.
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mTvDqjf = null;
    target.mTvScore = null;
    target.mTvSignDayNum = null;
    target.mTvJifenDetail = null;
    target.mTvAll = null;
    target.mTvPrice = null;
    target.mIvPriceAscending = null;
    target.mIvPriceDescending = null;
    target.mTvSales = null;
    target.mTvNew = null;
    target.mXRecyclerView = null;
    target.mBtnSign = null;

    // Removing the listeners ends their references to the activity, which each captured as target;
    // the stored views are then dropped as well.
    mRlLeftView.setOnClickListener(null);
    mRlLeftView = null;
    mRlRightView.setOnClickListener(null);
    mRlRightView = null;
    mTvJifenDetailView.setOnClickListener(null);
    mTvJifenDetailView = null;
    mTvAllView.setOnClickListener(null);
    mTvAllView = null;
    mTvPriceView.setOnClickListener(null);
    mTvPriceView = null;
    mTvSalesView.setOnClickListener(null);
    mTvSalesView = null;
    mTvNewView.setOnClickListener(null);
    mTvNewView = null;
    mBtnSignView.setOnClickListener(null);
    mBtnSignView = null;
  }
}
