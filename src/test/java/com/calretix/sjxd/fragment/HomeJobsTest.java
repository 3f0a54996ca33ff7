/*
 * Robolectric tests that start MainActivity after the demo login and follow the home and category
 * tabs to the screens they open. home() builds the activity into the main field and waits until
 * every home section holds the row counts of the default tables. tab() then finds a tab's fragment
 * view by class, so it can only run after home() has set main. Taps go through ServerHelper's
 * click, tapRow and follow helpers. Each started screen is then checked through the activity's
 * shadow: its component, its extras, or the product id that productOpened yields.
 */
package com.calretix.sjxd.fragment;

import static com.calretix.sjxd.ServerHelper.click;
import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.productOpened;
import static com.calretix.sjxd.ServerHelper.rows;
import static com.calretix.sjxd.ServerHelper.tapRow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.H5Activity;
import com.calretix.sjxd.activity.MessageListActivity;
import com.calretix.sjxd.activity.PictureActivity;
import com.calretix.sjxd.activity.home.ChinaLandmarkActivity;
import com.calretix.sjxd.activity.home.EnshixipinActivity;
import com.calretix.sjxd.activity.home.HealthGoodsActivity;
import com.calretix.sjxd.activity.home.HotBuyingActivity;
import com.calretix.sjxd.activity.home.JidizhigongActivity;
import com.calretix.sjxd.activity.home.PifagongyingActivity;
import com.calretix.sjxd.activity.home.QuanqiuxipinActivity;
import com.calretix.sjxd.activity.home.ScoreExchangeActivity;
import com.calretix.sjxd.activity.home.ShopSearchActivity;
import com.calretix.sjxd.activity.home.SirendingzhiActivity;
import com.calretix.sjxd.activity.mine.NearbySeShopActivity;
import com.calretix.sjxd.activity.mine.ShareAdvertisementActivity;
import com.calretix.sjxd.activity.mine.ToBeVipActivity;
import com.calretix.sjxd.activity.shop.HotGoodsDetailActivity;
import com.calretix.sjxd.activity.shop.ShopGoodsDetailActivity;
import com.calretix.sjxd.activity.shop.VipGoodsDetailActivity;
import com.google.zxing.activity.CaptureActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** Jobs 11–14, 23 and 24 as they start from the main screen: categories, the home feed and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Set by home() and read by tab() and the assertions, so home() runs first in every test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        // Logs in before each test, so MainActivity starts as a logged-in member.
        ServerHelper.loginDemo();
    }

    /** Starts the main screen as after the demo member's login and waits for every section of the home feed. */
    private View home() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(HomeFragment.class);
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.shop_home_banner)).getChildAt(0);
        // These counts are the sizes of the default banner, marquee, vip, health, hot and grid
        // data. A test that edits those tables before calling home() must expect different counts,
        // or this wait would not end.
        waitFor(() -> banner.getAdapter().getCount() == 2 && ((ViewGroup) home.findViewById(R.id.marqueeView)).getChildCount() == 2
                && ((AdapterView<?>) home.findViewById(R.id.hlv_tobe_vip)).getAdapter().getCount() == 4
                && ((AdapterView<?>) home.findViewById(R.id.hlv_lv_jkcp)).getAdapter().getCount() == 3
                && ((AdapterView<?>) home.findViewById(R.id.lv_bkqg)).getAdapter().getCount() == 5
                && ((AdapterView<?>) home.findViewById(R.id.grid_view)).getAdapter().getCount() == 4);
        return home;
    }

    private View tab(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Returns the first attached fragment of the given type. A tab not yet opened has no
            // fragment and ends in the AssertionError.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type.getName());
    }

    @Test
    public void categoriesListTheProductsOfTheChosenOne() {
        home();
        // Tapping the category radio button attaches ClassifyFragment, which tab() then finds.
        click(main.findViewById(R.id.rb_classify));
        View classify = tab(ClassifyFragment.class);
        AdapterView<?> titles = classify.findViewById(R.id.lv_classify_title);
        AdapterView<?> products = classify.findViewById(R.id.lv_classify_item);
        // 7 categories, and the 9 products of the first one.
        waitFor(() -> titles.getAdapter().getCount() == 7 && products.getAdapter().getCount() == 9);
        assertEquals(Arrays.asList("茶叶", "粮油米面", "生鲜果蔬", "营养保健", "特产零食", "礼盒礼包", "生活用品"), rows(titles, R.id.tv_item_classify_title));
        assertEquals("恩施玉露 富硒蒸青绿茶 100g", rows(products, R.id.tv_goods_name).get(0));

        // Choosing the sixth category replaces the product list with its five items.
        tapRow(titles, 5);
        waitFor(() -> rows(products, R.id.tv_goods_name).equals(Arrays.asList(
                "高级会员礼包 升级高级会员 含富硒茶礼盒", "店主大礼包 成为消费店主 含全年富硒好物", "定制富硒茶礼盒 企业定制 印字包装",
                "消费商升级套餐 富硒茶礼盒 一年消费商权益", "合伙人升级套餐 富硒好物全年礼 初级合伙人权益")));
        tapRow(products, 2);
        // The third row opens product 23 in the shop goods detail screen.
        assertEquals(23, productOpened(main, ShopGoodsDetailActivity.class));
    }

    @Test
    public void homeFeedShowsTheServersSectionsAndOpensTheirScreens() throws Exception {
        // Two messages have status 1 and one has status 2; the badge expects 2, matching the two
        // with status 1.
        ServerHelper.setTable("messages", "[{\"messageId\":1,\"memberId\":1,\"type\":1,\"title\":\"a\",\"content\":\"a\",\"status\":1,\"noticeTime\":1700000000000},"
                + "{\"messageId\":2,\"memberId\":1,\"type\":2,\"title\":\"b\",\"content\":\"b\",\"status\":1,\"noticeTime\":1700000000000},"
                + "{\"messageId\":3,\"memberId\":1,\"type\":3,\"title\":\"c\",\"content\":\"c\",\"status\":2,\"noticeTime\":1700000000000}]");
        View home = home();
        View badge = home.findViewById(R.id.message);
        // badgeText is called through reflection, and the wait lasts until it reads "2".
        waitFor(() -> "2".equals(ReflectionHelpers.callInstanceMethod(badge, "badgeText")));
        ViewGroup marquee = home.findViewById(R.id.marqueeView);
        assertEquals("硒小迪邀你领取新人红包", ((TextView) marquee.getChildAt(0)).getText().toString());

        AdapterView<?> vip = home.findViewById(R.id.hlv_tobe_vip);
        AdapterView<?> health = home.findViewById(R.id.hlv_lv_jkcp);
        AdapterView<?> hot = home.findViewById(R.id.lv_bkqg);
        ViewGroup grid = home.findViewById(R.id.grid_view);
        assertEquals(Arrays.asList("高级会员礼包 升级高级会员 含富硒茶礼盒", "店主大礼包 成为消费店主 含全年富硒好物",
                "消费商升级套餐 富硒茶礼盒 一年消费商权益", "合伙人升级套餐 富硒好物全年礼 初级合伙人权益"), rows(vip, R.id.tv_name));
        assertEquals(Arrays.asList("硒多糖胶囊 60粒 增强免疫", "富硒酵素 植物酵素 500ml", "硒蛋白粉 400g 罐装"), rows(health, R.id.tv_goods_name));
        assertEquals(Arrays.asList("恩施富硒土豆 高山土豆 5斤装", "富硒土鸡蛋 30枚 今日特价", "基地直供富硒大米 恩施基地 10kg",
                "建始猕猴桃 红心猕猴桃 12枚", "智利富硒车厘子 JJ级 2.5kg 空运直达"), rows(hot, R.id.tv_goods_name));
        // The progress label of the first flash-sale item.
        assertEquals("已售63%", rows(hot, R.id.tv_progress).get(0));
        assertEquals(Arrays.asList("新西兰麦卢卡蜂蜜 UMF10+ 250g", "智利富硒车厘子 JJ级 2.5kg 空运直达", "恩施玉露 富硒蒸青绿茶 100g",
                "西湖龙井 明前特级 250g"), rows(grid, R.id.tv_goods_name));

        tapRow(vip, 1);
        assertEquals(18, productOpened(main, VipGoodsDetailActivity.class));
        tapRow(health, 0);
        assertEquals(29, productOpened(main, ShopGoodsDetailActivity.class));
        tapRow(hot, 1);
        assertEquals(21, productOpened(main, HotGoodsDetailActivity.class));
        // grid is a plain ViewGroup here, so its cell is clicked directly instead of through
        // tapRow.
        grid.getChildAt(2).performClick();
        assertEquals(4, productOpened(main, ShopGoodsDetailActivity.class));

        // Pairs of view id and the screen its tap should start. Two different views, ll_jkcp and
        // iv_jkcp, both lead to HealthGoodsActivity.
        Object[][] taps = {{R.id.message, MessageListActivity.class}, {R.id.tv_bkqg_more, HotBuyingActivity.class},
                {R.id.ll_qqxp, QuanqiuxipinActivity.class}, {R.id.ll_esxp, EnshixipinActivity.class},
                {R.id.ll_jkcp, HealthGoodsActivity.class}, {R.id.iv_jkcp, HealthGoodsActivity.class},
                {R.id.ll_srdz, SirendingzhiActivity.class}, {R.id.ll_jfdh, ScoreExchangeActivity.class},
                {R.id.ll_zgdb, ChinaLandmarkActivity.class}, {R.id.ll_jdzg, JidizhigongActivity.class},
                {R.id.ll_pfgy, PifagongyingActivity.class}, {R.id.ll_jmls, NearbySeShopActivity.class},
                {R.id.ll_fxhb, ShareAdvertisementActivity.class}, {R.id.ll_vip, ToBeVipActivity.class}};
        for (Object[] tap : taps) {
            click(home.findViewById((Integer) tap[0]));
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // start caused by its own click.
            assertEquals(((Class<?>) tap[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bannerAndMarqueeLinksOpenTheirPagesInTheWebScreen() throws Exception {
        View home = home();
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.shop_home_banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() == 2);
        // The second banner starts nothing when tapped.
        pager.getChildAt(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        pager.getChildAt(0).performClick();
        H5Activity page = follow(main, H5Activity.class);
        assertEquals(ServerHelper.root() + "/h5/page?id=1", page.getIntent().getStringExtra("url"));
        // The web view loaded exactly the url passed in the intent.
        assertEquals(page.getIntent().getStringExtra("url"), ((WebView) page.findViewById(R.id.web)).getUrl());

        ((ViewGroup) home.findViewById(R.id.marqueeView)).getChildAt(0).performClick();
        assertEquals(ServerHelper.root() + "/h5/page?id=6", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        click(main.findViewById(R.id.rb_found));
        // The Found tab's banner holds one page. Its link opens the web screen with a different
        // page id.
        ViewGroup found = (ViewGroup) ((ViewGroup) tab(FoundFragment.class).findViewById(R.id.found_banner)).getChildAt(0);
        waitFor(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        assertEquals(ServerHelper.root() + "/h5/page?id=3", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void scanAsksForTheCameraThenTheScannerSaysThereIsNone() {
        View home = home();
        click(home.findViewById(R.id.iv_scan));
        // Without granted permissions, the first tap starts the permission library's request
        // screen instead of the scanner.
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().startsWith("com.yanzhenjie.permission."));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        click(home.findViewById(R.id.iv_scan));
        // After the grant, the same tap starts the scanner.
        CaptureActivity capture = follow(main, CaptureActivity.class);
        assertEquals("QR_CODE_MODE", capture.getIntent().getStringExtra("SCAN_MODE"));
        // a fragment's request code travels in the low 16 bits
        assertEquals(567, shadowOf(main).getNextStartedActivityForResult().requestCode & 0xffff);
        ViewGroup root = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        // There is no camera under Robolectric, so the scanner shows this message in its first
        // child. Its second child finishes the screen.
        assertEquals("未检测到摄像头，无法扫描二维码", ((TextView) root.getChildAt(0)).getText().toString());
        root.getChildAt(1).performClick();
        assertTrue(capture.isFinishing());
    }

    @Test
    public void introAndRecruitmentPicturesOpenFromHomeAndMine() {
        View home = home();
        // The array index is the type extra each view sends. The loop checks indexes 4 down to 1,
        // so xi_jieshao, at index 0, is opened separately below.
        int[] views = {R.id.xi_jieshao, R.id.gong_xiao_1, R.id.gong_xiao_2, R.id.gong_xiao_3, R.id.gong_xiao_4};
        for (int type = 4; type >= 1; type--) {
            click(home.findViewById(views[type]));
            assertEquals(type, shadowOf(main).getNextStartedActivity().getIntExtra("type", -1));
        }
        click(home.findViewById(R.id.xi_jieshao));
        PictureActivity intro = follow(main, PictureActivity.class);
        ViewGroup pictures = intro.findViewById(R.id.pic);
        // Waits until the picture screen has added at least one image.
        waitFor(() -> pictures.getChildCount() > 0);

        click(main.findViewById(R.id.rb_mine));
        click(tab(MineFragment.class).findViewById(R.id.tv_zhaoshangzhongxin));
        // The recruitment entry on the Mine tab opens the same picture screen with type 8.
        assertEquals(8, follow(main, PictureActivity.class).getIntent().getIntExtra("type", -1));
    }

    @Test
    public void searchFromHomeListsMatchesAndSearchesAgainInPlace() {
        View home = home();
        EditText search = home.findViewById(R.id.et_search);
        search.setText("绿茶");
        // The keyboard's search action opens the results screen for the typed query; 8 products
        // match.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShopSearchActivity results = follow(main, ShopSearchActivity.class);
        RecyclerView list = results.findViewById(R.id.xRecyclerView);
        waitFor(() -> rows(list, R.id.tv_goods_name).size() == 8);
        assertEquals("恩施玉露 富硒蒸青绿茶 100g", rows(list, R.id.tv_goods_name).get(0));

        ((EditText) results.findViewById(R.id.et_search)).setText("富硒");
        click(results.findViewById(R.id.iv_search));
        // Searching again from the results screen replaces the list with the new first page of 10
        // rows.
        waitFor(() -> rows(list, R.id.tv_goods_name).size() == 10);
        assertEquals("智利富硒车厘子 JJ级 2.5kg 空运直达", rows(list, R.id.tv_goods_name).get(0));
        // at the end of the list, a pull up loads the next page
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lets the scroll settle before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ServerHelper.drag(list, -400);
        // The next page adds 7 rows, taking the list from 10 to 17.
        waitFor(() -> rows(list, R.id.tv_goods_name).size() == 17);
    }
}
