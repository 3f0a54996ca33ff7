/*
 * Checks the input rules of the withdraw screen and of the bank card and WeChat binding forms
 * against the demo server, under Robolectric. Before each test the server is reset and the demo
 * member logged in. Each test then builds a screen, types and presses through helpers shared from
 * WalletJobsTest, and reads the outcome from the latest toast or dialog and, where it matters,
 * from the server's tables. The CARD, ALIPAY and WECHAT rows are swapped into the bankCards and
 * bindings tables to steer which withdraw method the screen preselects.
 */
package com.calretix.sjxd.activity.mine;

import static com.calretix.sjxd.ServerHelper.waitForToast;
import static com.calretix.sjxd.activity.mine.WalletJobsTest.fillCardForm;
import static com.calretix.sjxd.activity.mine.WalletJobsTest.member;
import static com.calretix.sjxd.activity.mine.WalletJobsTest.open;
import static com.calretix.sjxd.activity.mine.WalletJobsTest.press;
import static com.calretix.sjxd.activity.mine.WalletJobsTest.settle;
import static com.calretix.sjxd.activity.mine.WalletJobsTest.text;
import static com.calretix.sjxd.activity.mine.WalletJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.base.AppUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The rules that withdrawing and binding accounts rest on. */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {

    /**
     * A bank card row for member 1; put alone in bankCards it makes the bank card the preselected
     * method.
     */
    private static final String CARD = "{\"memberId\":1,\"bankId\":1,\"bankName\":\"中国工商银行\",\"bankCode\":\"6222020000000000001\","
            + "\"bankBranch\":\"武汉光谷支行\",\"bankLocation\":\"湖北省武汉市洪山区\",\"bankPhone\":\"13800000001\"}";
    /**
     * An account binding of type 2, which the withdraw screen shows as the Alipay account.
     */
    private static final String ALIPAY = "{\"memberId\":1,\"type\":2,\"name\":\"硒小迪\",\"code\":\"13800000001\",\"url\":\"\"}";
    /**
     * An account binding of type 3, which the withdraw screen shows as the WeChat account.
     */
    private static final String WECHAT = "{\"memberId\":1,\"type\":3,\"name\":\"硒小迪\",\"code\":\"wx_sjxd01\",\"url\":\"\"}";

    @Before
    public void setUp() throws Exception {
        // Reset comes before login so that seeded values hold whatever earlier tests did, such as
        // the member's balance and the three withdrawals rows checked later.
        ServerHelper.reset();
        ServerHelper.loginDemo();
    }

    /**
     * Starts the withdraw screen with the balance as a BigDecimal extra, so the ceiling rule is
     * tested with exact decimals, then settles the main looper before the test types or presses.
     */
    private static WithdrawActivity withdraw(String balance) {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                        .putExtra("balance", new BigDecimal(balance))).setup().get();
        settle();
        return withdraw;
    }

    @Test
    public void theAmountMustBeWellFormedPresentCoveredAndSigned() {
        WithdrawActivity withdraw = withdraw("1288.5");
        // A leading zero is refused as it is typed: the format toast shows and the field is
        // emptied.
        type(withdraw, R.id.et_withdraw_money, "05");
        assertEquals("请输入正确格式的金额！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(withdraw, R.id.et_withdraw_money));
        // A third decimal is cut off rather than rounded, so 12.345 becomes 12.34, not 12.35.
        type(withdraw, R.id.et_withdraw_money, "12.345");
        assertEquals("12.34", text(withdraw, R.id.et_withdraw_money));

        // The presses below show the order of the checks: empty gives the amount prompt, a lone
        // "." gives the format toast, 1288.51 is one cent over the 1288.5 balance, and only an
        // amount within the balance reaches the trade password check.
        type(withdraw, R.id.et_withdraw_money, "");
        press(withdraw.findViewById(R.id.tv_confirm_withdraw));
        assertEquals("请输入提取数量！", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_withdraw_money, ".");
        press(withdraw.findViewById(R.id.tv_confirm_withdraw));
        assertEquals("请输入正确格式的金额！", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_withdraw_money, "1288.51");
        press(withdraw.findViewById(R.id.tv_confirm_withdraw));
        assertEquals("提取数量超过可用数量！", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_withdraw_money, "1288.5");
        press(withdraw.findViewById(R.id.tv_confirm_withdraw));
        assertEquals("请输入交易密码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMethodIsPreselectedBankThenAlipayThenWeChatAndWeChatHasACeiling() throws Exception {
        ServerHelper.setTable("bankCards", "[" + CARD + "]");
        ServerHelper.setTable("bindings", "[" + ALIPAY + "," + WECHAT + "]");
        // A fresh screen is built after each table change, so each one reads the accounts as they
        // then stand; with all three present the bank card wins and its icon shows.
        WithdrawActivity all = withdraw("8000");
        assertEquals("银行卡", text(all, R.id.tv_bank_name));
        assertEquals(View.VISIBLE, all.findViewById(R.id.iv_card).getVisibility());

        ServerHelper.setTable("bankCards", "[]");
        assertEquals("支付宝账户", text(withdraw("8000"), R.id.tv_bank_name));

        ServerHelper.setTable("bindings", "[" + WECHAT + "]");
        WithdrawActivity weChat = withdraw("8000");
        assertEquals("微信账户", text(weChat, R.id.tv_bank_name));
        // An amount of 5000 is refused for WeChat alone, though a balance of 8000 covers it.
        type(weChat, R.id.et_withdraw_money, "5000");
        type(weChat, R.id.et_trade_psw, "123456");
        press(weChat.findViewById(R.id.tv_confirm_withdraw));
        assertEquals("提现金额过大，请使用银行卡或者支付宝提现！", ShadowToast.getTextOfLatestToast());

        ServerHelper.setTable("bindings", "[]");
        // With no card and no binding, the no-account panel shows and the confirm button stops
        // taking taps.
        WithdrawActivity none = withdraw("8000");
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_no_withdraw_account).getVisibility());
        assertFalse(none.findViewById(R.id.tv_confirm_withdraw).isClickable());
    }

    @Test
    public void aWrongTradePasswordIsRefusedByTheServerAndNothingIsTaken() throws Exception {
        WithdrawActivity withdraw = withdraw("1288.5");
        type(withdraw, R.id.et_withdraw_money, "100");
        type(withdraw, R.id.et_trade_psw, "654321");
        press(withdraw.findViewById(R.id.tv_confirm_withdraw));
        // The refusal comes back from the server, so the test waits for the toast and then reads
        // the result dialog.
        waitForToast("交易密码错误");
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("失败", ((TextView) result.findViewById(R.id.dialog_withdraw_title_tv)).getText().toString());
        assertEquals("交易密码错误", ((TextView) result.findViewById(R.id.dialog_withdraw_fee_amount_tv)).getText().toString());
        result.dismiss();
        assertFalse(withdraw.isFinishing());
        // The balance on the server is unchanged and the withdrawals table still holds its three
        // seeded rows, so the refused request left nothing behind.
        assertEquals(new BigDecimal("1288.5"), member(1).get("seMi").getAsBigDecimal());
        assertEquals(3, ServerHelper.db().getAsJsonArray("withdrawals").size());
    }

    @Test
    public void theCardFormWantsEveryValueAndTheSameNumberTwiceAndSurvivesANetworkError() throws Exception {
        AddBankCardActivity add = open(AddBankCardActivity.class);
        press(add.findViewById(R.id.tv_commit));
        assertEquals("请完善所有内容", ShadowToast.getTextOfLatestToast());
        fillCardForm(add, "6222020000000000001");
        type(add, R.id.et_name, "");
        type(add, R.id.et_confirm_card_number, "6222020000000000002");
        press(add.findViewById(R.id.tv_commit));
        assertEquals("请确认卡号是否一致", ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_confirm_card_number, "6222020000000000001");
        String bind = AppUrls.HTTP_MEMBER_INFO_BINDINGBANK;
        // Points the static binding URL at a path the server does not answer, to force a network
        // error; the finally block restores it because the field is shared with every later test.
        AppUrls.HTTP_MEMBER_INFO_BINDINGBANK = AppUrls.HTTP_BASE + "/member/info/unanswered";
        try {
            press(add.findViewById(R.id.tv_commit));
            waitForToast("网络开小差了，请您稍后再试！");
        } finally {
            AppUrls.HTTP_MEMBER_INFO_BINDINGBANK = bind;
        }
        // After the failed request the commit button takes taps again, so the unchanged form can
        // be sent again and succeed.
        assertTrue(add.findViewById(R.id.tv_commit).isClickable());
        press(add.findViewById(R.id.tv_commit));
        waitForToast("绑定成功！");
    }

    @Test
    public void theWeChatFormWantsNameAccountAndReceiveCode() {
        AddWeChatActivity add = open(AddWeChatActivity.class);
        // Each press reports only the first missing item, in the order name, account, receive
        // code.
        press(add.findViewById(R.id.tv_save));
        assertEquals("请填写微信账户真实姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "硒小迪");
        press(add.findViewById(R.id.tv_save));
        assertEquals("请填写微信账号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_account, "wx_sjxd01");
        press(add.findViewById(R.id.tv_save));
        assertEquals("请上传收款码", ShadowToast.getTextOfLatestToast());
    }
}
