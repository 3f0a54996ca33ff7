/*
 * Drives the Mine screens under Robolectric against the test server that ServerHelper resets
 * before each test, logged in as the seeded demo member or as a member registered in the test.
 * Most tests open MainActivity, switch to the Mine tab through openMine, tap an entry and follow
 * the started intent to the next screen. They then read that screen's views or the server's JSON
 * tables through ServerHelper.db. Screens that need a particular intent are built directly
 * instead. BaseApplication.mDialog is static and so outlives a test, which is why both setUp and
 * tearDown clear it.
 */
package com.calretix.sjxd.activity.mine;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static com.calretix.sjxd.ServerHelper.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.base.AppUrls;
import com.calretix.sjxd.base.BaseApplication;
import com.calretix.sjxd.fragment.MineFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 81 and 84–91: the VIP packages from Home, consumer privileges, the consumer-merchant page,
 * the invite poster, the team and the referrer code, feedback, the help centre and customer
 * service; with the rules they rest on (the upgrade by the member's own level, the feedback
 * counter, a refused referrer code).
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    /**
     * The Robolectric application, used to build intents, read the sent broadcasts and reach the
     * clipboard service.
     */
    private Application app;
    /**
     * Set only by tests that start MainActivity; tearDown checks it for null because several tests
     * never start it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Runs before anything reads ServerHelper.db, so the member and referrerId checks see only
        // the seeded data plus this test's own writes.
        ServerHelper.reset();
        app = RuntimeEnvironment.getApplication();
        // a new run of the program: the expiry dialog is built once a run
        BaseApplication.mDialog = null;
    }

    @After
    public void tearDown() {
        // Takes the main activity through pause, stop and destroy, so it does not outlive its
        // test.
        if (main != null) main.pause().stop().destroy();
        // Cleared again after the test as well as before it, so a dialog a test left showing is
        // not seen by the next one.
        BaseApplication.mDialog = null;
    }

    /** Starts the program's main screen and goes to the Mine tab, until the member is shown. */
    private View openMine() {
        // setup() runs create, start and resume, so the tab buttons exist before the click.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The click only takes effect if the Mine fragment is attached by the time the loop below
        // reads the fragment manager.
        main.get().findViewById(R.id.rb_mine).performClick();
        View mine = null;
        // If more than one fragment is a MineFragment, the last one listed wins; if none is, mine
        // stays null and the next line fails.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
        TextView nickname = mine.findViewById(R.id.tv_nickname);
        // An empty nickname means the member's details have not arrived yet, so the caller gets
        // the tab only after the server reply has filled it in.
        waitFor(() -> nickname.getText().length() > 0);
        return mine;
    }

    /**
     * Taps a view on the Mine tab and hands the main activity and the expected screen class to
     * ServerHelper.follow, returning the activity it yields; a tap that starts another screen
     * makes the test fail there.
     */
    private <T extends android.app.Activity> T tap(View mine, int id, Class<T> screen) {
        mine.findViewById(id).performClick();
        return follow(main.get(), screen);
    }

    /**
     * Reads a TextView found in a view tree, such as a grid cell or list row; this casts the view,
     * so the id must name a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Same read as above but from an activity's content, for ids on the screen itself.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sends the text through an InputConnection commit, as a soft keyboard would, so the feedback
     * counter and its length limit react as they do to typing.
     */
    private static void typeAsTheKeyboard(EditText field, CharSequence text) {
        field.requestFocus();
        InputConnection input = field.onCreateInputConnection(new EditorInfo());
        // A newCursorPosition of 1 puts the cursor just after the committed text, so a second call
        // appends rather than inserts.
        input.commitText(text, 1);
    }

    /**
     * Looks up a member by phone in the server's members table; unlike a null return, the
     * AssertionError names the missing phone in the failure.
     */
    private static JsonObject member(String phone) throws Exception {
        for (JsonElement m : ServerHelper.db().getAsJsonArray("members")) {
            if (phone.equals(m.getAsJsonObject().get("phone").getAsString())) return m.getAsJsonObject();
        }
        throw new AssertionError("no member " + phone);
    }

    @Test
    public void homeUpgradeListsTheVipPackages() throws Exception {
        ServerHelper.loginDemo();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The VIP entry sits on the Home tab, so no tab switch is needed before this click.
        main.get().findViewById(R.id.ll_vip).performClick();
        ToBeVipActivity vip = follow(main.get(), ToBeVipActivity.class);
        GridView grid = vip.findViewById(R.id.mgv);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        List<String> shown = new ArrayList<>();
        // Each cell is built through the adapter with a null convertView, so every package is read
        // however many cells the grid actually lays out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            shown.add(text(cell, R.id.tv_goods_name) + " " + text(cell, R.id.tv_price));
        }
        // The list is the assertion message, so a failure shows every package that was listed.
        assertTrue(shown.toString(), shown.contains("消费商升级套餐 富硒茶礼盒 一年消费商权益 ¥ 298.00"));
        assertTrue(shown.toString(), shown.contains("合伙人升级套餐 富硒好物全年礼 初级合伙人权益 ¥ 1980.00"));
    }

    @Test
    public void aConsumerSeesEachLevelsRightsAndUpgradesAfterLookingAtAnother() throws Exception {
        // A newly registered member starts at the lowest level, which is why the screen is
        // expected to open with level 1.
        ServerHelper.registerAndLogin("13911118401", "newpass123");
        ConsumerPrerogativeActivity rights = tap(openMine(), R.id.tv_tequan, ConsumerPrerogativeActivity.class);
        // 0 is the default, so this fails both when Mine passes another level and when it passes
        // none.
        assertEquals(1, rights.getIntent().getIntExtra("level", 0));
        waitFor(() -> text(rights, R.id.tv_vip_title).equals("消费者：注册即享会员价购物"));
        // Tapping a higher level's tile changes the title to that level's rights, and from there
        // the upgrade button still starts ToBeVipActivity.
        rights.findViewById(R.id.ll_chuji).performClick();
        waitFor(() -> text(rights, R.id.tv_vip_title).equals("初级合伙人：团队消费奖励"));
        rights.findViewById(R.id.tv_up).performClick();
        follow(rights, ToBeVipActivity.class);
    }

    @Test
    public void aHigherMemberCantUpgradeEvenFromTheConsumerTile() throws Exception {
        ServerHelper.loginDemo();
        // Built with level 2 directly rather than through Mine; the icon extra points at an image
        // on the test server.
        Intent intent = new Intent(app, ConsumerPrerogativeActivity.class).putExtra("level", 2)
                .putExtra("icon", ServerHelper.root() + "/images/avatar.png");
        ConsumerPrerogativeActivity rights = Robolectric.buildActivity(ConsumerPrerogativeActivity.class, intent).setup().get();
        waitFor(() -> text(rights, R.id.tv_vip_title).equals("消费商：自购省钱，分享赚硒米"));
        // The member is level 2 and taps the level-1 tile, so the shown tile is below the member's
        // own level.
        rights.findViewById(R.id.ll_consumer).performClick();
        waitFor(() -> text(rights, R.id.tv_vip_title).equals("消费者：注册即享会员价购物"));
        rights.findViewById(R.id.tv_up).performClick();
        // null means nothing was started: the upgrade button goes by the member's own level, not
        // by the tile on show.
        assertNull(shadowOf(rights).getNextStartedActivity());
    }

    @Test
    public void theExpiryDialogAndMineOpenTheConsumerMerchantPage() throws Exception {
        ServerHelper.registerAndLogin("13911118501", "newpass123");
        View mine = openMine();
        // a consumer never had the consumer-merchant rights: Mine offers them
        waitFor(() -> BaseApplication.mDialog != null && BaseApplication.mDialog.isShowing());
        BaseApplication.mDialog.findViewById(R.id.btn_confirm).performClick();
        ConsumersActivity page = follow(main.get(), ConsumersActivity.class);
        // Both entry points, the dialog here and the Mine entry below, start the page with from=2.
        assertEquals(2, page.getIntent().getIntExtra("from", 0));
        waitFor(() -> text(page, R.id.tv_consumer_title).equals("消费商：自购省钱，分享赚硒米"));
        page.findViewById(R.id.btn_confirm).performClick();
        // The page's confirm button leads on to the VIP packages.
        follow(page, ToBeVipActivity.class);

        ServerHelper.later();
        // The same Mine view is tapped again, because main still shows Mine under the pages
        // started above.
        assertEquals(2, tap(mine, R.id.tv_xfxfs, ConsumersActivity.class).getIntent().getIntExtra("from", 0));
    }

    @Test
    public void theInvitePosterCarriesTheCodeIsSavedAndSendsToWeChatsSite() throws Exception {
        ServerHelper.loginDemo();
        ShareAdvertisementActivity share = tap(openMine(), R.id.tv_share_ad, ShareAdvertisementActivity.class);
        ViewPager pager = share.findViewById(R.id.viewpager);
        // Five children means the pager has made all its posters; checking the adapter first keeps
        // the count from being read before one is set.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 5);
        View poster = pager.getChildAt(0);
        assertEquals("邀请码SJ100001", text(poster, R.id.tv_invite_code));
        ImageView qrCode = poster.findViewById(R.id.iv_QRCode);
        waitFor(() -> qrCode.getDrawable() != null);
        // The QR image is decoded back with ZXing from its ARGB pixels, so the test checks what a
        // phone would scan rather than how the image looks.
        Bitmap bitmap = ((BitmapDrawable) qrCode.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The scanned text is the share address with the demo member's invite code on the end, the
        // same code the poster prints.
        assertEquals(AppUrls.HTTP_SHARE + "SJ100001", scanned);

        share.findViewById(R.id.tv_saveImg).performClick();
        waitForToast("图片已保存！");
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The save is checked through the last broadcast sent: a media-scanner request whose path
        // must name a non-empty file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);

        ServerHelper.later();
        share.findViewById(R.id.tv_share).performClick();
        // The test device has no WeChat, so sharing shows this toast and then opens the WeChat
        // site in a browser instead.
        assertEquals("手机未安装微信！", ShadowToast.getTextOfLatestToast());
        Intent site = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://weixin.qq.com", site.getDataString());
    }

    @Test
    public void theTeamShowsItsCountsReferrerAndMembersWithTheirPhones() throws Exception {
        ServerHelper.loginDemo();
        MySeFriendActivity team = tap(openMine(), R.id.tv_my_xi_friend, MySeFriendActivity.class);
        ListView list = team.findViewById(R.id.lv_xiyou);
        // The list is read once the adapter holds two rows; the counters above it are read only
        // after that.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("2", text(team, R.id.tv_zhishuxiyou));
        assertEquals("3", text(team, R.id.tv_xiyoutuandui));
        assertEquals("1", text(team, R.id.tv_xiyouxiaofeishang));
        View referrer = team.findViewById(R.id.rl_daoshi);
        assertEquals("推荐人小王", text(referrer, R.id.tv_nickname));
        assertEquals("13800000002", text(referrer, R.id.tv_phone));

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("昵称：硒友阿明", text(row, R.id.tv_nickname));
        assertEquals("手机号码：13800000801", text(row, R.id.tv_phone));
        assertEquals("加入时间：2024-01-01", text(row, R.id.tv_time));
        // The phone icon in a row starts a dial intent with that row's number, not a call.
        row.findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(team).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000801", dial.getDataString());

        // Tapping the referrer block dials the referrer's phone.
        referrer.performClick();
        assertEquals("tel:13800000002", shadowOf(team).getNextStartedActivity().getDataString());
    }

    @Test
    public void aNewMemberEntersAReferrerCodeAndTheTeamThenShowsTheReferrer() throws Exception {
        ServerHelper.registerAndLogin("13911118801", "newpass123");
        openMine().findViewById(R.id.tv_my_xi_friend).performClick();
        // Built from the intent Mine started, keeping the controller so the screen can be taken
        // through a restart below.
        ActivityController<MySeFriendActivity> team = Robolectric.buildActivity(MySeFriendActivity.class,
                ServerHelper.waitForStarted(main.get())).setup();
        // A new member has no direct team members, and with no referrer set the referrer block
        // opens the code input instead of a dialler.
        waitFor(() -> text(team.get(), R.id.tv_zhishuxiyou).equals("0"));
        View referrer = team.get().findViewById(R.id.rl_daoshi);
        referrer.performClick();
        InputRecommendActivity input = follow(team.get(), InputRecommendActivity.class);

        input.findViewById(R.id.tv_next).performClick();
        // An empty code is refused on the device with a toast, before any request.
        assertEquals("请填写推荐导师推荐码！", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_recommend_code)).setText("SJ100001");
        ServerHelper.later();
        input.findViewById(R.id.tv_next).performClick();
        waitForToast("推荐导师填写成功");
        assertTrue(input.isFinishing());
        // The server now holds member 1 as this member's referrer.
        assertEquals(1, member("13911118801").get("referrerId").getAsInt());

        // Stopping and restarting the team screen makes it load again, and the new referrer is
        // then filled into the same view.
        team.pause().stop().restart().start().resume();
        waitFor(() -> text(referrer, R.id.tv_nickname).equals("硒小迪"));
        assertEquals("13800000001", text(referrer, R.id.tv_phone));
    }

    @Test
    public void aReferrerCodeTheServerRefusesShowsItsMessageAndStays() throws Exception {
        ServerHelper.registerAndLogin("13911118802", "newpass123");
        InputRecommendActivity input = Robolectric.buildActivity(InputRecommendActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.et_recommend_code)).setText("SJ999999");
        input.findViewById(R.id.tv_next).performClick();
        waitForToast("推荐码不存在，请核对后再填写");
        // On a refusal the screen stays open and referrerId stays 0, so the member can try again.
        assertFalse(input.isFinishing());
        assertEquals(0, member("13911118802").get("referrerId").getAsInt());
    }

    @Test
    public void feedbackIsSentAndTheServerKeepsIt() throws Exception {
        ServerHelper.loginDemo();
        FeedbackActivity feedback = tap(openMine(), R.id.tv_feedback, FeedbackActivity.class);
        // An empty text is refused with a toast before anything is sent.
        feedback.findViewById(R.id.advice_commit_btn).performClick();
        assertEquals("请填写您的宝贵意见", ShadowToast.getTextOfLatestToast());

        typeAsTheKeyboard(feedback.findViewById(R.id.et_content), "希望增加更多富硒茶叶");
        // The counter shows what is left: the 10 typed characters leave 100 − 10 = 90.
        assertEquals("90/100", text(feedback, R.id.tv_word_length));
        ((EditText) feedback.findViewById(R.id.et_email)).setText("xxd@example.com");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13800000001");
        // This choice is stored as type 2 in the kept feedback, as the last assertion checks.
        feedback.findViewById(R.id.rb_jy).performClick();
        ServerHelper.later();
        feedback.findViewById(R.id.advice_commit_btn).performClick();
        waitForToast("意见反馈成功，感谢您的参与！");
        assertTrue(feedback.isFinishing());
        // The feedbacks table is read at index 0, so the seeded data has no feedback before this
        // test.
        JsonObject kept = ServerHelper.db().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        // The logged-in demo member is member 1; the contact field is stored as account.
        assertEquals(1, kept.get("memberId").getAsInt());
        assertEquals("希望增加更多富硒茶叶", kept.get("content").getAsString());
        assertEquals("xxd@example.com", kept.get("email").getAsString());
        assertEquals("13800000001", kept.get("account").getAsString());
        assertEquals(2, kept.get("type").getAsInt());
    }

    @Test
    public void theFeedbackCounterStopsTheTextAtAHundredCharacters() {
        // Built without a login, since the counter works on the device alone.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = feedback.findViewById(R.id.et_content);
        StringBuilder hundred = new StringBuilder();
        // Exactly 100 characters, the limit: the counter reaches 0/100 and no toast is shown yet.
        for (int i = 0; i < 100; i++) hundred.append('硒');
        typeAsTheKeyboard(content, hundred);
        assertEquals("0/100", text(feedback, R.id.tv_word_length));
        assertNull(ShadowToast.getTextOfLatestToast());

        // One character over the limit shows the warning toast, and the field keeps its first 100
        // characters.
        typeAsTheKeyboard(content, "多");
        assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(100, content.length());
        assertEquals("0/100", text(feedback, R.id.tv_word_length));
    }

    @Test
    public void theHelpCentreListsTheServersItemsThatOpenAndClose() throws Exception {
        ServerHelper.loginDemo();
        HelpCenterActivity help = tap(openMine(), R.id.tv_help_center, HelpCenterActivity.class);
        ListView list = help.findViewById(R.id.help_list);
        // Six items come from the server; each item starts closed, with its answer hidden.
        waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("如何升级为消费商？", text(list.getAdapter().getView(0, null, list), R.id.tv_title));
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content).getVisibility());

        // Each check builds a new row from the adapter, so it shows the state the click left in
        // the adapter rather than an old view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        View open = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_content).getVisibility());
        assertTrue(text(open, R.id.tv_content).startsWith("在“我的”页面点击“消费者特权”"));
        // A second click on the same item closes it again.
        list.performItemClick(open, 0, 0);
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void customerServiceCopiesEachWeChatIdAndSaysWeChatIsMissing() throws Exception {
        ServerHelper.loginDemo();
        KefuActivity kefu = tap(openMine(), R.id.tv_my_kefu, KefuActivity.class);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        kefu.findViewById(R.id.tv_copy1).performClick();
        assertEquals("kefu001", clipboard.getText().toString());
        // showedToast checks every toast shown, since the copy message is followed by the
        // no-WeChat toast, which is the latest.
        assertTrue(ShadowToast.showedToast("内容已成功复制到剪切板！"));
        assertEquals("微信未安装！", ShadowToast.getTextOfLatestToast());
        // WeChat is missing, so copying the first id starts no other screen.
        assertNull(shadowOf(kefu).getNextStartedActivity());

        ServerHelper.later();
        kefu.findViewById(R.id.tv_copy2).performClick();
        assertEquals("kefu002", clipboard.getText().toString());
        // For the second id the copy message itself is the latest toast.
        assertEquals("内容已成功复制到剪切板！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServiceCentreThatNothingStartsStillOpens() {
        // Built directly with no login or intent extras, and the screen still shows its title.
        ServiceCenterActivity centre = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        assertEquals("服务中心", text(centre, R.id.tv_title));
    }
}
