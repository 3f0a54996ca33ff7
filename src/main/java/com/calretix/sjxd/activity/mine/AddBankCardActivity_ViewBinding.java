/*
 * Wires AddBankCardActivity's annotated fields to views found under the given source view, and
 * routes clicks on the back, bank and place rows to target.onViewClicked. The constructor performs
 * the lookups once per bind. unbind reverses the wiring and may run only once, because it clears
 * target and throws on a second call.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * These three fields keep the clickable views so that unbind can detach their listeners after
   * the target's fields have been nulled.
   */
  private View rlLeftView;

  private View rlSelectTheBankView;

  private View llSelectThePlaceOfTheBankView;

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNameOfBank = Utils.findRequiredViewAsType(source, R.id.et_name_of_bank, "field 'etNameOfBank'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.etConfirmCardNumber = Utils.findRequiredViewAsType(source, R.id.et_confirm_card_number, "field 'etConfirmCardNumber'", EditText.class);
    target.tvNameOfTheBank = Utils.findRequiredViewAsType(source, R.id.tv_name_of_the_bank, "field 'tvNameOfTheBank'", TextView.class);
    target.tvThePlaceOfTheBank = Utils.findRequiredViewAsType(source, R.id.tv_the_place_of_the_bank, "field 'tvThePlaceOfTheBank'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    // A view that has both a field and a click handler is found once, cast for the field, kept for
    // unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the next frame,
    // then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_select_the_bank, "field 'mRlSelectTheBank' and method 'onViewClicked'");
    target.mRlSelectTheBank = Utils.castView(view, R.id.rl_select_the_bank, "field 'mRlSelectTheBank'", RelativeLayout.class);
    rlSelectTheBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_the_place_of_the_bank, "field 'mLlSelectThePlaceOfTheBank' and method 'onViewClicked'");
    target.mLlSelectThePlaceOfTheBank = Utils.castView(view, R.id.ll_select_the_place_of_the_bank, "field 'mLlSelectThePlaceOfTheBank'", RelativeLayout.class);
    llSelectThePlaceOfTheBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // This field is typed View, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds.
    target.tvTitle = null;
    target.etNameOfBank = null;
    target.etCardNumber = null;
    target.etConfirmCardNumber = null;
    target.tvNameOfTheBank = null;
    target.tvThePlaceOfTheBank = null;
    target.mIvLeft = null;
    target.mRlLeft = null;
    target.mIvRight = null;
    target.mRlRight = null;
    target.mRlSelectTheBank = null;
    target.mLlSelectThePlaceOfTheBank = null;
    target.mEtName = null;
    target.mTvCommit = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mViewLine = null;
    target.mEtPhoneNumber = null;

    // Detaches the click listeners from the kept views and releases them.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    rlSelectTheBankView.setOnClickListener(null);
    rlSelectTheBankView = null;
    llSelectThePlaceOfTheBankView.setOnClickListener(null);
    llSelectThePlaceOfTheBankView = null;
  }
}
