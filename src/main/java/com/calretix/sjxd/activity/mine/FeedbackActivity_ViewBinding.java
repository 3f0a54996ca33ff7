/*
 * Copies FeedbackActivity's seven views into its fields and routes four clicks to onViewClicked,
 * then undoes all of it in unbind(). The constructor uses ButterKnife's required lookups, which
 * throw with the field or method name in the message when an id is missing or, for typed lookups,
 * the class does not match. The four listener views sit in their own fields so unbind() can reach
 * them after the activity's fields are cleared.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

/**
 * Wires FeedbackActivity's views and its click handler by id. rl_left and the three type buttons
 * have no field; their views are kept only to detach the listeners in unbind().
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The only link to the activity; unbind() reads it, clears it and then works on the local copy.
   */
  private FeedbackActivity target;

  private View viewRlLeft;

  /**
   * rb_zx, rb_jy and rb_qt are found as plain View, so no type is checked and they may be any view
   * in the layout.
   */
  private View viewRbZx;

  private View viewRbJy;

  private View viewRbQt;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups check the class: et_contact, et_content and et_email must be EditText, and the
    // rest TextView or ImageView as declared.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvWordLength = Utils.findRequiredViewAsType(source, R.id.tv_word_length, "field 'tvWordLength'", TextView.class);
    target.mAdviceCommitBtn = Utils.findRequiredViewAsType(source, R.id.advice_commit_btn, "field 'mAdviceCommitBtn'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // All four clicks go to onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    viewRlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three type buttons share one handler, so onViewClicked must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.rb_zx, "method 'onViewClicked'");
    viewRbZx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_jy, "method 'onViewClicked'");
    viewRbJy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_qt, "method 'onViewClicked'");
    viewRbQt = view;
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
    FeedbackActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set is nulled here, in the same order.
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvWordLength = null;
    target.mAdviceCommitBtn = null;
    target.etContact = null;
    target.etContent = null;
    target.etEmail = null;

    // The listeners are removed so the views no longer reference the activity.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    // Each button view is detached before its field is dropped, since the field is the only handle
    // left to it.
    viewRbZx.setOnClickListener(null);
    viewRbZx = null;
    viewRbJy.setOnClickListener(null);
    viewRbJy = null;
    viewRbQt.setOnClickListener(null);
    viewRbQt = null;
  }
}
