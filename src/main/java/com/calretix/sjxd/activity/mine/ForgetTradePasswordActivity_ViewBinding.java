/*
 * Connects ForgetTradePasswordActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's field, and attaches debouncing click listeners on send_code_tv and
 * rl_left that call onViewClicked; unbind reverses all of this. send_code_tv is both a field and a
 * click target, so one lookup serves both. The two listener views are kept here because unbind
 * must clear both listeners and the activity holds no field for rl_left.
 */
package com.calretix.sjxd.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.calretix.sjxd.view.EditTextWithDel;

/**
 * Binds ForgetTradePasswordActivity's views and routes the rl_left and send_code_tv clicks to
 * onViewClicked.
 */
public class ForgetTradePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees the null and throws.
     */
    private ForgetTradePasswordActivity target;

    private View rlLeftView;

    private View sendCodeTvView;

    @UiThread
    public ForgetTradePasswordActivity_ViewBinding(final ForgetTradePasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with the quoted field text in its message, when the id is
        // absent or the view has another type, so a layout change fails on first open rather than
        // as a later null.
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mForgetPswPhoneEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_phone_et, "field 'mForgetPswPhoneEt'", EditTextWithDel.class);
        target.mForgetPswCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_code_et, "field 'mForgetPswCodeEt'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'mSendCodeTv' and method 'onViewClicked'");
        target.mSendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'mSendCodeTv'", TextView.class);
        sendCodeTvView = view;
        // DebouncingOnClickListener drops further clicks until its re-enable, posted to the main
        // thread, has run, so a double tap within one frame calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mForgetPswPswEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_psw_et, "field 'mForgetPswPswEt'", EditTextWithDel.class);
        target.mForgetPswConfirmPswEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_confirm_psw_et, "field 'mForgetPswConfirmPswEt'", EditTextWithDel.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
        rlLeftView = view;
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
        ForgetTradePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeft = null;
        target.mTvTitle = null;
        target.mForgetPswPhoneEt = null;
        target.mForgetPswCodeEt = null;
        // After this, the countdown's null checks in onTick and onFinish skip the label.
        target.mSendCodeTv = null;
        target.mForgetPswPswEt = null;
        target.mForgetPswConfirmPswEt = null;
        target.mTvConfirm = null;

        sendCodeTvView.setOnClickListener(null);
        sendCodeTvView = null;
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
    }
}
