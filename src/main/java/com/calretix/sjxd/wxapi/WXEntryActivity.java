package com.calretix.sjxd.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseApplication;
import com.calretix.sjxd.bean.LoginBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's answer to the sign-in that LoginActivity asks for. A granted code is exchanged for an
 * access token, the token for the WeChat profile, and the profile for an app login
 * (/sso/trilateralLogin), which is stored as LoginActivity stores a phone login before the main
 * screen opens. A refusal, a cancel or any failure just closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // An intent that is not WeChat's answer has nothing to handle.
        if (!BaseApplication.mWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BaseApplication.mWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /**
     * 微信access_token: WeChat answers {access_token, openid, …}, or {errcode, errmsg} on failure.
     */
    private void getAccessToken(String code) {
        HttpManager.getWxLoginData(context, code, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                JsonObject token = new Gson().fromJson(response.body(), JsonObject.class);
                if (token.has("access_token")) {
                    getWxUserInfo(token.get("access_token").getAsString(), token.get("openid").getAsString());
                } else {
                    ToastUtils.showShortToast(context, token.get("errmsg").getAsString());
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                finish();
            }
        });
    }

    /**
     * 微信用户信息: {openid, nickname, sex (1 male, 2 female, 0 unknown), headimgurl, …}.
     */
    private void getWxUserInfo(String accessToken, String openId) {
        HttpManager.getWxUserInfoData(context, accessToken, openId, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                JsonObject user = new Gson().fromJson(response.body(), JsonObject.class);
                if (user.has("openid")) {
                    // The openid names the account on the app's server.
                    otherLogin(user.get("openid").getAsString(), user.get("nickname").getAsString(),
                            user.get("sex").getAsInt(), user.get("headimgurl").getAsString());
                } else {
                    ToastUtils.showShortToast(context, user.get("errmsg").getAsString());
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                finish();
            }
        });
    }

    /**
     * 第三方登陆: answers like /sso/login, and is stored the same way.
     */
    private void otherLogin(String openId, String nickname, int sex, String headImgUrl) {
        HttpManager.doOtherLogin(context, openId, nickname, sex, headImgUrl, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    LoginBean loginBean = new Gson().fromJson(response.body(), LoginBean.class);
                    ToastUtils.showShortToast(context, getString(R.string.login_success));
                    SPUtils.putBoolean(context, "islogin_sjxd", true);
                    SPUtils.putInt(context, "userId_sjxd", loginBean.getData().getMemberId());
                    SPUtils.putString(context, "user-token-sjxd", loginBean.getData().getTokenHead() + loginBean.getData().getToken());
                    // The login screen is still below this one: a new task leaves nothing to go
                    // back to.
                    startActivity(new Intent(context, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    // Not a BaseActivity, so no baseCode: the server's message is shown directly.
                    ToastUtils.showShortToast(context, parseBean.getMsg());
                }
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
