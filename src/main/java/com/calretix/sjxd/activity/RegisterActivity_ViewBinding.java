/*
 * Binds the fifteen annotated views of a RegisterActivity into its fields from a root view and
 * hooks three of them, the back area, the send-code label and the agreement label, to
 * onViewClicked through debounced listeners. Each lookup fails with an error naming the field if
 * the id is missing or the view has the wrong type. unbind nulls every field, detaches the three
 * listeners and throws if the bindings were already cleared.
 */
package com.calretix.sjxd.activity;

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

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Clickable views kept separately so unbind can remove their listeners after the target fields
     * are nulled.
     */
    private View viewRlLeft;
    private View viewSendCodeTv;
    private View viewTvAgreement;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
        target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
        viewRlLeft = view;
        // The debouncing listener forwards the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
        // mViewLine is a plain View, so no cast is needed.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mRegisterPhoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'mRegisterPhoneEt'", EditTextWithDel.class);
        target.mRegisterCodeEt = Utils.findRequiredViewAsType(source, R.id.register_code_et, "field 'mRegisterCodeEt'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'mSendCodeTv' and method 'onViewClicked'");
        target.mSendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'mSendCodeTv'", TextView.class);
        viewSendCodeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRegisterPswEt = Utils.findRequiredViewAsType(source, R.id.register_psw_et, "field 'mRegisterPswEt'", EditTextWithDel.class);
        // mTvRegister gets no listener here; RegisterActivity attaches its own in initView.
        target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
        target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRegisterRecommendEt = Utils.findRequiredViewAsType(source, R.id.register_recommend_et, "field 'mRegisterRecommendEt'", EditTextWithDel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the check above instead of touching
        // nulled views.
        this.target = null;

        target.mIvLeft = null;
        target.mTvLeft = null;
        target.mRlLeft = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mTvRight = null;
        target.mRlRight = null;
        target.mViewLine = null;
        target.mRegisterPhoneEt = null;
        target.mRegisterCodeEt = null;
        target.mSendCodeTv = null;
        target.mRegisterPswEt = null;
        target.mTvRegister = null;
        target.mTvAgreement = null;
        target.mRegisterRecommendEt = null;

        // Listeners are removed because each one captured target and would keep the activity
        // reachable from the views.
        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
        viewSendCodeTv.setOnClickListener(null);
        viewSendCodeTv = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
    }
}
