/*
 * Connects KefuActivity's annotated fields and its click handler to the views inside the given
 * source view, and later undoes that. The constructor looks up each view by id, casts it to the
 * field's type and stores it in the activity. The three clickable views are also kept here so that
 * unbind can remove their listeners. unbind may be called only once.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class KefuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding has already been released.
   */
  private KefuActivity target;

  private View viewIvLeft;

  private View viewTvCopy1;

  private View viewTvCopy2;

  @UiThread
  public KefuActivity_ViewBinding(final KefuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the description
    // string, when the id is missing or the view has a different type.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", LinearLayout.class);
    target.mTvWeChat1 = Utils.findRequiredViewAsType(source, R.id.tv_weChat1, "field 'mTvWeChat1'", TextView.class);
    target.mTvWeChat2 = Utils.findRequiredViewAsType(source, R.id.tv_weChat2, "field 'mTvWeChat2'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then
    // forwards one click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_copy1 and tv_copy2 have no field in the activity; only the view is kept here, so its
    // listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.tv_copy1, "method 'onViewClicked'");
    viewTvCopy1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy2, "method 'onViewClicked'");
    viewTvCopy2 = view;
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
    KefuActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
    target.mTvWeChat1 = null;
    target.mTvWeChat2 = null;
    target.mScrollView = null;
    target.mIvLeft = null;

    // Removing the listeners stops clicks from reaching the activity after the binding is
    // released.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvCopy1.setOnClickListener(null);
    viewTvCopy1 = null;
    viewTvCopy2.setOnClickListener(null);
    viewTvCopy2 = null;
  }
}
