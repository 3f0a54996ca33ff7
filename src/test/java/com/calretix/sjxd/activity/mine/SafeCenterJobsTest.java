/*
 * Exercises the security centre and the screens it leads to under Robolectric, against the stub
 * server. Each test starts logged in as the demo member with no trade password. Screens are either
 * built directly or reached by tapping a row and following the started activity. openSafeCenter
 * waits for the statuses to load, and comeBack pauses and resumes the centre so it reloads after a
 * child screen finishes. Results are checked in views, toasts and dialogs, in the member record on
 * the server, and in SPUtils.
 */
package com.calretix.sjxd.activity.mine;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static com.calretix.sjxd.ServerHelper.waitForToast;
import static com.calretix.sjxd.activity.mine.SettingsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.ForgetPasswordActivity;
import com.calretix.sjxd.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 60–64: the security centre, identity, the login password, setting and resetting the trade
 * password; the rules and the routing by status that they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeCenterJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        // the seed's demo member has a trade password (to withdraw with): these jobs start without one
        ServerHelper.setMember(1, "tradePassword", "\"\"");
        // setMember takes JSON text, so the escaped quotes above store an empty string. The trade
        // password is cleared on the server before the demo member logs in.
        ServerHelper.loginDemo();
        app = RuntimeEnvironment.getApplication();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * setText puts the whole value in at once. These screens check their fields only on confirm,
     * as the rule tests show.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Takes the next intent the activity started; getNextStartedActivity returns null if the tap
     * started nothing, so the call chain then fails.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The security centre as Settings starts it, once its statuses have loaded. */
    private ActivityController<SafeCenterActivity> openSafeCenter() {
        // setup() runs create, start and resume. The controller is returned so tests can pause and
        // resume the centre later.
        ActivityController<SafeCenterActivity> controller =
                Robolectric.buildActivity(SafeCenterActivity.class, new Intent(app, SafeCenterActivity.class)).setup();
        SafeCenterActivity centre = controller.get();
        // Both rows start empty and fill in as the statuses arrive, so the centre counts as loaded
        // only when neither is empty.
        waitFor(() -> !text(centre, R.id.tv_trade_psw).isEmpty() && !text(centre, R.id.tv_verify).isEmpty());
        return controller;
    }

    /** The screen comes back to the front, as after the screen it started finishes. */
    private static void comeBack(ActivityController<SafeCenterActivity> controller, int id, String label) {
        // Pausing and resuming runs the centre's resume path, and the wait shows it reloads the
        // statuses until the row reads the expected label.
        controller.pause().resume();
        waitFor(() -> label.equals(text(controller.get(), id)));
    }

    @Test
    public void theSecurityCentreShowsTheStatusesAndAsksForIdentityFirst() {
        SystemSettingsActivity settings = Robolectric.buildActivity(SystemSettingsActivity.class).setup().get();
        tap(settings, R.id.ll_safe_center);
        SafeCenterActivity centre = follow(settings, SafeCenterActivity.class);
        waitFor(() -> "未认证".equals(text(centre, R.id.tv_verify)));
        assertEquals("未设置", text(centre, R.id.tv_bank));
        // For this member one binding row already reads as set from the seed, even though identity
        // is not verified.
        assertEquals("已设置", text(centre, R.id.tv_zfb));
        assertEquals("未设置", text(centre, R.id.tv_weChat));
        assertEquals("未设置", text(centre, R.id.tv_trade_psw));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_login_psw).getVisibility());
        // An unverified member stores status 1 under id_card_status_sjxd. Each binding row then
        // refuses with a toast, and only the verify row opens a screen.
        assertEquals(1, SPUtils.getInt(app, "id_card_status_sjxd", 0));

        tap(centre, R.id.ll_bank_card);
        assertEquals("绑定银行卡之前须进行身份认证！", ShadowToast.getTextOfLatestToast());
        tap(centre, R.id.ll_zfb);
        assertEquals("绑定支付宝之前须进行身份认证！", ShadowToast.getTextOfLatestToast());
        tap(centre, R.id.ll_weChat);
        assertEquals("绑定微信之前须进行身份认证！", ShadowToast.getTextOfLatestToast());
        tap(centre, R.id.ll_verify);
        assertEquals(VerificationOfIdentityActivity.class.getName(), started(centre));
    }

    @Test
    public void eachRowGoesWhereItsStatusSays() throws Exception {
        // Gives member 2 a bank card and a binding of type 3 before it logs in, so those rows read
        // as set.
        ServerHelper.setTable("bankCards", "[{\"memberId\":2,\"bankId\":1,\"bankName\":\"中国工商银行\",\"bankCode\":\"6222000000000002\","
                + "\"bankBranch\":\"武汉分行\",\"bankLocation\":\"湖北省武汉市\",\"bankPhone\":\"13800000002\"}]");
        ServerHelper.setTable("bindings", "[{\"memberId\":2,\"type\":3,\"name\":\"王推荐\",\"code\":\"wx0002\",\"url\":\"\"}]");
        // Member 2 is verified, so the stored status becomes 2. Each row then opens its own
        // screen, and the verify row only toasts that verification has passed.
        ServerHelper.login("13800000002", "refer123456");
        // The phone is stored by hand because the Mine tab, which normally stores it, is never
        // opened here. The reset screen reached below reads it.
        SPUtils.putString(app, "phone_sjxd", "13800000002");
        SafeCenterActivity centre = openSafeCenter().get();
        assertEquals("已认证", text(centre, R.id.tv_verify));
        assertEquals("已设置", text(centre, R.id.tv_bank));
        assertEquals("未设置", text(centre, R.id.tv_zfb));
        assertEquals("已设置", text(centre, R.id.tv_weChat));
        assertEquals(2, SPUtils.getInt(app, "id_card_status_sjxd", 0));

        tap(centre, R.id.ll_verify);
        assertEquals("身份认证已通过！", ShadowToast.getTextOfLatestToast());
        tap(centre, R.id.ll_bank_card);
        assertEquals(ManagementOfBankCardActivity.class.getName(), started(centre));
        tap(centre, R.id.ll_zfb);
        assertEquals(AddAliPayActivity.class.getName(), started(centre));
        tap(centre, R.id.ll_weChat);
        assertEquals(AddWeChatActivity.class.getName(), started(centre));
        tap(centre, R.id.ll_trade_psw);
        assertEquals(SetTradePswActivity.class.getName(), started(centre));

        // The login-password row asks first in a dialog. Confirm leads to changing the password;
        // cancel opens the forgotten-password screen with the stored phone as its phone extra.
        tap(centre, R.id.ll_login_psw);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("选择您即将要进行的操作", dialogText(choice, R.id.simple_dialog_message_tv));
        assertEquals("修改登录密码", dialogText(choice, R.id.simple_dialog_confirm_btn));
        choice.findViewById(R.id.simple_dialog_cancel_btn).performClick();
        Intent reset = shadowOf(centre).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("13800000002", reset.getStringExtra("phone"));

        // a member without a login password (signed in through WeChat) has no row for it
        ServerHelper.setMember(2, "password", "\"\"");
        // Once the server's password is empty, a freshly opened centre hides the login-password
        // row.
        SafeCenterActivity again = openSafeCenter().get();
        assertEquals(View.GONE, again.findViewById(R.id.ll_login_psw).getVisibility());
    }

    @Test
    public void verifyingTheIdentityPassesItInTheCentre() throws Exception {
        ActivityController<SafeCenterActivity> centre = openSafeCenter();
        tap(centre.get(), R.id.ll_verify);
        VerificationOfIdentityActivity verify = follow(centre.get(), VerificationOfIdentityActivity.class);
        type(verify, R.id.et_real_name, "硒小迪");
        // With only the name filled, commit is refused at once with the incomplete-data toast.
        tap(verify, R.id.tv_commit);
        assertEquals("请完善所有资料！", ShadowToast.getTextOfLatestToast());

        type(verify, R.id.et_id_card_number, "11010519491231002X");
        tap(verify, R.id.tv_commit);
        waitForToast("身份认证成功");
        // On success the identity screen finishes itself and the server keeps the real name.
        // comeBack then shows the centre reloading to verified.
        assertTrue(verify.isFinishing());
        assertEquals("硒小迪", ServerHelper.member(1).get("realName").getAsString());
        comeBack(centre, R.id.tv_verify, "已认证");
    }

    @Test
    public void theLoginPasswordChangesWhenTheOldOneIsRight() throws Exception {
        SafeCenterActivity centre = openSafeCenter().get();
        tap(centre, R.id.ll_login_psw);
        // Confirm in the choice dialog leads to the change screen, not the reset screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm_btn).performClick();
        ModifyLoginPasswordActivity modify = follow(centre, ModifyLoginPasswordActivity.class);
        type(modify, R.id.modify_login_old_psw_et, ServerHelper.DEMO_PASSWORD);
        type(modify, R.id.modify_login_new_psw_et, "newpass888");
        type(modify, R.id.modify_login_psw_confirm_et, "newpass888");
        tap(modify, R.id.tv_confirm);
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());
        assertEquals("newpass888", ServerHelper.member(1).get("password").getAsString());
        // Signs in with the new password, so the change is exercised against the server's login as
        // well.
        ServerHelper.login(ServerHelper.DEMO_PHONE, "newpass888");
    }

    @Test
    public void theLoginPasswordRules() throws Exception {
        ModifyLoginPasswordActivity modify = Robolectric.buildActivity(ModifyLoginPasswordActivity.class).setup().get();
        // Each row holds the old, new and confirm values and the expected toast, with every field
        // except one valid. Seven and sixteen characters both give the range toast, which bounds
        // the accepted length at 8 to 15. "Newpass888" differs only in case, so the match is
        // case-sensitive.
        String[][] cases = {
                {"", "newpass888", "newpass888", "旧密码不能为空"},
                {"demo123456", "", "newpass888", "新密码不能为空"},
                {"demo123456", "short77", "short77", "密码长度为8-15个字符"},
                {"demo123456", "sixteen-chars-16", "sixteen-chars-16", "密码长度为8-15个字符"},
                {"demo123456", "newpass888", "", "确认密码不能为空"},
                {"demo123456", "newpass888", "Newpass888", "两次密码输入不相同"},
        };
        for (String[] c : cases) {
            type(modify, R.id.modify_login_old_psw_et, c[0]);
            type(modify, R.id.modify_login_new_psw_et, c[1]);
            type(modify, R.id.modify_login_psw_confirm_et, c[2]);
            tap(modify, R.id.tv_confirm);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // An eight-character new password with a wrong old one passes every local check and is
        // refused by the server. The screen stays open and the demo password is kept.
        type(modify, R.id.modify_login_old_psw_et, "wrong12345");
        type(modify, R.id.modify_login_new_psw_et, "eight888");
        type(modify, R.id.modify_login_psw_confirm_et, "eight888");
        tap(modify, R.id.tv_confirm);
        waitForToast("旧密码错误");
        assertFalse(modify.isFinishing());
        assertEquals(ServerHelper.DEMO_PASSWORD, ServerHelper.member(1).get("password").getAsString());
    }

    @Test
    public void aTradePasswordIsSetAndTheCentreShowsIt() throws Exception {
        ActivityController<SafeCenterActivity> centre = openSafeCenter();
        tap(centre.get(), R.id.ll_trade_psw);
        SetTradePswActivity set = follow(centre.get(), SetTradePswActivity.class);
        type(set, R.id.et_set_trade_psw, "135790");
        type(set, R.id.et_set_trade_psw_confirm, "135790");
        tap(set, R.id.tv_confirm);
        // Success is shown in a dialog rather than a toast. getLatestDialog is null until some
        // dialog has been shown, so the wait checks both conditions.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("密码设置成功", dialogText(done, R.id.simple_dialog_message_tv));
        // ispay_sjxd becomes "2" once a trade password is set.
        assertEquals("2", SPUtils.getString(app, "ispay_sjxd", ""));
        assertEquals("135790", ServerHelper.member(1).get("tradePassword").getAsString());
        // Only the dialog's confirm finishes the set screen.
        done.findViewById(R.id.simple_dialog_confirm_btn).performClick();
        assertTrue(set.isFinishing());
        comeBack(centre, R.id.tv_trade_psw, "已设置");
    }

    @Test
    public void theTradePasswordRulesAndItsEyes() throws Exception {
        SetTradePswActivity set = Robolectric.buildActivity(SetTradePswActivity.class).setup().get();
        // Each row holds password, confirm and expected toast. Five digits gives the length toast,
        // so exactly 6 characters are required.
        String[][] cases = {
                {"", "135790", "密码不能为空"},
                {"135790", "", "确认密码不能为空"},
                {"13579", "13579", "交易密码长度必须为6个字符！"},
        };
        for (String[] c : cases) {
            type(set, R.id.et_set_trade_psw, c[0]);
            type(set, R.id.et_set_trade_psw_confirm, c[1]);
            tap(set, R.id.tv_confirm);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        type(set, R.id.et_set_trade_psw, "135790");
        type(set, R.id.et_set_trade_psw_confirm, "135791");
        tap(set, R.id.tv_confirm);
        // A mismatch is reported in a dialog. Confirming it leaves the screen open, and the
        // server's trade password stays empty.
        Dialog mismatch = ShadowDialog.getLatestDialog();
        assertEquals("两次密码输入不一致", dialogText(mismatch, R.id.simple_dialog_message_tv));
        mismatch.findViewById(R.id.simple_dialog_confirm_btn).performClick();
        assertFalse(set.isFinishing());
        assertEquals("", ServerHelper.member(1).get("tradePassword").getAsString());

        EditText password = set.findViewById(R.id.et_set_trade_psw);
        // The eye icon toggles: the first tap shows the text with HideReturnsTransformationMethod,
        // and the second masks it again with PasswordTransformationMethod.
        tap(set, R.id.iv_show_trade_psw);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(set, R.id.iv_show_trade_psw);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void aForgottenTradePasswordIsResetWithAnSmsCode() throws Exception {
        // With a trade password already set, the row asks in a dialog whether to reset it instead
        // of opening the set screen.
        ServerHelper.setMember(1, "tradePassword", "\"111111\"");
        // the Mine tab stores the member's phone, which the reset screen offers
        SPUtils.putString(app, "phone_sjxd", ServerHelper.DEMO_PHONE);
        SafeCenterActivity centre = openSafeCenter().get();
        assertEquals("已设置", text(centre, R.id.tv_trade_psw));
        tap(centre, R.id.ll_trade_psw);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("已设置交易密码，去重置？", dialogText(ask, R.id.simple_dialog_message_tv));
        ask.findViewById(R.id.simple_dialog_confirm_btn).performClick();
        ForgetTradePasswordActivity reset = follow(centre, ForgetTradePasswordActivity.class);
        // The reset screen fills its phone field from the stored phone.
        assertEquals(ServerHelper.DEMO_PHONE, text(reset, R.id.forget_psw_phone_et));

        tap(reset, R.id.send_code_tv);
        waitForToast("验证码已发送");
        // smsCode reads the code the stub server issued for that phone, so the code check can
        // pass.
        type(reset, R.id.forget_psw_code_et, ServerHelper.smsCode(ServerHelper.DEMO_PHONE));
        type(reset, R.id.forget_psw_psw_et, "246810");
        type(reset, R.id.forget_psw_confirm_psw_et, "246810");
        tap(reset, R.id.tv_confirm);
        waitForToast("密码重置成功");
        assertTrue(reset.isFinishing());
        assertEquals("246810", ServerHelper.member(1).get("tradePassword").getAsString());
    }
}
