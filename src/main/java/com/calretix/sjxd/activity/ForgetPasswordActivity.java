/*
 * Resets a password by phone number. The user requests an SMS code, then submits it with a new
 * password entered twice, and the screen closes when the server answers with code 200. The phone
 * field is prefilled from the "phone" extra. The title reads "set login password" when "from" is
 * "login" and "forget password" otherwise. A 60-second timer locks the send button while it counts
 * and unlocks it at the end. Local checks run in a fixed order; the first failure shows a toast
 * and no request is sent.
 */
package com.calretix.sjxd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.EditTextWithDel;
import com.calretix.sjxd.view.NoDoubleClickListener;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.forget_psw_phone_et)
    EditTextWithDel mForgetPswPhoneEt;
    @BindView(R.id.forget_psw_code_et)
    EditTextWithDel mForgetPswCodeEt;
    @BindView(R.id.send_code_tv)
    TextView mSendCodeTv;
    @BindView(R.id.forget_psw_psw_et)
    EditTextWithDel mForgetPswPswEt;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.forget_psw_confirm_psw_et)
    EditTextWithDel mForgetPswConfirmPswEt;

    /**
     * Assigned in both initView and initData; used as the context for toasts and requests inside
     * callbacks.
     */
    private ForgetPasswordActivity activity;
    private String from;
    private CodeCountDownTimer codeTimer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    protected void initView() {
        super.initView();

        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        activity = this;
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        String phone = intent.getStringExtra("phone");
        mForgetPswPhoneEt.setText(phone);
        // Places the cursor after the prefilled number.
        mForgetPswPhoneEt.setSelection(phone.length());
        //从登录界面进入时为设置登录密码，否则为忘记密码
        mTvTitle.setText("login".equals(from) ? getResources().getString(R.string.set_login_psw) : getResources().getString(R.string.forget_psw));
        //完成
        mTvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String phone = mForgetPswPhoneEt.getText().toString().trim();
                String code = mForgetPswCodeEt.getText().toString().trim();
                String newPsw = mForgetPswPswEt.getText().toString().trim();
                String confirmPsw = mForgetPswConfirmPswEt.getText().toString().trim();
                // Checks run from top to bottom and only the first failure is reported. The order
                // is: phone, code, password present, length 8 to 14 after trimming, confirmation
                // present, then equality. For length, 7 characters fails, 8 and 14 pass, and 15
                // fails.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(activity, getString(R.string.phone_not_empty));
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(activity, getString(R.string.code_not_empty));
                } else if (TextUtils.isEmpty(newPsw)) {
                    ToastUtils.showShortToast(activity, getString(R.string.psw_not_empty));
                } else if (newPsw.length() < 8 || newPsw.length() > 14) {
                    ToastUtils.showShortToast(activity, getString(R.string.psw_length));
                } else if (TextUtils.isEmpty(confirmPsw)) {
                    ToastUtils.showShortToast(activity, getString(R.string.psw_confirm_not_empty));
                } else if (!confirmPsw.equals(newPsw)) {
                    ToastUtils.showShortToast(activity, getString(R.string.two_psw_mismatches));
                } else {
                    // Sent only after every check passes, with both the new and the confirmed
                    // password. On code 200 the server's message is shown and the screen closes;
                    // any other code goes to baseCode with the server's code and message.
                    HttpManager.doResetPassword(activity, 1, phone, code, newPsw, confirmPsw, new BaseStringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            ParseBean parseBean = Parse.parseCommon(response.body());
                            if (parseBean.getCode() == 200) {
                                ToastUtils.showShortToast(activity, parseBean.getMsg());
                                finish();
                            } else {
                                baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        activity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
        // Stops the countdown so it no longer ticks after the screen is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rl_left, R.id.send_code_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.rl_left:
                finish();
                break;
            //发送验证码
            case R.id.send_code_tv:
                String phone = mForgetPswPhoneEt.getText().toString().trim();
                // Only emptiness is checked here; the number's format is not checked locally.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(activity, getString(R.string.phone_not_empty));
                } else {
                    // The timer starts before the request and does not depend on its outcome, so
                    // the button stays locked for the full minute even if sending fails.
                    codeTimer = new CodeCountDownTimer(60 * 1000 + 50, 1000);
                    codeTimer.start();
                    HttpManager.sendVerifyCode(activity, phone, new BaseStringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            // Code 200 shows a local success string; any other code goes to
                            // baseCode with the server's code and message.
                            ParseBean parseBean = Parse.parseCommon(response.body());
                            if (parseBean.getCode() == 200) {
                                ToastUtils.showShortToast(activity, getString(R.string.msg_send_success));
                            } else {
                                baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });
                }
                break;
        }
    }


    //验证码按钮
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the resend label and makes the button clickable again. The field is
            // null-checked because the binding may have cleared it before the timer ends.
            if (mSendCodeTv != null) {
                mSendCodeTv.setText(getString(R.string.send_again));
                mSendCodeTv.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mSendCodeTv != null) {
                // Clickability is set off again on each tick, so taps on send are ignored until
                // onFinish restores it.
                mSendCodeTv.setClickable(false);
                // Starting from 60050 ms, the first tick reads just under 60050: 60 minus 1 shows
                // 59s. The last tick, near 1050 ms, shows 0s before onFinish runs.
                int seconds = (int) millisUntilFinished / 1000 - 1;
                mSendCodeTv.setText(seconds + "s");
            }
        }
    }
}
