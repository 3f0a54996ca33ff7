/*
 * Runs the screen that changes the account's bound phone number. The send-code button checks that
 * a phone was typed, starts a 61-second countdown on itself and asks the server to send a code to
 * that phone. The confirm button checks both fields and posts the phone, the code and the user id
 * stored in preferences; a reply code of 200 shows a toast and closes the screen. The countdown
 * timer is kept in a field so onDestroy can stop it.
 */
package com.calretix.sjxd.activity.mine;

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

public class ModifyBindPhoneActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.phone_et)
    EditTextWithDel mModifyPhoneEt;
    @BindView(R.id.code_et)
    EditTextWithDel mModifyCodeEt;
    @BindView(R.id.send_code_tv)
    TextView mSendCodeTv;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;


    /**
     * Used as the Context inside the anonymous listeners and callbacks. Both initData and initView
     * set it.
     */
    private ModifyBindPhoneActivity activity;
    /**
     * Read from preferences under "userId_sjxd", falling back to 0 when nothing is stored.
     */
    private int userId;
    /**
     * Holds only the most recent countdown, because each send-code click replaces it. It stays
     * null until the first send, which is why onDestroy checks it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void initData() {
        activity = this;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("修改绑定手机号");
        activity = this;
        userId = SPUtils.getInt(activity, "userId_sjxd", 0);
        mTvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String phone = mModifyPhoneEt.getText().toString().trim();
                String code = mModifyCodeEt.getText().toString().trim();
                // The phone is checked before the code, so only the first empty field gets a toast
                // and nothing is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(activity, getString(R.string.phone_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(activity, getString(R.string.code_not_empty));
                    return;
                }
                requestModifyBindPhone(phone, code);
            }
        });
        mSendCodeTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String phone = mModifyPhoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(activity, getString(R.string.phone_not_empty));
                    return;
                }
                // Counts down 61050 ms and ticks every 1000 ms. The cast applies before the
                // division, so a first tick near 61050 ms shows 61 - 1 = "60s". The timer starts
                // before the request is sent and runs whether or not the request succeeds.
                mCountDownTimer = new CountDownTimer(61050, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Clickable is cleared on every tick so the button stays disabled for the
                        // whole countdown, and onFinish turns it back on. Near the end, 950 ms
                        // gives 0 - 1 = -1, which Math.max clamps to "0s".
                        mSendCodeTv.setClickable(false);
                        mSendCodeTv.setText(Math.max((int) millisUntilFinished / 1000 - 1, 0) + "s");
                    }

                    @Override
                    public void onFinish() {
                        mSendCodeTv.setText(getString(R.string.send_again));
                        mSendCodeTv.setClickable(true);
                    }
                }.start();
                // Runs at the same time as the countdown. A reply code of 200 only shows a toast,
                // and any other code goes to baseCode with the server's message.
                HttpManager.sendVerifyCode(activity, phone, new BaseStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        ParseBean parseBean = Parse.parseCommon(response.body());
                        if (parseBean.getCode() == 200) {
                            ToastUtils.showShortToast(activity, getString(R.string.msg_send_success));
                        } else {
                            baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_modify_bind_phone;
    }


    /**
     * The back area in the title bar closes the screen without sending anything.
     */
    @OnClick({R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;

        }
    }

    private void requestModifyBindPhone(String phone, String code) {
        // Reads the user id from preferences again, with the same key and default 0, rather than
        // using the userId field.
        HttpManager.doModifyBindPhone(activity, SPUtils.getInt(activity, "userId_sjxd", 0), phone, code, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                // On success the screen finishes. Any other code leaves the inputs in place for
                // another try.
                if (parseBean.getCode() == 200) {
                    ToastUtils.showShortToast(activity, "修改成功");
                    finish();
                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer touch the button once the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
