/*
 * Binds the views of MyOwnBusinessActivity's layout into the activity's fields and sends clicks on
 * the left and right title-bar containers to its onViewClicked. The constructor looks up each view
 * by id under the given root and fails if a view is missing or has the wrong type. unbind later
 * clears those fields and detaches the two click listeners. It must run once, after construction,
 * because a second call throws.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calretix.sjxd.R;

public class MyOwnBusinessActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is set to null there, which is also how a
   * repeated unbind is detected.
   */
  private MyOwnBusinessActivity target;

  /**
   * The raw left and right containers are kept apart from the typed fields so unbind can still
   * remove their listeners after the activity's fields are cleared.
   */
  private View leftLayout;
  private View rightLayout;

  @UiThread
  public MyOwnBusinessActivity_ViewBinding(final MyOwnBusinessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // Fetched as a plain View first so the same object can be cast into the field, remembered for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    leftLayout = view;
    // The debouncing listener ignores clicks that arrive before it is re-enabled after a handled
    // click, so a rapid double tap reaches onViewClicked only once.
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
    rightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type check is made for this id.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOwnBusinessActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mLv = null;
    target.mSmartRefreshLayout = null;
    target.mTvEmpty = null;
    target.mEmptyView = null;

    // Removing the listeners drops the anonymous callbacks, which hold the activity, from the
    // views.
    leftLayout.setOnClickListener(null);
    leftLayout = null;
    rightLayout.setOnClickListener(null);
    rightLayout = null;
  }
}
