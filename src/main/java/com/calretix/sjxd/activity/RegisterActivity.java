/*
 * Registration screen: the user enters a phone number, requests an SMS code, then submits phone,
 * code, password and an optional referrer phone to the server. Requesting a code starts a
 * SendCodeTimer that disables the send label and counts down on it, and sends the code request at
 * once. The register button validates the fields locally before calling register. A 200 response
 * saves the phone under account_sjxd and closes the screen, while other codes go to baseCode;
 * onDestroy cancels OkGo requests tagged with this activity and the timer.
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
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.EditTextWithDel;
import com.calretix.sjxd.view.NoDoubleClickListener;
import com.tencent.bugly.beta.Beta;

public class RegisterActivity extends BaseActivity {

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
    @BindView(R.id.register_phone_et)
    EditTextWithDel mRegisterPhoneEt;
    @BindView(R.id.register_code_et)
    EditTextWithDel mRegisterCodeEt;
    @BindView(R.id.send_code_tv)
    TextView mSendCodeTv;
    @BindView(R.id.register_psw_et)
    EditTextWithDel mRegisterPswEt;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.register_recommend_et)
    EditTextWithDel mRegisterRecommendEt;
    /**
     * Set in both initData and initView; used as the Context for toasts, intents and requests.
     */
    private RegisterActivity activity;
    /**
     * Null until the first code request; onDestroy cancels whichever timer it holds last.
     */
    private SendCodeTimer countDownTimer;
    private final int pageType = 1;

    @Override
    protected void initData() {
        activity = this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("注册");
        activity = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        // Validation stops at the first failing check and shows its toast; register is called only
        // when every check passes.
        mTvRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                String phone = mRegisterPhoneEt.getText().toString().trim();
                String code = mRegisterCodeEt.getText().toString().trim();
                String psw = mRegisterPswEt.getText().toString().trim();
                String recommendPhone = mRegisterRecommendEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(activity, getString(R.string.phone_not_empty));
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(activity, getString(R.string.code_not_empty));
                } else if (TextUtils.isEmpty(psw)) {
                    ToastUtils.showShortToast(activity, getString(R.string.psw_not_empty));
                } else if (psw.length() < 8 || psw.length() > 14) {
                    ToastUtils.showShortToast(activity, getString(R.string.psw_length));
                } else {
                    // An empty referrer field is sent as the string "-1" rather than as an empty
                    // value.
                    register(phone, code, psw, TextUtils.isEmpty(recommendPhone) ? "-1" : recommendPhone);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, then stops the countdown so it no
        // longer updates mSendCodeTv.
        OkGo.getInstance().cancelTag(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Countdown shown on the send-code label; as an inner class it reaches the activity's views
     * and getString directly.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The null check skips the update once mSendCodeTv has been cleared.
            if (mSendCodeTv != null) {
                mSendCodeTv.setText(getString(R.string.send_again));
                mSendCodeTv.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mSendCodeTv != null) {
                mSendCodeTv.setClickable(false);
                // The cast applies before the division, so this is (int) millis / 1000 - 1: with
                // 61050 ms total the first tick gives 61 - 1 = 60, and any value under 1000 ms
                // gives -1, clamped to 0 below.
                int seconds = (int) millisUntilFinished / 1000 - 1;
                mSendCodeTv.setText((seconds >= 0 ? seconds : 0) + "s");
            }
        }
    }

    @OnClick({R.id.send_code_tv, R.id.tv_agreement, R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code_tv:
                String phone = mRegisterPhoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(activity, getString(R.string.phone_not_empty));
                } else {
                    //开始倒计时
                    countDownTimer = new SendCodeTimer(61050, 1000);
                    // The timer starts before the request is sent and does not depend on its
                    // result, so the label stays locked for about 61 seconds even if sending
                    // fails.
                    countDownTimer.start();
                    sendVerifyCode(phone);
                }
                break;
            case R.id.tv_agreement:
                // Type 1 is read by TextActivity as its content type and passed on to its content
                // request.
                Intent intent = new Intent(activity, TextActivity.class);
                intent.putExtra("title", getString(R.string.user_privacy_terms));
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks Bugly to check for an app upgrade each time this screen resumes.
        Beta.checkUpgrade();
    }

    /**
     * 注册
     *
     * @param phone
     * @param code
     * @param psw
     * @param recommendPhone
     */
    public void register(final String phone, String code, String psw, String recommendPhone) {
        // Only phone is final because only it is read inside the callback, to be saved after a 200
        // response.
        HttpManager.doRegister(activity, psw, phone, recommendPhone, code, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ToastUtils.showShortToast(activity, parseBean.getMsg());
                    SPUtils.putString(activity, "account_sjxd", phone);
                    finish();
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

    /**
     * No onError override here, so failures get only BaseStringCallback's default handling while
     * the countdown keeps running.
     */
    public void sendVerifyCode(String phone) {
        HttpManager.sendVerifyCode(activity, phone, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ToastUtils.showShortToast(activity, "短信验证码发送成功，请查收短信！");
                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }
        });
    }
}
