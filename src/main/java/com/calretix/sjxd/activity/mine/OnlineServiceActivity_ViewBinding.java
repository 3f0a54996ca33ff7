/*
 * Looks up the view with id web in the source view and assigns it to OnlineServiceActivity's mWeb,
 * failing if it is missing or is not the imported SDK WebView type. unbind nulls the field and
 * throws on any repeated call.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.tencent.smtt.sdk.WebView;

public class OnlineServiceActivity_ViewBinding implements Unbinder {
  private OnlineServiceActivity target;

  @UiThread
  public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target, View source) {
    this.target = target;

    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so that a repeated unbind reaches the guard above.
    this.target = null;

    target.mWeb = null;
  }
}
