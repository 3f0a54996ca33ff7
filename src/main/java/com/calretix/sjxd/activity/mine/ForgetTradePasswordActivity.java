/*
 * Resets the trade password in two requests: the send-code button asks for an SMS code for the
 * phone in the field and starts a one-minute countdown on its label, then the confirm button
 * checks the four fields in order and submits phone, code and both password entries.
 * ForgetTradePasswordActivity_ViewBinding fills the view fields, and onCreate attaches it.
 * initData sets context before initView reads preferences with it. Both requests treat response
 * code 200 as success and pass every other code, with its message, to baseCode. onDestroy cancels
 * OkGo requests tagged with this activity and stops the countdown.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.EditTextWithDel;
import com.calretix.sjxd.view.NoDoubleClickListener;

/**
 * 重置交易密码: the bound phone gets an SMS code, and the code sets a new six-character trade
 * password (doResetPassword with type 2; type 1 is the login password of ForgetPasswordActivity).
 */
public class ForgetTradePasswordActivity extends BaseActivity {

    /**
     * doResetPassword type of the trade password.
     */
    private static final int RESET_TYPE_TRADE = 2;

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.forget_psw_phone_et)
    EditTextWithDel mForgetPswPhoneEt;
    @BindView(R.id.forget_psw_code_et)
    EditTextWithDel mForgetPswCodeEt;
    @BindView(R.id.send_code_tv)
    TextView mSendCodeTv;
    @BindView(R.id.forget_psw_psw_et)
    EditTextWithDel mForgetPswPswEt;
    @BindView(R.id.forget_psw_confirm_psw_et)
    EditTextWithDel mForgetPswConfirmPswEt;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Set to this activity in initData; the click handlers and both HTTP callbacks use it for
     * toasts, strings and requests.
     */
    private Context context;
    /**
     * Each send-code click replaces this with a new timer; onDestroy cancels whichever one is held
     * and clears the field.
     */
    private CodeCountDownTimer codeTimer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_trade_password;
    }

    @Override
    protected void initData() {
        context = this;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("重置交易密码");
        // The phone saved by the Mine page; empty when it has not loaded yet.
        String phone = SPUtils.getString(context, "phone_sjxd", "");
        mForgetPswPhoneEt.setText(phone);
        // Puts the cursor after the saved number; with an empty value the length is 0 and the
        // cursor sits at the start.
        mForgetPswPhoneEt.setSelection(phone.length());
        // Values are trimmed before checking, so a password typed as ' 123456 ' counts as six
        // characters and is sent without the spaces.
        mTvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String phone = mForgetPswPhoneEt.getText().toString().trim();
                String code = mForgetPswCodeEt.getText().toString().trim();
                String newPsw = mForgetPswPswEt.getText().toString().trim();
                String confirmPsw = mForgetPswConfirmPswEt.getText().toString().trim();
                // Only the first failing check is toasted; nothing is sent until all pass.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(context, getString(R.string.phone_not_empty));
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(context, getString(R.string.code_not_empty));
                } else if (TextUtils.isEmpty(newPsw)) {
                    ToastUtils.showShortToast(context, "密码不能为空");
                } else if (newPsw.length() != 6) {
                    ToastUtils.showShortToast(context, "交易密码长度必须为6个字符！");
                } else if (TextUtils.isEmpty(confirmPsw)) {
                    ToastUtils.showShortToast(context, "确认密码不能为空");
                } else if (!confirmPsw.equals(newPsw)) {
                    ToastUtils.showShortToast(context, "两次密码输入不一致");
                } else {
                    resetTradePassword(phone, code, newPsw, confirmPsw);
                }
            }
        });
    }

    /**
     * Called only after every check in the confirm listener has passed, so confirmPsw always
     * equals newPsw here. A 200 toasts the server's own message and closes the screen; on any
     * other code the fields keep their text, so the user can correct them and submit again.
     */
    private void resetTradePassword(String phone, String code, String newPsw, String confirmPsw) {
        HttpManager.doResetPassword(context, RESET_TYPE_TRADE, phone, code, newPsw, confirmPsw, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ToastUtils.showShortToast(context, parseBean.getMsg());
                    finish();
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }
        });
    }

    /**
     * Both clicks arrive through the binding's DebouncingOnClickListener.
     */
    @OnClick({R.id.rl_left, R.id.send_code_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            //发送验证码
            case R.id.send_code_tv:
                String phone = mForgetPswPhoneEt.getText().toString().trim();
                // Only emptiness is checked; the trimmed text goes to sendVerifyCode with no
                // format check.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(context, getString(R.string.phone_not_empty));
                } else {
                    // The button stays locked for the whole minute, whatever the request answers.
                    codeTimer = new CodeCountDownTimer(60 * 1000 + 50, 1000);
                    codeTimer.start();
                    HttpManager.sendVerifyCode(context, phone, new BaseStringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            ParseBean parseBean = Parse.parseCommon(response.body());
                            if (parseBean.getCode() == 200) {
                                ToastUtils.showShortToast(context, getString(R.string.msg_send_success));
                            } else {
                                baseCode(context, parseBean.getCode(), parseBean.getMsg());
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending OkGo requests whose tag is this activity, so their callbacks do not toast
        // or call finish() on a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        // Cancelling stops further onTick and onFinish calls; the null check covers a screen
        // closed before any code was requested.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches ForgetTradePasswordActivity_ViewBinding, which fills the @BindView fields and
        // routes the rl_left and send_code_tv clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    //验证码按钮
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mSendCodeTv != null) {
                mSendCodeTv.setText(getString(R.string.send_again));
                // The button becomes clickable again only here, after the full countdown; onTick
                // disables it on every tick.
                mSendCodeTv.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A tick can still arrive after unbind() has cleared the field.
            if (mSendCodeTv != null) {
                mSendCodeTv.setClickable(false);
                // Casts before dividing, then subtracts one: 30 400 ms left gives 30 - 1, shown as
                // '29s', so the label runs one second below the whole seconds left.
                mSendCodeTv.setText(((int) millisUntilFinished / 1000 - 1) + "s");
            }
        }
    }
}
