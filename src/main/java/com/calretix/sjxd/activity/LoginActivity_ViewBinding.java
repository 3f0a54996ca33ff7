/*
 * Looks up LoginActivity's seven bound views in the source view and assigns them to its fields,
 * then hooks the forget-password, register and WeChat views so that their clicks reach
 * onViewClicked through debouncing listeners. Those three views are held in fields because unbind
 * must reach them again to remove their listeners. unbind also nulls every view field on the
 * activity and can run only once.
 */
package com.calretix.sjxd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calretix.sjxd.R;
import com.calretix.sjxd.view.EditTextWithDel;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * One field per click-bound view; the shared local below is overwritten by each lookup, so
     * these fields keep each view reachable.
     */
    private View forgetPswView;
    private View registerView;
    private View wxLoginView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view is not of
        // the requested type.
        target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'loginPhoneEt'", EditTextWithDel.class);
        target.loginPswEt = Utils.findRequiredViewAsType(source, R.id.login_psw_et, "field 'loginPswEt'", EditTextWithDel.class);
        target.sendCodeTv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
        target.mLlPswLogin = Utils.findRequiredViewAsType(source, R.id.ll_psw_login, "field 'mLlPswLogin'", LinearLayout.class);
        target.mLlCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_code_login, "field 'mLlCodeLogin'", LinearLayout.class);
        target.mLoginCodeEt = Utils.findRequiredViewAsType(source, R.id.login_code_et, "field 'mLoginCodeEt'", EditTextWithDel.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.forget_psw_tv, "method 'onViewClicked'");
        forgetPswView = view;
        // The debouncing listener drops a click that follows another too closely, and the
        // anonymous class holds the activity as its captured target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'onViewClicked'");
        wxLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind call throw rather than null the fields
        // twice.
        this.target = null;

        target.loginPhoneEt = null;
        target.loginPswEt = null;
        target.sendCodeTv = null;
        target.mLlPswLogin = null;
        target.mLlCodeLogin = null;
        target.mLoginCodeEt = null;
        // After this the activity's mTvLogin is null, which is why LoginActivity checks it before
        // use in its response callbacks.
        target.mTvLogin = null;

        // Removing the listeners drops their references to the activity through the captured
        // target.
        forgetPswView.setOnClickListener(null);
        forgetPswView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
    }
}
