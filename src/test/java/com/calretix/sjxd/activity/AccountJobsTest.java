/*
 * Drives the account screens under Robolectric against ServerHelper's server, which is reset
 * before each test. Each test builds a screen, fills fields with type, clicks, then checks the
 * toast, the next started activity and the login state kept through SPUtils. A login counts as
 * done when three values are stored: the login flag, the user id and a token starting with "Bearer
 * ". Validation tests click again after each field is filled and read the latest toast each time.
 * The WeChat test builds the SDK's answer by hand, feeds it to WXEntryActivity, then looks for a
 * member with an openid in the server's table.
 */
package com.calretix.sjxd.activity;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.mine.SystemSettingsActivity;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.wxapi.WXEntryActivity;
import com.google.gson.JsonElement;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4–9: log in, WeChat sign-in, register, the terms, reset the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The Robolectric application, fetched again in each setUp; SPUtils reads and writes its
     * preferences, and it is the context for the intents built here.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs first so every test begins from the reset server state, not whatever an earlier
        // test logged in or changed.
        ServerHelper.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The "from" extra is "start", the same value StartJobsTest finds on the login intent the
     * splash sends, and setup runs the full lifecycle so the views can be clicked at once.
     */
    private LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("from", "start"))
                .setup().get();
    }

    /**
     * The cast assumes the id names an EditText; any other view type throws ClassCastException.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void logInWithPhoneAndPasswordOpensMain() {
        LoginActivity login = openLogin();
        type(login, R.id.login_phone_et, ServerHelper.DEMO_PHONE);
        type(login, R.id.login_psw_et, ServerHelper.DEMO_PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        waitForToast("登录成功");
        // getNextStartedActivity takes the first queued intent, so MainActivity must be the first
        // screen the login started.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPUtils.getBoolean(app, "islogin_sjxd", false));
        assertEquals(1, SPUtils.getInt(app, "userId_sjxd", 0));
        // The stored token keeps its "Bearer " prefix rather than only the bare token.
        assertTrue(SPUtils.getString(app, "user-token-sjxd", "").startsWith("Bearer "));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_login).performClick();
        // With both fields empty, the phone check runs first, so its message is the one shown and
        // no request is made.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_et, ServerHelper.DEMO_PHONE);
        ServerHelper.later();
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_psw_et, "wrong-password");
        ServerHelper.later();
        login.findViewById(R.id.tv_login).performClick();
        // With both fields filled the request reaches the server, and the server's refusal text is
        // what the toast shows; after it, the login flag stays false and no screen has been
        // started.
        waitForToast("账号或密码错误");
        assertFalse(SPUtils.getBoolean(app, "islogin_sjxd", false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatSignInRunsTheAnswerThroughOAuthToALogin() throws Exception {
        LoginActivity login = openLogin();
        // WeChat is not installed here: the SDK hands the request to nobody
        login.findViewById(R.id.iv_wx_login).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());

        // WeChat's answer, sent the way the WeChat app sends it through the SDK
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode123";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Adds the token key and value pair the WeChat SDK puts on the messages it sends, as a
        // real answer from the app would carry.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Aims the answer at this app's package, with content naming the app id from
        // BaseApplication, as the SDK addresses it.
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + com.calretix.sjxd.base.BaseApplication.WX_APP_ID;
        // send starts an activity from the application context; Robolectric records that intent
        // instead of running it, so it is read back from the application's shadow and used to
        // build WXEntryActivity.
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();

        // Waits for the intent WXEntryActivity starts once its requests have been answered.
        Intent main = ServerHelper.waitForStarted(entry);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(SPUtils.getBoolean(app, "islogin_sjxd", false));
        int memberId = SPUtils.getInt(app, "userId_sjxd", 0);
        // made becomes true, and stays true through |=, once a member has the stored id and an
        // openid field. Example: stored id 7 with members [{memberId:1}, {memberId:7, openid:...}]
        // sets it on the second row.
        boolean made = false;
        for (JsonElement m : ServerHelper.db().getAsJsonArray("members")) {
            made |= m.getAsJsonObject().get("memberId").getAsInt() == memberId && m.getAsJsonObject().has("openid");
        }
        assertTrue(made);
    }

    @Test
    public void registerWithTheSmsCodeMakesAMemberWhoCanLogIn() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_register).performClick();
        // follow returns the screen the login started, typed as RegisterActivity.
        RegisterActivity register = follow(login, RegisterActivity.class);
        String phone = "13911112222";
        type(register, R.id.register_phone_et, phone);
        register.findViewById(R.id.send_code_tv).performClick();
        waitForToast("短信验证码发送成功，请查收短信！");
        // The code is read back from the server for this phone, so the send request must have been
        // answered first, which the success toast above shows.
        type(register, R.id.register_code_et, ServerHelper.smsCode(phone));
        type(register, R.id.register_psw_et, "newpass123");
        type(register, R.id.register_recommend_et, "SJ100001");
        // Registration succeeds with this referral code filled in.
        register.findViewById(R.id.tv_register).performClick();
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // The new phone is stored as the account, which is what fills the phone field on the next
        // login screen checked below.
        assertEquals(phone, SPUtils.getString(app, "account_sjxd", ""));

        LoginActivity again = openLogin();
        assertEquals(phone, ((EditText) again.findViewById(R.id.login_phone_et)).getText().toString());
        type(again, R.id.login_psw_et, "newpass123");
        again.findViewById(R.id.tv_login).performClick();
        // The second login must reach MainActivity, which shows the new member's password works.
        follow(again, MainActivity.class);
    }

    @Test
    public void registerChecksItsFieldsAndTheServerRefusesAWrongCode() {
        // Built without an intent, so the screen has no extras and every field starts empty.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.send_code_tv).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // The send button just showed the same text, so toasts are cleared to make sure the next
        // one comes from the register button.
        ShadowToast.reset();
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // The register checks run in order: phone, code, password, then password length. Each
        // click stops at the first empty or bad field, so filling one field at a time brings up
        // the next message.
        type(register, R.id.register_phone_et, "13911113333");
        ServerHelper.later();
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_code_et, "000000");
        ServerHelper.later();
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_psw_et, "short");
        ServerHelper.later();
        register.findViewById(R.id.tv_register).performClick();
        // "short" has 5 characters and fails the 8 to 14 rule; "longenough1" has 11 and passes it.
        assertEquals("密码长度为8-14位", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_psw_et, "longenough1");
        ServerHelper.later();
        register.findViewById(R.id.tv_register).performClick();
        // Only the server can refuse the code "000000"; after its refusal the screen stays open.
        waitForToast("验证码错误或已失效");
        assertFalse(register.isFinishing());
    }

    @Test
    public void theTermsShowTheServersAgreement() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.tv_agreement).performClick();
        TextActivity terms = follow(register, TextActivity.class);
        // The terms text is filled in only after the request returns, so the test waits until
        // tv_content holds something.
        ServerHelper.waitFor(() -> ((TextView) terms.findViewById(R.id.tv_content)).getText().length() > 0);
        assertEquals("用户协议", ((TextView) terms.findViewById(R.id.tv_text_title)).getText().toString());
        assertTrue(((TextView) terms.findViewById(R.id.tv_content)).getText().toString().startsWith("欢迎使用本商城"));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.login_phone_et, ServerHelper.DEMO_PHONE);
        // The phone is typed here and not on the reset screen, so the reset screen has to receive
        // it from the login screen for its send button to work.
        login.findViewById(R.id.forget_psw_tv).performClick();
        ForgetPasswordActivity reset = follow(login, ForgetPasswordActivity.class);
        reset.findViewById(R.id.send_code_tv).performClick();
        waitForToast("验证码已发送");
        type(reset, R.id.forget_psw_code_et, ServerHelper.smsCode(ServerHelper.DEMO_PHONE));
        type(reset, R.id.forget_psw_psw_et, "changed12345");
        type(reset, R.id.forget_psw_confirm_psw_et, "changed12345");
        reset.findViewById(R.id.tv_confirm).performClick();
        waitForToast("密码重置成功");
        assertTrue(reset.isFinishing());
        // Logging in directly with the new password shows the server stored it.
        ServerHelper.login(ServerHelper.DEMO_PHONE, "changed12345");
    }

    @Test
    public void resetChecksTheConfirmation() {
        // Gives the phone and an empty "from" extra directly, so the checks can be driven without
        // going through the login screen.
        Intent intent = new Intent(app, ForgetPasswordActivity.class).putExtra("phone", ServerHelper.DEMO_PHONE).putExtra("from", "");
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        type(reset, R.id.forget_psw_code_et, "123456");
        type(reset, R.id.forget_psw_psw_et, "changed12345");
        reset.findViewById(R.id.tv_confirm).performClick();
        // Code and new password are filled, so the first check to fail is the empty confirmation;
        // a different confirmation then hits the mismatch check.
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.forget_psw_confirm_psw_et, "changed54321");
        ServerHelper.later();
        reset.findViewById(R.id.tv_confirm).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutEndsTheSessionAndGoesToLogin() throws Exception {
        ServerHelper.loginDemo();
        // Read before logout, because logout clears the stored token, as asserted below.
        String token = SPUtils.getString(app, "user-token-sjxd", "");
        SystemSettingsActivity settings = Robolectric.buildActivity(SystemSettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        follow(settings, LoginActivity.class);
        assertEquals("登出成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getBoolean(app, "islogin_sjxd", true));
        assertEquals("", SPUtils.getString(app, "user-token-sjxd", null));
        assertTrue(settings.isFinishing());
        // Sending the logout request again with the old token gets 401, so the server ended the
        // session, not only the client.
        assertEquals(401, ServerHelper.codeFor("/mall-portal/sso/logout", token));
    }
}
