/*
 * Tests the Mine tab's order screens against the test server and provides the tab, text and
 * dialogWith helpers that AfterSalesJobsTest imports. openOrders starts the main screen, switches
 * to Mine, taps an order entry and answers the order list screen that the tap starts. tab selects
 * a tab, finds the fragment for that page and waits until its list holds the expected count, so
 * the counts also check the server's data. status reads an order's stored status, so each action
 * is checked against the server and not only against the screen.
 */
package com.calretix.sjxd.activity.mine;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.row;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static com.calretix.sjxd.ServerHelper.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.order.ShopOrderDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 35–39 from the Mine tab: the order lists by status, an order's detail with continue paying
 * and cancelling, parcel tracking, confirming receipt and cancelling a paid order for a refund.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        ServerHelper.loginDemo();
    }

    /** Opens the Mine tab and taps one of its order entries. */
    static MyOrderListActivity openOrders(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // ButterKnife takes the next tap only after the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        // The entry tapped decides which page the order list opens on.
        main.findViewById(entry).performClick();
        return follow(main, MyOrderListActivity.class);
    }

    /** Selects the tab and answers its list once it shows that many orders. */
    static ListView tab(FragmentActivity orders, int tab, int count) {
        ((TabLayout) orders.findViewById(R.id.tabs)).getTabAt(tab).select();
        // The page's fragment is found by the tag FragmentPagerAdapter gives a page,
        // "android:switcher:" then the pager id and the position; its list fills once the server
        // answers.
        ListView list = orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView().findViewById(R.id.lv_order);
        // Waiting for an exact count makes a list that is still loading and a list with the wrong
        // rows look the same until the count matches.
        waitFor(() -> list.getAdapter().getCount() == count);
        return list;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for a dialog showing that view's text, and answers the dialog. */
    static Dialog dialogWith(int id, String text) {
        // The latest dialog must be showing and must hold a view with this id, so a dialog of
        // another layout open at the moment is passed over until the right one with the right text
        // appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null
                && text.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id)));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Looks the order up by number in the server's orders array; a missing order throws an
     * AssertionError instead of answering a default status.
     */
    static int status(String orderNumber) throws Exception {
        for (JsonElement e : ServerHelper.db().getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("orderNumber").getAsString().equals(orderNumber)) return order.get("status").getAsInt();
        }
        throw new AssertionError("no order " + orderNumber);
    }

    @Test
    public void theOrderAndAfterSalesListsLeftBeforeTheyAnswerDoNotFailTheApp() {
        Robolectric.buildActivity(MyOrderListActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(AftersSalesOrderListActivity.class).setup().pause().stop().destroy();
        ServerHelper.waitForAnswers();
    }

    @Test
    public void job35_ordersListedByStatusAndARowOpensItsDetail() {
        MyOrderListActivity orders = openOrders(R.id.tv_order_wait_pay);
        // The wait-pay entry opens the list on page 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        ListView unpaid = tab(orders, 1, 2);
        assertEquals("订单号：SO2026010800001", text(row(unpaid, 0), R.id.tv_shop_name));
        assertEquals("待付款", text(row(unpaid, 1), R.id.tv_order_state));

        // Tab 6 holds the cancelled orders; its only row opens a detail that shows the order as
        // cancelled.
        ListView cancelled = tab(orders, 6, 1);
        assertEquals("已取消", text(row(cancelled, 0), R.id.tv_order_state));
        row(cancelled, 0).performClick();
        ShopOrderDetailActivity detail = follow(orders, ShopOrderDetailActivity.class);
        assertEquals("SO2026010100002", text(detail.getWindow().getDecorView(), R.id.tv_orderNo));
        assertEquals("交易取消", text(detail.getWindow().getDecorView(), R.id.tv_state));
    }

    @Test
    public void job36_anUnpaidOrderIsPaidOnThroughAlipayOrCancelled() throws Exception {
        MyOrderListActivity orders = openOrders(R.id.tv_order_wait_pay);
        ListView unpaid = tab(orders, 1, 2);
        row(unpaid, 0).performClick();
        ShopOrderDetailActivity detail = follow(orders, ShopOrderDetailActivity.class);
        assertEquals("支付宝支付", text(detail.getWindow().getDecorView(), R.id.tv_payType));
        // Continuing to pay starts the Alipay payment again for this unpaid order.
        detail.findViewById(R.id.tv_go_on).performClick();
        // Alipay's SDK answers unpaid here, and the order stays unpaid
        dialogWith(R.id.simple_dialog_title_tv, "支付失败").findViewById(R.id.simple_dialog_confirm_btn).performClick();
        assertTrue(detail.isFinishing());
        // Status 1 is unchanged, so the failed payment left the order unpaid.
        assertEquals(1, status("SO2026010800001"));

        // The same row opens the same order again, because it is still unpaid.
        row(unpaid, 0).performClick();
        detail = follow(orders, ShopOrderDetailActivity.class);
        detail.findViewById(R.id.tv_cancel).performClick();
        waitForToast("订单已取消");
        assertTrue(detail.isFinishing());
        // The cancelled order moves from the unpaid tab, which drops to one row, to the top of tab
        // 6, which grows to two.
        assertEquals(6, status("SO2026010800001"));
        tab(orders, 1, 1);
        assertEquals("订单号：SO2026010800001", text(row(tab(orders, 6, 2), 0), R.id.tv_shop_name));
    }

    @Test
    public void job37_aShippedParcelIsTracked() {
        MyOrderListActivity orders = openOrders(R.id.tv_order_wait_receive);
        row(tab(orders, 3, 1), 0).performClick();
        ShopOrderDetailActivity detail = follow(orders, ShopOrderDetailActivity.class);
        // The shipped order's product row shows the carrier and tracking number and leads to the
        // tracking screen.
        View product = row((ListView) detail.findViewById(R.id.lv_product), 0);
        assertEquals("顺丰速运：SF1302026010501", text(product, R.id.tv_trackingNumber));
        product.findViewById(R.id.ll_delivery).performClick();
        LogisticsInfoActivity tracking = follow(detail, LogisticsInfoActivity.class);
        assertEquals("SF1302026010501", text(tracking.getWindow().getDecorView(), R.id.tv_num));
        ListView timeline = tracking.findViewById(R.id.lv_schedule);
        // The timeline loads from the server, so the test waits for its four entries before
        // reading the last row.
        waitFor(() -> timeline.getAdapter().getCount() == 4);
        assertEquals("【宜昌市】顺丰速运已收取快件", text(row(timeline, 3), R.id.tv_info));
        // The time column breaks the date and the time onto two lines.
        assertEquals("2026-01-05\n18:20:00", text(row(timeline, 3), R.id.tv_time));
    }

    @Test
    public void job38_receiptOfADeliveredOrderIsConfirmed() throws Exception {
        MyOrderListActivity orders = openOrders(R.id.tv_order_wait_receive);
        ListView shipped = tab(orders, 3, 1);
        // The receive button on the row works without opening the detail page.
        row(shipped, 0).findViewById(R.id.btn_receive).performClick();
        dialogWith(R.id.simple_dialog_message_tv, "确认已收到宝贝了么？").findViewById(R.id.simple_dialog_confirm_btn).performClick();
        waitForToast("确认收货成功");
        // The order's status becomes 4, and it leaves the shipped tab.
        assertEquals(4, status("SO2026010500001"));
        // The page's empty view is read directly, since that tab now has no rows to wait for.
        View empty = orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":3").getView().findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void job39_aPaidUnshippedOrderIsCancelledForARefund() throws Exception {
        MyOrderListActivity orders = openOrders(R.id.tv_order_wait_delivery);
        // The bottom area of the paid but unshipped row starts the cancel-for-refund flow.
        row(tab(orders, 2, 1), 0).findViewById(R.id.ll_bottom).performClick();
        dialogWith(R.id.simple_dialog_message_tv, "申请退款，确认取消该订单？").findViewById(R.id.simple_dialog_confirm_btn).performClick();
        // Confirming takes the member straight to the after-sales list, the screen follow answers
        // here.
        follow(orders, AftersSalesOrderListActivity.class);
        // Cancelling moves the order to status 5 and creates a return application for it with
        // status 0.
        assertEquals(5, status("SO2026010600001"));
        JsonObject refund = null;
        // The loop keeps the last application found for this order number.
        for (JsonElement e : ServerHelper.db().getAsJsonArray("returnApplies")) {
            if (e.getAsJsonObject().get("orderNumber").getAsString().equals("SO2026010600001")) refund = e.getAsJsonObject();
        }
        assertEquals(0, refund.get("status").getAsInt());
    }
}
