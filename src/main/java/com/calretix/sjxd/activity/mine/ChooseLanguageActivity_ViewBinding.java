/*
 * Binds the language screen's header views and its three language labels to ChooseLanguageActivity
 * fields. Taps on the back row and on each label are sent to the activity's onViewClicked. Each
 * view that takes a click is looked up once, cast into its field and remembered, so unbind can
 * later remove its listener. unbind nulls every bound field, then detaches the four listeners, and
 * throws if called a second time.
 */
package com.calretix.sjxd.activity.mine;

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

public class ChooseLanguageActivity_ViewBinding implements Unbinder {
  private ChooseLanguageActivity target;

  /**
   * Back row and the three language labels are kept here only so unbind can detach their
   * listeners.
   */
  private View viewRlLeft;

  private View viewTvCn;

  private View viewTvEn;

  private View viewTvTw;

  @UiThread
  public ChooseLanguageActivity_ViewBinding(final ChooseLanguageActivity target, View source) {
    // Stored so unbind can reach the activity later; the listeners use the final parameter
    // directly instead.
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    viewRlLeft = view;
    // All four listeners call the same method, and onViewClicked tells the sources apart by id.
    // Debouncing drops a second tap that arrives before the first is handled, so a quick double
    // tap does not run the handler twice.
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
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    view = Utils.findRequiredView(source, R.id.tv_cn, "field 'mTvCn' and method 'onViewClicked'");
    target.mTvCn = Utils.castView(view, R.id.tv_cn, "field 'mTvCn'", TextView.class);
    viewTvCn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_en, "field 'mTvEn' and method 'onViewClicked'");
    target.mTvEn = Utils.castView(view, R.id.tv_en, "field 'mTvEn'", TextView.class);
    viewTvEn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tw, "field 'mTvTw' and method 'onViewClicked'");
    target.mTvTw = Utils.castView(view, R.id.tv_tw, "field 'mTvTw'", TextView.class);
    viewTvTw = view;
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
    ChooseLanguageActivity target = this.target;
    // A null target means unbind already ran; it was cleared on the next line the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvLeft = null;
    target.mRlLeft = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mViewLine = null;
    target.mTvCn = null;
    target.mTvEn = null;
    target.mTvTw = null;

    // The listeners reach the activity through the captured target, so they are cleared along with
    // the fields.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewTvCn.setOnClickListener(null);
    viewTvCn = null;
    viewTvEn.setOnClickListener(null);
    viewTvEn = null;
    viewTvTw.setOnClickListener(null);
    viewTvTw = null;
  }
}
