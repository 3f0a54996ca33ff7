/*
 * Binds MainActivity's view pager and home tab button from the given root view, and routes clicks
 * on all five tab buttons to onViewClicked. It keeps a reference to each clickable view so that
 * unbind can detach its listener, then clears the activity's bound fields.
 */
package com.calretix.sjxd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These fields are kept only so unbind can remove the listeners; the classify, found, cart and
   * mine buttons have no field in the activity.
   */
  private View homeView;
  private View classifyView;
  private View foundView;
  private View cartView;
  private View mineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a NoScrollViewPager; the quoted text names the
    // field in that error.
    target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'mRbHome' and method 'onViewClicked'");
    target.mRbHome = Utils.castView(view, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
    homeView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_classify, "method 'onViewClicked'");
    classifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_found, "method 'onViewClicked'");
    foundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cart, "method 'onViewClicked'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "method 'onViewClicked'");
    mineView = view;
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
    MainActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpMain = null;
    target.mRbHome = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and through
    // them the activity.
    homeView.setOnClickListener(null);
    homeView = null;
    classifyView.setOnClickListener(null);
    classifyView = null;
    foundView.setOnClickListener(null);
    foundView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
