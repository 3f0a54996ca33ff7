/*
 * Copies views from an inflated layout into a ChinaLandmarkActivity's fields and sends clicks on
 * four of them (rl_left, the scan icon, the search icon and the message badge) to the activity's
 * onViewClicked. The constructor finds each view by id in source, casts it to the field's type and
 * keeps the four clickable views in its own fields. unbind is the only other entry point: it
 * clears the target's view fields, detaches the four listeners, and works only once.
 */
package com.calretix.sjxd.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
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
import com.calretix.sjxd.view.BadgeView;
import com.calretix.sjxd.view.HorizontalListView;

public class ChinaLandmarkActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private ChinaLandmarkActivity target;

  /**
   * This and the next three fields keep the clickable views so unbind can remove their listeners
   * after the target's own fields are already null.
   */
  private View viewRlLeft;

  private View viewIvLandmarkScan;

  private View viewIvLandmarkSearch;

  private View viewMessage;

  /**
   * Runs on the UI thread, once per binding; a required view that is missing from source, or has
   * the wrong type, makes the lookup fail with the quoted description in its message.
   */
  @UiThread
  public ChinaLandmarkActivity_ViewBinding(final ChinaLandmarkActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // Looked up once as a plain View, then cast, because the same instance is needed for the
    // field, for viewRlLeft and for the listener.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    viewRlLeft = view;
    // The debouncing listener drops further clicks until the current one is released, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // No cast: the divider line is only used as a View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    view = Utils.findRequiredView(source, R.id.iv_landmark_scan, "field 'mIvLandmarkScan' and method 'onViewClicked'");
    target.mIvLandmarkScan = Utils.castView(view, R.id.iv_landmark_scan, "field 'mIvLandmarkScan'", ImageView.class);
    viewIvLandmarkScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtLandmarkSearch = Utils.findRequiredViewAsType(source, R.id.et_landmark_search, "field 'mEtLandmarkSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_landmark_search, "field 'mIvLandmarkSearch' and method 'onViewClicked'");
    target.mIvLandmarkSearch = Utils.castView(view, R.id.iv_landmark_search, "field 'mIvLandmarkSearch'", ImageView.class);
    viewIvLandmarkSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlLandmarkSearch = Utils.findRequiredViewAsType(source, R.id.ll_landmark_search, "field 'mLlLandmarkSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'mMessageRead' and method 'onViewClicked'");
    // The view with id message is stored in mMessageRead and cast to BadgeView.
    target.mMessageRead = Utils.castView(view, R.id.message, "field 'mMessageRead'", BadgeView.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mLvLandmarkClassifyTitle = Utils.findRequiredViewAsType(source, R.id.lv_landmark_classify_title, "field 'mLvLandmarkClassifyTitle'", ListView.class);
    target.mIvLandmarkClassifyTop = Utils.findRequiredViewAsType(source, R.id.iv_landmark_classify_top, "field 'mIvLandmarkClassifyTop'", ImageView.class);
    target.mHlvCity = Utils.findRequiredViewAsType(source, R.id.hlv_city, "field 'mHlvCity'", HorizontalListView.class);
    target.mLvClassifyItem = Utils.findRequiredViewAsType(source, R.id.lv_classify_item, "field 'mLvClassifyItem'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Releases everything the constructor set up; must follow construction and may be called only
   * once.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChinaLandmarkActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the rest so that any later call fails the null check above.
    this.target = null;

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mIvLandmarkScan = null;
    target.mEtLandmarkSearch = null;
    target.mIvLandmarkSearch = null;
    target.mLlLandmarkSearch = null;
    target.mMessageRead = null;
    target.mLlTop = null;
    target.mLvLandmarkClassifyTitle = null;
    target.mIvLandmarkClassifyTop = null;
    target.mHlvCity = null;
    target.mLvClassifyItem = null;
    target.mSmartRefreshLayout = null;

    // Each anonymous listener holds the activity, so removing it drops the views' reference to the
    // target.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewIvLandmarkScan.setOnClickListener(null);
    viewIvLandmarkScan = null;
    viewIvLandmarkSearch.setOnClickListener(null);
    viewIvLandmarkSearch = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
