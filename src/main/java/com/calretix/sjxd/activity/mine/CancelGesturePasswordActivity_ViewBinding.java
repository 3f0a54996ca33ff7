/*
 * Binds the back icon, the title and the nine-dot lock view of CancelGesturePasswordActivity to
 * its fields by id, and unbind nulls them again. No click listeners are attached here, so unbind
 * only has fields to clear.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.takwolf.android.lock9.Lock9View;

public class CancelGesturePasswordActivity_ViewBinding implements Unbinder {
  private CancelGesturePasswordActivity target;

  @UiThread
  public CancelGesturePasswordActivity_ViewBinding(CancelGesturePasswordActivity target,
      View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'lock9View'", Lock9View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelGesturePasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.lock9View = null;
  }
}
