/*
 * Looks up JinritejiaActivity's views inside a source view, casts them into its fields, and sends
 * clicks on the left and search images to its onViewClicked, while unbind undoes all of it. The
 * constructor does every lookup in one pass and keeps the two clickable views. Unbind later nulls
 * the fields and detaches those listeners, so it may run only once per binding.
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

import com.calretix.sjxd.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class JinritejiaActivity_ViewBinding implements Unbinder {
  private JinritejiaActivity target;

  /**
   * Held only so unbind can remove the click listener from this view; the search view below is
   * kept for the same reason.
   */
  private View ivLeftView;

  private View ivSearchView;

  @UiThread
  public JinritejiaActivity_ViewBinding(final JinritejiaActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message that ButterKnife throws when the id
    // is not found in source.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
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
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JinritejiaActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mLlSearch = null;
    target.mXRecyclerView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
