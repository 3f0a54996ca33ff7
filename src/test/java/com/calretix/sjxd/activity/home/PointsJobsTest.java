/*
 * Walks the points mall and its follow-on screens against a reset, logged-in demo server: the
 * balance and sign-in count, the goods grid and its price sort, signing in once per day, the
 * calendar's marked days per month, the points records and the exchange records. Screens are
 * reached either by building them directly or by tapping an entry and following the started intent
 * with ServerHelper.follow. Lists are read by having adapters create and bind each row off-screen,
 * so rows that would need scrolling are read too. The sign-in tests then check the server tables
 * by counting member 1's rows.
 */
package com.calretix.sjxd.activity.home;

import static com.calretix.sjxd.ServerHelper.drawnTexts;
import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.tap;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static com.calretix.sjxd.ServerHelper.waitForStarted;
import static com.calretix.sjxd.ServerHelper.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.mine.MyOrderListActivity;
import com.calretix.sjxd.activity.shop.VipGoodsDetailActivity;
import com.calretix.sjxd.bean.ProductBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Jobs 68–72: the points mall from Home, the daily sign-in, the sign-in calendar, the points
 * detail and the exchange records.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        ServerHelper.loginDemo();
    }

    /** The points mall as Home's 积分兑换 entry starts it, once the member's points have arrived. */
    private static ScoreExchangeActivity openMall() {
        return loaded(Robolectric.buildActivity(ScoreExchangeActivity.class).setup().get());
    }

    private static ScoreExchangeActivity loaded(ScoreExchangeActivity mall) {
        // 90 is the member's balance after reset; once it shows, the member request has been
        // answered and a test may tap.
        waitFor(() -> text(mall, R.id.tv_score).equals("90"));
        return mall;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The cells of the points goods grid, as scrolling shows them: name, subtitle and price. */
    @SuppressWarnings("unchecked")
    private static List<String> goods(RecyclerView rv) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        List<String> cells = new ArrayList<>();
        // the pull header and the load-more footer around the goods
        for (int i = 1; i < adapter.getItemCount() - 1; i++) {
            // Each position gets a fresh holder bound by the adapter, so the text does not depend
            // on which cells are laid out.
            RecyclerView.ViewHolder cell = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(cell, i);
            cells.add(((TextView) cell.itemView.findViewById(R.id.tv_goods_name)).getText() + " "
                    + ((TextView) cell.itemView.findViewById(R.id.tv_price)).getText());
        }
        return cells;
    }

    /** The rows of a list, as scrolling shows them: the texts of the given views of each row. */
    private static List<String> rows(ListView lv, int... ids) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            // Passing no recycled view makes the adapter inflate a new row for each position.
            View view = lv.getAdapter().getView(i, null, lv);
            StringBuilder row = new StringBuilder();
            // Texts are joined by one space with none before the first, so ids name and num give
            // "name num".
            for (int id : ids) row.append(row.length() == 0 ? "" : " ").append(((TextView) view.findViewById(id)).getText());
            rows.add(row.toString());
        }
        return rows;
    }

    /** The days the calendar's month grid draws on a filled circle. */
    static List<String> marked(SignCalendarActivity calendar) {
        ViewGroup view = calendar.findViewById(R.id.my_sign_calendar);
        List<String> days = new ArrayList<>();
        // The calendar's last child is taken as the month grid, and the texts it draws are read.
        for (String text : drawnTexts(view.getChildAt(view.getChildCount() - 1))) {
            // A text that starts with the filled circle is a signed day, and the rest of the text
            // is the day, so "●12" gives "12".
            if (text.startsWith("●")) days.add(text.substring(1));
        }
        return days;
    }

    private static String title(Calendar month) {
        // Formats a month the way the calendar title is expected to show it: the year, then the
        // month as two digits.
        return new SimpleDateFormat("yyyy年MM月").format(month.getTime());
    }

    @Test
    public void pointsMallShowsThePointsAndThePointsGoodsSortedAndAnItemOpensTheVipDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Home entry starts the mall, and follow then builds the screen from that started
        // intent.
        tap(main, R.id.ll_jfdh);
        ScoreExchangeActivity mall = loaded(follow(main, ScoreExchangeActivity.class));
        // 4 sign-in days after reset, matching the four sign-in records that the points detail
        // test lists.
        assertEquals("4", text(mall, R.id.tv_sign_day_num));
        RecyclerView rv = mall.findViewById(R.id.xRecyclerView);
        waitFor(() -> goods(rv).equals(Arrays.asList(
                "富硒养生茶杯 陶瓷 350ml ¥ 39.00  +  500积分",
                "硒米环保购物袋 可折叠 大号 ¥ 9.90  +  200积分",
                "富硒绿茶 50g 恩施高山富硒茶，清香回甘 ¥ 9.90  +  100积分",
                "硒源保温杯 316不锈钢内胆，长效保温 ¥ 19.90  +  300积分")));

        tap(mall, R.id.tv_price);
        // The price tab puts the canvas bag first and the green tea fourth.
        waitFor(() -> goods(rv).get(0).startsWith("硒小迪帆布袋") && goods(rv).get(3).startsWith("富硒绿茶 50g"));
        // Child 1 is the first goods cell below the header, and it opens product 504.
        rv.getChildAt(1).performClick();
        Intent detail = waitForStarted(mall);
        assertEquals(VipGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The product is passed as a serialized ListBean under the "product" extra.
        assertEquals(504, ((ProductBean.DataBean.ListBean) detail.getSerializableExtra("product")).getId());
    }

    @Test
    public void dailySignInAddsPointsAndARecordAndThenTheButtonOpensTheCalendar() throws Exception {
        ScoreExchangeActivity mall = openMall();
        tap(mall, R.id.btn_sign);
        // Signing in goes through a dialog, and the request is sent by that dialog's own button.
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_btn).performClick();
        waitForToast("签到成功！");
        // One sign-in takes the balance from 90 to 100 and the day count from 4 to 5.
        waitFor(() -> text(mall, R.id.btn_sign).equals("已签到") && text(mall, R.id.tv_score).equals("100")
                && text(mall, R.id.tv_sign_day_num).equals("5"));
        JsonObject db = ServerHelper.db();
        assertEquals(5, count(db.getAsJsonArray("signs"), 1));
        // On the server, member 1 now has 5 sign rows and 7 points records, one more than the 6
        // listed in the points detail test.
        assertEquals(7, count(db.getAsJsonArray("integrals"), 1));

        // Once signed in, the same button opens the calendar instead of the dialog.
        tap(mall, R.id.btn_sign);
        SignCalendarActivity calendar = follow(mall, SignCalendarActivity.class);
        // Today's day of the month as text, the form in which the grid draws it.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        waitFor(() -> marked(calendar).contains(today));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        ScoreExchangeActivity stale = openMall();
        // Both screens load before either signs in.
        ScoreExchangeActivity mall = openMall();
        tap(mall, R.id.btn_sign);
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_btn).performClick();
        waitFor(() -> text(mall, R.id.btn_sign).equals("已签到"));

        // the first screen still offers the sign-in it loaded before
        tap(stale, R.id.btn_sign);
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_btn).performClick();
        waitForToast("今日已签到");
        // The refused request adds no row, so there are still 5 sign rows.
        assertEquals(5, count(ServerHelper.db().getAsJsonArray("signs"), 1));
    }

    @Test
    public void calendarMarksTheSignedDaysOfTheShownMonthAndGoesBackButNotPastThisMonth() throws Exception {
        Calendar thisMonth = Calendar.getInstance();
        thisMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Noon on the 1st keeps the stored second well inside that day.
        thisMonth.set(Calendar.HOUR_OF_DAY, 12);
        Calendar lastMonth = (Calendar) thisMonth.clone();
        lastMonth.add(Calendar.MONTH, -1);
        // Times are stored in seconds: one sign on the 1st of this month and two on the 2nd and
        // 3rd of last month, 86400 s being one day.
        ServerHelper.setTable("signs", "[{\"memberId\":1,\"time\":" + thisMonth.getTimeInMillis() / 1000 + "},"
                + "{\"memberId\":1,\"time\":" + (lastMonth.getTimeInMillis() / 1000 + 86400) + "},"
                + "{\"memberId\":1,\"time\":" + (lastMonth.getTimeInMillis() / 1000 + 2 * 86400) + "}]");

        SignCalendarActivity calendar = Robolectric.buildActivity(SignCalendarActivity.class).setup().get();
        View previous = calendar.findViewById(R.id.left_arrow);
        View next = calendar.findViewById(R.id.right_arrow);
        waitFor(() -> marked(calendar).equals(Collections.singletonList("1")));
        assertEquals(title(thisMonth), text(calendar, R.id.title_content));

        next.performClick();
        // The title does not change: the calendar goes no later than the current month.
        assertEquals(title(thisMonth), text(calendar, R.id.title_content));
        previous.performClick();
        assertEquals(title(lastMonth), text(calendar, R.id.title_content));
        // Last month shows its two signed days, 2 and 3.
        waitFor(() -> marked(calendar).equals(Arrays.asList("2", "3")));
        next.performClick();
        assertEquals(title(thisMonth), text(calendar, R.id.title_content));
        // Coming back to this month marks only day 1 again.
        waitFor(() -> marked(calendar).equals(Collections.singletonList("1")));
    }

    @Test
    public void pointsDetailListsTheRecordsWithTheirTypes() {
        ScoreExchangeActivity mall = openMall();
        tap(mall, R.id.tv_jifen_detail);
        ListView lv = follow(mall, ScoreDetailActivity.class).findViewById(R.id.lv);
        // Six records: four sign-ins of 10, one invite of 50 and the registration's 100.
        waitFor(() -> lv.getCount() == 6);
        assertEquals(Arrays.asList("用户签到 +10积分", "用户签到 +10积分", "用户签到 +10积分", "用户签到 +10积分",
                "邀请好友 +50积分", "用户注册 +100积分"), rows(lv, R.id.tv_name, R.id.tv_num));
    }

    @Test
    public void exchangeRecordsListTheGoodsBoughtWithPointsAndARowOpensTheOrderList() {
        ScoreExchangeActivity mall = openMall();
        tap(mall, R.id.rl_right);
        ScoreExchangeRecordActivity records = follow(mall, ScoreExchangeRecordActivity.class);
        ListView lv = records.findViewById(R.id.lv);
        waitFor(() -> lv.getCount() == 1);
        // One exchange: the tea bought for 9.90 plus 100 points.
        assertEquals(Collections.singletonList("富硒绿茶 50g ¥ 9.90  +  100 积分"), rows(lv, R.id.tv_name, R.id.tv_num));

        // The click goes through the ListView shadow, which calls the list's item listener.
        shadowOf(lv).performItemClick(0);
        Intent orders = waitForStarted(records);
        assertEquals(MyOrderListActivity.class.getName(), orders.getComponent().getClassName());
        // currentItem 0 selects the first tab of the order list.
        assertEquals(0, orders.getIntExtra("currentItem", -1));
    }

    private static int count(JsonArray table, int memberId) {
        int n = 0;
        for (JsonElement row : table) {
            // getAsInt needs every row of the table to carry a memberId.
            if (row.getAsJsonObject().get("memberId").getAsInt() == memberId) n++;
        }
        return n;
    }
}
