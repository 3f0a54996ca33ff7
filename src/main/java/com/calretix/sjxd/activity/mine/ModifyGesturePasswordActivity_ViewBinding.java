/*
 * Copies the back icon, title and lock view found by id in the source view into the fields of
 * ModifyGesturePasswordActivity, and nulls them again in unbind. No click listeners are set here.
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

public class ModifyGesturePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call can be detected.
   */
  private ModifyGesturePasswordActivity target;

  @UiThread
  public ModifyGesturePasswordActivity_ViewBinding(ModifyGesturePasswordActivity target,
      View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'lock9View'", Lock9View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyGesturePasswordActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.lock9View = null;
  }
}
