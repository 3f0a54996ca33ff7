/*
 * Fills AddWeChatActivity's view fields from the given root view and hooks two click listeners,
 * then undoes both in unbind(). Lookups go through ButterKnife's required-view helpers, which
 * throw when an id is absent or the view is of the wrong class, so the layout must hold every id
 * bound here. The constructor is meant for the UI thread, and unbind() may run at most once.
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
import com.calretix.sjxd.view.EditTextWithDel;

/**
 * Wires AddWeChatActivity's views by id; rl_left and iv_receive_code are both fields and click
 * targets of onViewClicked.
 */
public class AddWeChatActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value is what the repeat-unbind check
   * tests.
   */
  private AddWeChatActivity target;

  private View viewRlLeft;

  private View viewIvReceiveCode;

  @UiThread
  public AddWeChatActivity_ViewBinding(final AddWeChatActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Views that are both fields and click targets are found once with findRequiredView, cast with
    // castView and stored, so the same instance gets the field, the listener and the later detach.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    viewRlLeft = view;
    // Each click goes to onViewClicked with the tapped view, which tells the two apart by id; the
    // debouncing base class swallows a repeat click that lands before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditTextWithDel.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.iv_receive_code, "field 'mIvReceiveCode' and method 'onViewClicked'");
    target.mIvReceiveCode = Utils.castView(view, R.id.iv_receive_code, "field 'mIvReceiveCode'", ImageView.class);
    viewIvReceiveCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvReceiveCode = Utils.findRequiredViewAsType(source, R.id.tv_receive_code, "field 'mTvReceiveCode'", TextView.class);
    // view_line is bound as a plain View, so no cast or type check is done on it.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWeChatActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so adding a binding means adding its
    // null line as well.
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mRlLeft = null;
    target.mEtName = null;
    target.mEtAccount = null;
    target.mIvReceiveCode = null;
    target.mTvReceiveCode = null;
    target.mViewLine = null;
    target.mTvLeft = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mTvSave = null;

    // The listeners are removed so the views no longer reference the activity.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewIvReceiveCode.setOnClickListener(null);
    viewIvReceiveCode = null;
  }
}
