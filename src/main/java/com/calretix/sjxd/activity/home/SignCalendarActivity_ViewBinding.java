/*
 * Connects SignCalendarActivity to its layout. The constructor looks up the calendar view into
 * mMySignCalendar and makes iv_left call onViewClicked. unbind clears the field and the listener,
 * and throws if called a second time.
 */
package com.calretix.sjxd.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.talvinex.signcalendar.library.OneMonthSignCalendar;

import com.calretix.sjxd.R;

public class SignCalendarActivity_ViewBinding implements Unbinder {
  private SignCalendarActivity target;

  private View viewIvLeft;

  @UiThread
  public SignCalendarActivity_ViewBinding(final SignCalendarActivity target, View source) {
    this.target = target;

    View view;
    target.mMySignCalendar = Utils.findRequiredViewAsType(source, R.id.my_sign_calendar, "field 'mMySignCalendar'", OneMonthSignCalendar.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls finish once.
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
    SignCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the null check above.
    this.target = null;

    target.mMySignCalendar = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
