/*
 * Opens each home section screen with a bare intent naming it, waits for its list to fill from the
 * demo server's seeded products, and checks the rows shown, the order after a sort tab, the
 * banner's web address and the product id a tap opens. Every test starts from a reset, logged-in
 * server, so the expected names and ids come from the seed; one test rewrites the products table
 * to reach the empty view. ServerHelper supplies the waiting, row-reading and tapping; this class
 * adds only opening a screen, tapping RecyclerView cells and tapping banners.
 */
package com.calretix.sjxd.activity.home;

import static com.calretix.sjxd.ServerHelper.click;
import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.productOpened;
import static com.calretix.sjxd.ServerHelper.rows;
import static com.calretix.sjxd.ServerHelper.tapRow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.H5Activity;
import com.calretix.sjxd.activity.PlayActivity;
import com.calretix.sjxd.activity.shop.HotGoodsDetailActivity;
import com.calretix.sjxd.activity.shop.ShopGoodsDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * Jobs 14 (from the landmarks) to 22: the home sections, each started with the intent that its
 * home tile builds, listing the seed's products of its type and opening the detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSectionsJobsTest {

    @Before
    public void setUp() throws Exception {
        // Reset runs before every test, so a table replaced in one test does not carry over to the
        // next.
        ServerHelper.reset();
        ServerHelper.loginDemo();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // The intent carries only the component and no extras, so a screen reading an extra gets
        // that extra's default.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Taps the product cell at index of a list whose first row is its pull-down header. */
    private static void tapCell(RecyclerView list, int index) {
        // Idling first lets the adapter's pending changes be laid out;
        // findViewHolderForAdapterPosition can only find cells that are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Adapter position is index + 1 because position 0 is the pull-down header: index 0 taps
        // position 1, the first product.
        list.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
    }

    /** Taps the first page of the banner and answers the address that the web screen was given. */
    private static String tapBanner(Activity screen, int id) {
        // The banner's first child is taken as its pager, and the pager's children as the pages.
        ViewGroup pager = (ViewGroup) ((ViewGroup) screen.findViewById(id)).getChildAt(0);
        // Pages appear only after the banner data arrives, so the wait has to come before the tap.
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void globalRareGoodsSortBySalesAndOpenTheirDetail() throws Exception {
        QuanqiuxipinActivity screen = open(QuanqiuxipinActivity.class);
        RecyclerView list = screen.findViewById(R.id.xRecyclerView);
        // The order of the three global goods before any sort tab is tapped.
        waitFor(() -> rows(list, R.id.tv_goods_name).equals(Arrays.asList(
                "新西兰麦卢卡蜂蜜 UMF10+ 250g", "智利富硒车厘子 JJ级 2.5kg 空运直达", "澳洲富硒燕麦片 1kg 罐装")));
        assertEquals(ServerHelper.root() + "/h5/page?id=4", tapBanner(screen, R.id.qqxp_banner));

        // After the sales tab the cherries move to the top and the oats stay third.
        click(screen.findViewById(R.id.ll_sales));
        waitFor(() -> rows(list, R.id.tv_goods_name).get(0).startsWith("智利富硒车厘子"));
        assertEquals("澳洲富硒燕麦片 1kg 罐装", rows(list, R.id.tv_goods_name).get(2));
        tapCell(list, 0);
        // The first product under the header opens product 2; productOpened returns the id that
        // the started detail screen was given.
        assertEquals(2, productOpened(screen, ShopGoodsDetailActivity.class));
    }

    @Test
    public void enshiGoodsAndACountyPavilionListTheirProducts() throws Exception {
        EnshixipinActivity screen = open(EnshixipinActivity.class);
        AdapterView<?> grid = screen.findViewById(R.id.grid_view);
        // The wait is on a count of 8, after which only the first row's name is checked.
        waitFor(() -> grid.getAdapter().getCount() == 8);
        assertEquals("恩施硒茶 恩施市 高山云雾 250g", rows(grid, R.id.tv_goods_name).get(0));
        assertEquals(ServerHelper.root() + "/h5/page?id=5", tapBanner(screen, R.id.banner));
        // Child 3 is the fourth laid-out cell of the unscrolled grid; it opens product 12.
        grid.getChildAt(3).performClick();
        assertEquals(12, productOpened(screen, ShopGoodsDetailActivity.class));

        click(screen.findViewById(R.id.tv_lichuan));
        EnshiBaguanActivity pavilion = follow(screen, EnshiBaguanActivity.class);
        // The county button starts the pavilion with type 2 and that county's title.
        assertEquals(2, pavilion.getIntent().getIntExtra("type", 0));
        assertEquals("利川馆", ((TextView) pavilion.findViewById(R.id.tv_title)).getText().toString());
        AdapterView<?> list = pavilion.findViewById(R.id.listView);
        // The pavilion lists exactly one product, and tapping it opens product 10.
        waitFor(() -> rows(list, R.id.tv_goods_name).equals(Collections.singletonList("利川红 工夫红茶 200g")));
        tapRow(list, 0);
        assertEquals(10, productOpened(pavilion, ShopGoodsDetailActivity.class));
    }

    @Test
    public void healthGoodsListTheirProducts() {
        HealthGoodsActivity screen = open(HealthGoodsActivity.class);
        AdapterView<?> list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list, R.id.tv_goods_name).equals(Arrays.asList(
                "硒多糖胶囊 60粒 增强免疫", "富硒酵素 植物酵素 500ml", "硒蛋白粉 400g 罐装")));
        tapRow(list, 1);
        assertEquals(30, productOpened(screen, ShopGoodsDetailActivity.class));
    }

    @Test
    public void privateCustomisationListsItsGoodsOrItsEmptyView() throws Exception {
        SirendingzhiActivity screen = open(SirendingzhiActivity.class);
        AdapterView<?> list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list, R.id.tv_goods_name).equals(Arrays.asList(
                "定制富硒茶礼盒 企业定制 印字包装", "私人定制硒米 专属庄园 全年配送")));
        tapRow(list, 1);
        assertEquals(24, productOpened(screen, ShopGoodsDetailActivity.class));

        JsonArray others = new JsonArray();
        for (JsonElement product : ServerHelper.db().getAsJsonArray("products")) {
            // Keeps every product whose productType is not 7, so the rewritten table gives this
            // screen no goods.
            if (product.getAsJsonObject().get("productType").getAsInt() != 7) others.add(product);
        }
        ServerHelper.setTable("products", others.toString());
        // A new instance is opened because the first one has already loaded its list.
        SirendingzhiActivity empty = open(SirendingzhiActivity.class);
        waitFor(() -> empty.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // With nothing to list, the refresh layout is hidden and the empty view shows instead.
        assertEquals(View.GONE, empty.findViewById(R.id.smartRefreshLayout).getVisibility());
    }

    @Test
    public void landmarksListProductsByProvinceAndCityAndScan() {
        ChinaLandmarkActivity screen = open(ChinaLandmarkActivity.class);
        AdapterView<?> provinces = screen.findViewById(R.id.lv_landmark_classify_title);
        AdapterView<?> cities = screen.findViewById(R.id.hlv_city);
        AdapterView<?> products = screen.findViewById(R.id.lv_classify_item);
        waitFor(() -> rows(products, R.id.tv_goods_name).equals(Arrays.asList(
                "恩施玉露 富硒蒸青绿茶 100g", "恩施富硒土豆 高山土豆 5斤装")));
        // The province and city lists come from the same first load as the products above.
        assertEquals(Arrays.asList("湖北", "浙江", "陕西"), rows(provinces, R.id.tv_item_classify_title));
        assertEquals(Arrays.asList("恩施", "武汉"), rows(cities, R.id.tv_city));

        tapRow(cities, 1);
        // Tapping city 1 swaps the list for that city's single product.
        waitFor(() -> rows(products, R.id.tv_goods_name).equals(Collections.singletonList("武汉热干面 礼盒装 6袋")));
        // a province without cities lists its products by its own name
        tapRow(provinces, 2);
        waitFor(() -> rows(products, R.id.tv_goods_name).equals(Collections.singletonList("紫阳富硒茶 陕西紫阳 150g")));
        // The city row is hidden while a province without cities is selected.
        assertEquals(View.GONE, cities.getVisibility());
        tapRow(products, 0);
        assertEquals(8, productOpened(screen, ShopGoodsDetailActivity.class));

        click(screen.findViewById(R.id.iv_landmark_scan));
        // Checks only that the scan icon starts the capture screen.
        follow(screen, CaptureActivity.class);
    }

    @Test
    public void wholesaleGoodsListTheirProducts() {
        PifagongyingActivity screen = open(PifagongyingActivity.class);
        RecyclerView list = screen.findViewById(R.id.xRecyclerView);
        waitFor(() -> rows(list, R.id.tv_goods_name).equals(Arrays.asList(
                "富硒绿茶批发 散装 5kg 起批", "富硒土豆批发 50kg 整箱")));
        tapCell(list, 1);
        assertEquals(28, productOpened(screen, ShopGoodsDetailActivity.class));
    }

    @Test
    public void flashSaleHotGoodsShowTheShareSold() {
        HotBuyingActivity screen = open(HotBuyingActivity.class);
        assertEquals("爆款抢购", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        AdapterView<?> list = screen.findViewById(R.id.lv);
        // The rows are read only once all 7 have arrived.
        waitFor(() -> list.getAdapter().getCount() == 7);
        assertEquals("硒多糖胶囊 60粒 增强免疫", rows(list, R.id.tv_goods_name).get(5));
        // The progress text shows the share sold as a percentage with two decimals; row 5 is
        // checked together with that row's name.
        assertEquals("已售40.00%", rows(list, R.id.tv_progress).get(5));
        tapRow(list, 0);
        // Flash-sale rows open their own hot-goods detail screen, not the shop detail.
        assertEquals(5, productOpened(screen, HotGoodsDetailActivity.class));
    }

    @Test
    public void baseDirectSupplyListsItsProducts() {
        JidizhigongActivity screen = open(JidizhigongActivity.class);
        assertEquals("基地直供", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.xRecyclerView);
        waitFor(() -> rows(list, R.id.tv_goods_name).equals(Arrays.asList(
                "基地直供富硒大米 恩施基地 10kg", "基地直供高山茶油 一级压榨 2L")));
        tapCell(list, 0);
        assertEquals(25, productOpened(screen, ShopGoodsDetailActivity.class));
    }

    @Test
    public void screensThatNothingStartsOpenWithTheIntentTheyRead() throws Exception {
        // Each screen here is opened with a bare intent, and each must still load its list.
        JinritejiaActivity offers = open(JinritejiaActivity.class);
        RecyclerView list = offers.findViewById(R.id.xRecyclerView);
        waitFor(() -> rows(list, R.id.tv_goods_name).equals(Arrays.asList(
                "富硒土鸡蛋 30枚 今日特价", "富硒核桃油 500ml 今日特价")));
        // The adapter count includes the header and footer rows, so 2 is taken off to leave the 9
        // products.
        assertEquals(9, ((RecyclerView) open(MiaoshaxipinActivity.class).findViewById(R.id.xRecyclerView)).getAdapter().getItemCount() - 2);
        assertEquals(9, ((RecyclerView) open(RexiaoxipinActivity.class).findViewById(R.id.xRecyclerView)).getAdapter().getItemCount() - 2);
        // The player is given a url extra under the server root; the test checks only that the
        // player view is shown.
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("url", ServerHelper.root() + "/images/home_banner1.png")).setup().get();
        assertTrue(play.findViewById(R.id.video_player).isShown());
    }
}
