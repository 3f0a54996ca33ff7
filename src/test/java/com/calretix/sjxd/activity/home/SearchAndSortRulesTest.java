/*
 * Checks three rules shared by the browse screens. Blank search text is refused with a toast on
 * every search box, by the keyboard's search key and by the icon, and opens nothing. The price tab
 * flips direction on each tap and keeps that direction across other tabs. The home page loads the
 * next page on a pull-up and starts over on a pull-down. Section screens are started from intents
 * built here and launched by the class each intent names, and every test begins from a reset,
 * logged-in demo server.
 */
package com.calretix.sjxd.activity.home;

import static com.calretix.sjxd.ServerHelper.click;
import static com.calretix.sjxd.ServerHelper.drag;
import static com.calretix.sjxd.ServerHelper.rows;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The rules that the browse and search jobs rest on: empty search text, the price sort, paging. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndSortRulesTest {

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        ServerHelper.loginDemo();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Starts the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // Loading the class named by the intent lets one loop open screens of different types from
        // a list of intents.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Blank text in the box, by the search key and by the search icon, shows the toast and opens nothing. */
    private static void assertBlankRefused(Activity screen, View root, int box, int icon, boolean byKey) {
        EditText text = root.findViewById(box);
        // Three spaces, so the refusal covers text that is blank after trimming, not only empty
        // text.
        text.setText("   ");
        if (byKey) {
            // The toast record is cleared before each path, so each check sees only the toast that
            // its own action raised.
            ShadowToast.reset();
            text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(ShadowToast.showedToast("搜索内容不能为空"));
        }
        ShadowToast.reset();
        click(root.findViewById(icon));
        assertTrue(ShadowToast.showedToast("搜索内容不能为空"));
        // Neither path may have started a screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void blankSearchTextIsRefusedOnEverySearchBox() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = null, found = null;
        // Home and Found are found among MainActivity's fragments; Found's box is tested only
        // after its tab has been clicked.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.calretix.sjxd.fragment.HomeFragment) home = fragment.getView();
            if (fragment instanceof com.calretix.sjxd.fragment.FoundFragment) found = fragment.getView();
        }
        assertBlankRefused(main, home, R.id.et_search, R.id.iv_search, true);
        click(main.findViewById(R.id.rb_found));
        assertBlankRefused(main, found, R.id.et_search, R.id.iv_found_search, true);

        Intent[] sections = {intent(QuanqiuxipinActivity.class), intent(EnshixipinActivity.class),
                intent(EnshiBaguanActivity.class).putExtra("title", "利川馆").putExtra("type", 2), intent(HealthGoodsActivity.class),
                intent(SirendingzhiActivity.class), intent(PifagongyingActivity.class), intent(JinritejiaActivity.class)};
        for (Intent section : sections) {
            Activity screen = open(section);
            assertBlankRefused(screen, screen.getWindow().getDecorView(), R.id.et_search, R.id.iv_search, true);
        }
        ChinaLandmarkActivity landmarks = open(intent(ChinaLandmarkActivity.class));
        assertBlankRefused(landmarks, landmarks.getWindow().getDecorView(), R.id.et_landmark_search, R.id.iv_landmark_search, true);

        // the results screen keeps what it found and sends no new search
        ShopSearchActivity results = open(intent(ShopSearchActivity.class).putExtra("searchStr", "绿茶"));
        ViewGroup list = results.findViewById(R.id.xRecyclerView);
        // The 8 matches must be in before the text is blanked, so a later search would show as a
        // change.
        waitFor(() -> rows(list, R.id.tv_goods_name).size() == 8);
        assertBlankRefused(results, results.getWindow().getDecorView(), R.id.et_search, R.id.iv_search, false);
        // A second of idling gives any new search time to answer, and the list still has its 8
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(8, rows(list, R.id.tv_goods_name).size());
    }

    @Test
    public void priceSortTogglesBetweenAscendingAndDescending() throws Exception {
        HealthGoodsActivity screen = open(intent(HealthGoodsActivity.class));
        ViewGroup list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list, R.id.tv_goods_name).size() == 3);
        // the screen asks for its first page twice as it opens: both answers come before the tap
        ServerHelper.waitForAnswers();
        click(screen.findViewById(R.id.ll_price));
        // The first price tap gives this order.
        waitFor(() -> rows(list, R.id.tv_goods_name).equals(Arrays.asList(
                "富硒酵素 植物酵素 500ml", "硒蛋白粉 400g 罐装", "硒多糖胶囊 60粒 增强免疫")));
        click(screen.findViewById(R.id.ll_sales));
        waitFor(() -> rows(list, R.id.tv_goods_name).equals(Arrays.asList(
                "硒多糖胶囊 60粒 增强免疫", "富硒酵素 植物酵素 500ml", "硒蛋白粉 400g 罐装")));
        // the next price tap goes on from the last price order, whatever tab came between
        click(screen.findViewById(R.id.ll_price));
        // The second price tap gives the exact reverse of the first price order.
        waitFor(() -> rows(list, R.id.tv_goods_name).equals(Arrays.asList(
                "硒多糖胶囊 60粒 增强免疫", "硒蛋白粉 400g 罐装", "富硒酵素 植物酵素 500ml")));
    }

    @Test
    public void loadMoreAsksTheNextPageAndRefreshStartsOver() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup grid = main.findViewById(R.id.grid_view);
        View layout = main.findViewById(R.id.smartRefreshLayout);
        ScrollView scroll = main.findViewById(R.id.scrollView);
        AdapterView<?> hot = main.findViewById(R.id.lv_bkqg);
        AdapterView<?> vip = main.findViewById(R.id.hlv_tobe_vip);
        AdapterView<?> health = main.findViewById(R.id.hlv_lv_jkcp);
        // every section in, and laid out, before the page is scrolled to its end
        waitFor(() -> rows(grid, R.id.tv_goods_name).size() == 4 && hot.getAdapter().getCount() == 5 && vip.getAdapter().getCount() == 4 && health.getAdapter().getCount() == 3);
        // The extra 200 ms lets the filled lists lay out, so the scroll below reaches the real end
        // of the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Scrolling by the content's height brings the page to its bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // A drag of -300 pulls up to load more, and the next page adds 4 goods, taking the grid
        // from 4 to 8.
        drag(layout, -300);
        waitFor(() -> rows(grid, R.id.tv_goods_name).size() == 8);
        assertEquals(Arrays.asList("利川红 工夫红茶 200g", "富硒土鸡蛋 30枚 今日特价", "硒多糖胶囊 60粒 增强免疫", "高山百花蜂蜜 深山原蜜 玻璃瓶装"),
                rows(grid, R.id.tv_goods_name).subList(4, 8));
        // The back-to-top button is visible once the page has been scrolled down.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_top).getVisibility());

        click(main.findViewById(R.id.btn_top));
        // The button jumps straight to the top.
        assertEquals(0, scroll.getScrollY());
        // Two seconds of idling run what the load-more left pending before the pull-down begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drag(layout, 300);
        // A pull-down of 300 refreshes, and the grid goes back to its first 4 goods.
        waitFor(() -> rows(grid, R.id.tv_goods_name).size() == 4);
    }
}
