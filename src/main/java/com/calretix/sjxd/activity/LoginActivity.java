/*
 * Phone-and-password login screen plugged into BaseActivity through setLayoutId and initView. The
 * login button checks that phone and password are not empty, makes itself unclickable and calls
 * login, which sends HttpManager.doPhoneLogin. A code of 200 stores the account, login flag,
 * member id and token in SPUtils and opens MainActivity; any other code goes to baseCode. onResume
 * refills the last saved account, the other links open password reset, registration or a WeChat
 * OAuth request, and back needs two presses within two seconds to exit.
 */
package com.calretix.sjxd.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.base.BaseApplication;
import com.calretix.sjxd.bean.LoginBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.StatusBarUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.EditTextWithDel;
import com.calretix.sjxd.view.NoDoubleClickListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Date;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_phone_et)
    EditTextWithDel loginPhoneEt;
    @BindView(R.id.login_psw_et)
    EditTextWithDel loginPswEt;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.ll_psw_login)
    LinearLayout mLlPswLogin;
    @BindView(R.id.ll_code_login)
    LinearLayout mLlCodeLogin;
    @BindView(R.id.login_code_et)
    EditTextWithDel mLoginCodeEt;
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    private Context context;
    String TAG = "LoginActivity";
    private long lastBackPressTime = 0; // 上次点击back键时的时间
    private long exitIntervalMillis = 2000; // 触发退出操作的两次back的最大时间间隔

    @Override
    protected int setLayoutId() {
        // The status bar is made translucent as a side effect of this hook, before it returns the
        // layout.
        StatusBarUtils.translucentStatusBar(this);
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();

        // Kept in a field because the click handlers, onResume and the response callbacks all read
        // it.
        context = this;

        mTvLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Blocks repeat submits while a request is pending; each early return below and
                // both response callbacks must make it clickable again, or the button stays dead.
                mTvLogin.setClickable(false);

                final String phone = loginPhoneEt.getText().toString().trim();
                String password = loginPswEt.getText().toString().trim();
                String code = mLoginCodeEt.getText().toString().trim();

                // 密码登录
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(context, getString(R.string.phone_not_empty));
                    if (mTvLogin != null) {
                        mTvLogin.setClickable(true);
                    }
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShortToast(context, getString(R.string.psw_not_empty));
                    if (mTvLogin != null) {
                        mTvLogin.setClickable(true);
                    }
                    return;
                }
                    login(phone, password);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Prefills the phone saved by the last successful login; the cursor goes to the end so
        // typing continues the number.
        String account = SPUtils.getString(context, "account_sjxd", "");
        if (!TextUtils.isEmpty(account)) {
            loginPhoneEt.setText(account);
            loginPhoneEt.setSelection(account.length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests registered under this activity as their tag.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.forget_psw_tv, R.id.tv_register, R.id.iv_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_psw_tv:
                //忘记密码 验证手机
                Intent intent = new Intent(context, ForgetPasswordActivity.class);
                // Forwards the typed phone number, trimmed, to the reset screen as the phone
                // extra.
                intent.putExtra("phone", loginPhoneEt.getText().toString().trim());
                intent.putExtra("from", "");
                startActivity(intent);
                break;
            case R.id.tv_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.iv_wx_login:
                // send oauth request
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // This only sends the request; nothing in this method waits for or handles the
                // reply.
                BaseApplication.mWXAPI.sendReq(req);
                break;
        }
    }

    /**
     * 处理按键：home键被消费，连按两次返回键退出
     *
     * @param keyCode 键盘代码
     * @param event   按键事件
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // 连按两次返回键退出应用
            case KeyEvent.KEYCODE_BACK:
                long currentTime = new Date().getTime(); // 获取当前时间，单位为毫秒
                // lastBackPressTime starts at 0, so the first press always lands in the toast
                // branch. Example: presses at 10000 ms and 11500 ms differ by 1500, which is under
                // 2000, so the app exits; a second press at 12500 ms instead differs by 2500,
                // shows the toast again and restarts the window from 12500.
                if (currentTime - lastBackPressTime < exitIntervalMillis) {
                    exit();
                    return super.onKeyDown(keyCode, event);
                } else {
                    lastBackPressTime = currentTime;
                    Toast.makeText(LoginActivity.this, getString(R.string.one_more_exit), Toast.LENGTH_SHORT).show();
                }
                break;
            case KeyEvent.KEYCODE_HOME:
                // HOME falls through to return true, so it is reported as consumed.
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    public void login(final String phone, String password) {
        HttpManager.doPhoneLogin(context, phone, password, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // The binding's unbind sets mTvLogin to null and a response can arrive after that,
                // hence the check.
                if (mTvLogin != null) {
                    mTvLogin.setClickable(true);
                }

                // The common envelope is parsed first to read code and msg; only a 200 response is
                // parsed again into the full LoginBean.
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    LoginBean loginBean = new Gson().fromJson(response.body(), LoginBean.class);
                    ToastUtils.showShortToast(context, getString(R.string.login_success));
                    SPUtils.putString(context, "account_sjxd", phone);
                    SPUtils.putBoolean(context, "islogin_sjxd", true);
                    // For a 200 response getData() must be non-null, or these calls throw.
                    SPUtils.putInt(context, "userId_sjxd", loginBean.getData().getMemberId());
                    // The stored token is tokenHead and token joined with nothing between them, so
                    // any separator has to be inside tokenHead.
                    SPUtils.putString(context, "user-token-sjxd", loginBean.getData().getTokenHead() + loginBean.getData().getToken());
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mTvLogin != null) {
                    mTvLogin.setClickable(true);
                }
            }
        });
    }

}
