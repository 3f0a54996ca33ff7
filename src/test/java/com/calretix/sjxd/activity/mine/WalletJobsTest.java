/*
 * Tests the wallet screens under Robolectric with the demo member logged in before each test,
 * building screens directly or following the intents that start them. Server replies arrive on
 * OkHttp threads, so each step that sends a request is followed by settle, and press moves the
 * clock a second before each tap. Results are checked on screen and in the server's JSON tables,
 * read through binding and member. pickPhoto and fillCardForm are steps shared by the account and
 * card tests; the package-level static helpers can also be called from other tests in this
 * package.
 */
package com.calretix.sjxd.activity.mine;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static com.calretix.sjxd.ServerHelper.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.Dispatcher;

/** Jobs 73–80: the wallet, its agreement, withdrawing, the records, the bank card and the accounts. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Every test starts from the reset server data with the demo member, member 1, logged in;
     * tests that need the other member log in again themselves.
     */
    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        ServerHelper.loginDemo();
    }

    /** Runs the main looper until every request and compression has been answered and handled. */
    static void settle() {
        // OkGo's client dispatcher counts the requests that are queued or running; both must reach
        // zero before replies can be taken as handled.
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Any live thread named Luban also counts as unfinished work, so a photo being prepared
        // for upload is done before the upload is awaited.
        waitFor(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "Luban".equals(t.getName())));
        // Idling afterwards runs the callbacks that the replies posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap a second after the last one, so NoDoubleClickListener and Butterknife take it. */
    static void press(View view) {
        // idleFor moves the paused main looper's clock forward and runs any delayed tasks that
        // fall due within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, unlike the keyboard route in VipJobsTest; enough here, where only
     * the final field contents matter.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static <T extends Activity> T open(Class<T> screen) {
        // An explicit intent is passed so the screen has one to read, and setup runs create, start
        // and resume before settle waits for the loads they start.
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    /**
     * Depth-first search for the first TextView, in child order, whose text equals the given text
     * exactly; returns null if there is none, so it can reach a button that has no id in the
     * test's view.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hands a picked photo in as the album returns it: its result action with the chosen file. */
    static void pickPhoto(Activity screen) throws Exception {
        press(screen.findViewById(R.id.iv_receive_code));
        // Tapping the code image must start the album picker; its UI is not run, and its result is
        // handed in below.
        assertEquals(AlbumActivity.class.getName(), ServerHelper.waitForStarted(screen).getComponent().getClassName());
        File photo = new File(screen.getCacheDir(), "receive_code.png");
        // A stub image is copied into the screen's cache directory; REPLACE_EXISTING stops the
        // copy from failing when the file is already there from an earlier call.
        Files.copy(new File("stubs/server/images/wallet_alipay_code.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        AlbumFile file = new AlbumFile();
        file.setPath(photo.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(file);
        // Calls the album's static result callback with one file, which is how the picker returns
        // a choice to the screen.
        AlbumActivity.sResult.onAction(result);
        // settle lets the photo's preparation and any upload it starts finish before the caller
        // saves.
        settle();
    }

    /**
     * Returns the one binding a member has for a type, or null if there is none; a second match
     * fails the test, so a save that adds a row instead of replacing one is caught.
     */
    static JsonObject binding(int memberId, int type) throws Exception {
        JsonObject found = null;
        for (JsonElement e : ServerHelper.db().getAsJsonArray("bindings")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("memberId").getAsInt() == memberId && row.get("type").getAsInt() == type) {
                assertNull("one account per type", found);
                found = row;
            }
        }
        return found;
    }

    /**
     * Returns null, not a failure, when no member has that id.
     */
    static JsonObject member(int memberId) throws Exception {
        for (JsonElement e : ServerHelper.db().getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("memberId").getAsInt() == memberId) return e.getAsJsonObject();
        }
        return null;
    }

    // 73
    @Test
    public void theWalletShowsTheBalanceAndIncomeAndAZeroBalanceCannotWithdraw() throws Exception {
        // The wallet is reached from Mine as a user would reach it, with settle after each step
        // that loads data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rb_mine).performClick();
        settle();
        press(main.findViewById(R.id.tv_my_ximi));
        MyXimiActivity wallet = follow(main, MyXimiActivity.class);
        // 1288.5 is the demo member's balance, the same amount the agreement passes on and a full
        // withdrawal sends.
        waitFor(() -> "1288.5".equals(text(wallet, R.id.tv_total_income)));
        assertEquals("硒小迪", text(wallet, R.id.tv_nickname));
        assertEquals("购物收益 800.5", text(wallet, R.id.tv_buyIncome));
        assertEquals("粉丝收益 488", text(wallet, R.id.tv_fanIncome));
        assertEquals("12.3", text(wallet, R.id.tv_today_income));
        assertEquals("20.85", text(wallet, R.id.tv_yesterday_income));

        // The second seeded member has a zero balance.
        ServerHelper.login("13800000002", "refer123456");
        MyXimiActivity empty = open(MyXimiActivity.class);
        assertEquals("0", text(empty, R.id.tv_total_income));
        press(empty.findViewById(R.id.tv_withdraw));
        // Below the minimum the withdraw button shows a toast naming the minimum and starts
        // nothing.
        waitForToast("不足最小提现硒米额度（10）！");
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    // 74
    @Test
    public void theAgreementLetsTheMemberOnOnlyOnceAgreed() {
        MyXimiActivity wallet = open(MyXimiActivity.class);
        press(wallet.findViewById(R.id.tv_withdraw));
        XimiXieyiActivity agreement = follow(wallet, XimiXieyiActivity.class);
        waitFor(() -> text(agreement, R.id.tv_content).startsWith("硒米可提现至您绑定的银行卡"));
        // Next before agreeing starts nothing.
        press(agreement.findViewById(R.id.tv_next));
        assertNull(shadowOf(agreement).getNextStartedActivity());

        press(agreement.findViewById(R.id.rb_jy));
        press(agreement.findViewById(R.id.tv_next));
        WithdrawActivity withdraw = follow(agreement, WithdrawActivity.class);
        // The balance travels as a serialized BigDecimal extra, so it is compared with a
        // BigDecimal, not a double or a string.
        assertEquals(new BigDecimal("1288.5"), withdraw.getIntent().getSerializableExtra("balance"));
        // The agreement closes once it hands on, so going back from the withdrawal skips it.
        assertTrue(agreement.isFinishing());
    }

    // 75
    @Test
    public void withdrawingAllGoesToTheServerAndShowsWhatArrives() throws Exception {
        // Built with the balance extra the agreement would pass, so the withdrawal can be tested
        // alone.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                        .putExtra("balance", new BigDecimal("1288.5"))).setup().get();
        settle();
        assertEquals("支付宝账户", text(withdraw, R.id.tv_bank_name));
        press(withdraw.findViewById(R.id.tv_withdraw_type));
        Dialog methods = ShadowDialog.getLatestDialog();
        // With this member's accounts the method dialog hides the bank card and WeChat rows and
        // marks Alipay as chosen.
        assertEquals(View.GONE, methods.findViewById(R.id.ll_bank_card).getVisibility());
        assertEquals(View.VISIBLE, methods.findViewById(R.id.iv_zfb_choose).getVisibility());
        assertEquals(View.GONE, methods.findViewById(R.id.ll_weChat).getVisibility());
        methods.dismiss();

        press(withdraw.findViewById(R.id.tv_withdraw_all));
        EditText amount = withdraw.findViewById(R.id.et_withdraw_money);
        assertEquals("1288.5", amount.getText().toString());
        // Withdraw-all puts the full balance in the field with the cursor at its end: "1288.5" is
        // 6 characters.
        assertEquals(6, amount.getSelectionStart());
        type(withdraw, R.id.et_trade_psw, "123456");
        press(withdraw.findViewById(R.id.tv_confirm_withdraw));
        settle();

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("成功", ((TextView) result.findViewById(R.id.dialog_withdraw_title_tv)).getText().toString());
        // The amount received and the fee add up to the withdrawn amount: 1275.61 + 12.89 =
        // 1288.50.
        assertEquals("实到：¥ 1275.61", ((TextView) result.findViewById(R.id.dialog_withdraw_actually_amount_tv)).getText().toString());
        assertEquals("手续费：¥ 12.89", ((TextView) result.findViewById(R.id.dialog_withdraw_fee_amount_tv)).getText().toString());
        // The member's balance is 0 after withdrawing everything.
        assertEquals(0, member(1).get("seMi").getAsBigDecimal().signum());
        // Index 3 is the fourth record, the new one after the three seeded records the records
        // test lists.
        JsonObject record = ServerHelper.db().getAsJsonArray("withdrawals").get(3).getAsJsonObject();
        // Type 2 here is the Alipay method, the same type number the Alipay binding uses.
        assertEquals(2, record.get("type").getAsInt());
        assertEquals(new BigDecimal("1288.5"), record.get("number").getAsBigDecimal());
        assertEquals(1, record.get("status").getAsInt());
        result.findViewById(R.id.dialog_withdraw_confirm_btn).performClick();
        // The dialog's button closes the screen through the main looper, which is idled before
        // finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(withdraw.isFinishing());
    }

    // 76
    @Test
    public void theRecordsShowEachMethodAndStatus() {
        MyXimiActivity wallet = open(MyXimiActivity.class);
        press(wallet.findViewById(R.id.rl_right));
        WithdrawBillListActivity records = follow(wallet, WithdrawBillListActivity.class);
        settle();
        ListView list = records.findViewById(R.id.lv);
        // The rows are checked in server order; each pairs a method with a status, and amounts
        // show two decimals, as 50.5 shows as 50.50.
        assertEquals(3, list.getAdapter().getCount());
        String[][] rows = {{"提现到微信", "审核中", "30.00"}, {"提现到支付宝", "提取失败（退回）", "50.50"}, {"提现到银行卡", "提取成功", "200.00"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        }
    }

    // 77
    @Test
    public void theBoundCardShowsOrTheEmptyView() throws Exception {
        // The demo member has no bank card, so the empty view shows.
        ManagementOfBankCardActivity none = open(ManagementOfBankCardActivity.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_view).getVisibility());

        // The second seeded member has one card, so the list replaces the empty view.
        ServerHelper.login("13800000002", "refer123456");
        ManagementOfBankCardActivity cards = open(ManagementOfBankCardActivity.class);
        assertEquals(View.GONE, cards.findViewById(R.id.empty_view).getVisibility());
        ListView list = cards.findViewById(R.id.lv_bank_card);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("中国建设银行", ((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("6217000010001234567", ((TextView) row.findViewById(R.id.tv_card_number)).getText().toString());
    }

    // 78
    @Test
    public void aBoundCardIsKeptAndShows() throws Exception {
        // The controller is kept so the card screen can be paused and resumed below to reload its
        // list.
        ActivityController<ManagementOfBankCardActivity> controller = Robolectric.buildActivity(ManagementOfBankCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManagementOfBankCardActivity.class)).setup();
        ManagementOfBankCardActivity cards = controller.get();
        settle();
        press(cards.findViewById(R.id.tv_right));
        AddBankCardActivity add = follow(cards, AddBankCardActivity.class);
        settle();
        fillCardForm(add, "6222020000000000001");
        press(add.findViewById(R.id.tv_commit));
        waitForToast("绑定成功！");
        assertTrue(add.isFinishing());

        // Index 1 is the new card, after the one seeded card that belongs to the second member.
        JsonObject card = ServerHelper.db().getAsJsonArray("bankCards").get(1).getAsJsonObject();
        assertEquals(1, card.get("memberId").getAsInt());
        assertEquals("中国工商银行", card.get("bankName").getAsString());
        assertEquals("武汉光谷支行", card.get("bankBranch").getAsString());
        assertEquals("湖北省武汉市市辖区", card.get("bankLocation").getAsString());
        // Resuming reloads the list, and after settle its first row is the card just bound.
        controller.pause().resume();
        settle();
        ListView list = cards.findViewById(R.id.lv_bank_card);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("6222020000000000001", ((TextView) row.findViewById(R.id.tv_card_number)).getText().toString());
    }

    /** Picks the first bank and the picker's place, and fills the rest with the card number twice. */
    static void fillCardForm(AddBankCardActivity add, String cardNumber) {
        press(add.findViewById(R.id.rl_select_the_bank));
        // The bank list opens in a dialog, and its first item is taken as the bank.
        ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.lv_bank_name);
        banks.performItemClick(banks.getAdapter().getView(0, null, banks), 0, 0);
        assertEquals("中国工商银行", text(add, R.id.tv_name_of_the_bank));
        press(add.findViewById(R.id.ll_select_the_place_of_the_bank));
        // The place picker's confirm button is found by its text, which accepts the place the
        // picker starts on.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        assertEquals("湖北省武汉市市辖区", text(add, R.id.tv_the_place_of_the_bank));
        type(add, R.id.et_name_of_bank, "武汉光谷支行");
        type(add, R.id.et_name, "硒小迪");
        type(add, R.id.et_card_number, cardNumber);
        // The same number goes in both number fields so the form's confirm field matches.
        type(add, R.id.et_confirm_card_number, cardNumber);
        type(add, R.id.et_phone_number, "13800000001");
    }

    // 79
    @Test
    public void aWeChatAccountIsSavedAsWeChatAndReadBack() throws Exception {
        AddWeChatActivity add = open(AddWeChatActivity.class);
        // The demo member has no WeChat account yet, so the name field starts empty.
        assertEquals("", text(add, R.id.et_name));
        type(add, R.id.et_name, "硒小迪");
        type(add, R.id.et_account, "wx_sjxd01");
        pickPhoto(add);
        press(add.findViewById(R.id.tv_save));
        waitForToast("绑定成功");
        assertTrue(add.isFinishing());

        JsonObject weChat = binding(1, 3);
        assertEquals("wx_sjxd01", weChat.get("code").getAsString());
        // The photo was uploaded, so the binding holds an address under the server's uploads
        // folder.
        assertTrue(weChat.get("url").getAsString().startsWith(ServerHelper.root() + "/uploads/"));
        // Saving WeChat as type 3 leaves the Alipay binding, type 2, as it was.
        assertEquals("13800000001", binding(1, 2).get("code").getAsString());
        // A second screen reads the saved account back from the server and fills in the fields.
        AddWeChatActivity again = open(AddWeChatActivity.class);
        assertEquals("硒小迪", text(again, R.id.et_name));
        assertEquals("wx_sjxd01", text(again, R.id.et_account));
    }

    // 80
    @Test
    public void theAlipayAccountShowsAndIsReplaced() throws Exception {
        AddAliPayActivity add = open(AddAliPayActivity.class);
        // The screen opens with the member's current Alipay account filled in.
        assertEquals("13800000001", text(add, R.id.et_account));
        type(add, R.id.et_account, "sjxd@example.com");
        pickPhoto(add);
        press(add.findViewById(R.id.tv_save));
        waitForToast("绑定成功");
        assertTrue(add.isFinishing());

        // binding fails on a second type-2 row, so this proves the save replaced the account
        // rather than adding one; the name stays that of the member.
        JsonObject alipay = binding(1, 2);
        assertEquals("硒小迪", alipay.get("name").getAsString());
        assertEquals("sjxd@example.com", alipay.get("code").getAsString());
        assertTrue(alipay.get("url").getAsString().startsWith(ServerHelper.root() + "/uploads/"));
    }
}
