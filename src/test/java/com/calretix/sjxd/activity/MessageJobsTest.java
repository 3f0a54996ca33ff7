/*
 * Tests the message centre for a logged-in demo user: setUp resets the server, logs in and builds
 * MainActivity, whose message icon draws the total unread count as a badge. Helpers turn screens
 * into strings: rows for the category list, messages for a category's message rows, badge for the
 * icon. Opening and closing a message is checked against both the screen and the server's messages
 * table, which message and byId read. One test rewrites that table through setTable so that the
 * client and the server disagree.
 */
package com.calretix.sjxd.activity;

import static com.calretix.sjxd.ServerHelper.drawnTexts;
import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static com.calretix.sjxd.ServerHelper.waitForStarted;
import static com.calretix.sjxd.ServerHelper.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 66–67: the message centre from Home's message icon, and reading a category's messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Kept for the whole test, so badge(main) can be polled after other screens change the
     * server's unread counts.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        ServerHelper.loginDemo();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Each row of the message centre: its name, the count its badge draws, its latest text. */
    private static List<String> rows(ListView lv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            // drawnTexts reads what the badge view draws, so a row comes out as name, a bracketed
            // count and its latest text. A category with no unread gives "[]".
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + drawnTexts(row.findViewById(R.id.message))
                    + " " + ((TextView) row.findViewById(R.id.tv_content)).getText());
        }
        return rows;
    }

    /** Each message row: its title, with "•" after it while its unread dot shows. */
    private static List<String> messages(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.tv_title);
            // Children without a title are skipped. Child 0 has none, which is why the tests click
            // child 1 for the first message and child 2 for the second.
            if (title == null) continue;
            boolean unread = rv.getChildAt(i).findViewById(R.id.view_unread).getVisibility() == View.VISIBLE;
            rows.add(title.getText() + (unread ? "•" : ""));
        }
        return rows;
    }

    private ActivityController<MessageListActivity> openMessageCentre() {
        View badge = main.findViewById(R.id.message);
        // The icon must show 3 before the click, the sum of the category counts 1+1+1+0 asserted
        // below.
        waitFor(() -> badge(main).equals("[3]"));
        badge.performClick();
        Intent started = waitForStarted(main);
        assertEquals(MessageListActivity.class.getName(), started.getComponent().getClassName());
        // Returns the controller rather than the activity, so a test can pause and resume the
        // centre to make it load again.
        ActivityController<MessageListActivity> centre = Robolectric.buildActivity(MessageListActivity.class, started).setup();
        ListView lv = centre.get().findViewById(R.id.lv);
        // Waits until all four category rows are drawn.
        waitFor(() -> lv.getChildCount() == 4);
        return centre;
    }

    private static String badge(Activity screen) {
        return drawnTexts(screen.findViewById(R.id.message)).toString();
    }

    @Test
    public void homesMessageIconOpensTheFourCategoriesWithTheirUnreadCounts() {
        MessageListActivity centre = openMessageCentre().get();
        assertEquals(Arrays.asList(
                "系统通知 [1] 12月20日凌晨2:00至4:00系统维护，届时暂停服务。",
                "订单消息 [1] 您购买的商品已发货，请注意查收。",
                "收益通知 [1] 您推荐的好友完成消费，收益12.00元已到账。",
                "平台推送 [] 积分商城上新，签到领积分兑好礼！"), rows(centre.findViewById(R.id.lv)));
    }

    @Test
    public void readingAnUnreadMessageMarksItReadAndTheCountsDrop() throws Exception {
        ActivityController<MessageListActivity> centre = openMessageCentre();
        ListView lv = centre.get().findViewById(R.id.lv);
        // Row 0 is the system category, which opens MessageActivity with type 1.
        shadowOf(lv).performItemClick(0);
        MessageActivity system = follow(centre.get(), MessageActivity.class);
        assertEquals(1, system.getIntent().getIntExtra("type", 0));
        RecyclerView rv = system.findViewById(R.id.swipeMenuRecyclerView);
        waitFor(() -> messages(rv).equals(Arrays.asList("系统维护通知•", "欢迎加入")));

        // Child 1 is the maintenance notice, message 2; opening it shows the detail dialog and
        // marks it read on the server.
        rv.getChildAt(1).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("系统维护通知", ((TextView) detail.findViewById(R.id.dialog_title_tv)).getText().toString());
        assertEquals("12月20日凌晨2:00至4:00系统维护，届时暂停服务。", ((TextView) detail.findViewById(R.id.dialog_message_tv)).getText().toString());
        waitFor(() -> badge(main).equals("[2]"));
        // Status 2 is read; the next test sets status 1 to make a message unread.
        assertEquals(2, message(2).get("status").getAsInt());
        detail.findViewById(R.id.dialog_close_btn).performClick();
        waitFor(() -> messages(rv).equals(Arrays.asList("系统维护通知", "欢迎加入")));

        system.finish();
        centre.pause().resume();
        // Resuming the centre makes it load the counts again, so the system row's badge is now
        // empty.
        waitFor(() -> rows(lv).get(0).startsWith("系统通知 []"));
    }

    @Test
    public void onlyARowShownUnreadIsSentToBeMarkedReadAndARefusalIsShown() throws Exception {
        MessageActivity system = Robolectric.buildActivity(MessageActivity.class,
                new Intent(main, MessageActivity.class).putExtra("type", 1)).setup().get();
        RecyclerView rv = system.findViewById(R.id.swipeMenuRecyclerView);
        waitFor(() -> messages(rv).equals(Arrays.asList("系统维护通知•", "欢迎加入")));

        // the server now holds the welcome message as unread; its row still shows it read
        JsonArray held = ServerHelper.db().getAsJsonArray("messages");
        byId(held, 1).addProperty("status", 1);
        ServerHelper.setTable("messages", held.toString());
        // The welcome row still looks read, so opening it must not send a read mark. The server's
        // status 1 survives, and the reload after closing shows the dot from the server's data.
        rv.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close_btn).performClick();
        waitFor(() -> messages(rv).equals(Arrays.asList("系统维护通知•", "欢迎加入•")));
        assertEquals(1, message(1).get("status").getAsInt());

        // the unread one is gone from the server when it is opened
        held.remove(byId(held, 2));
        ServerHelper.setTable("messages", held.toString());
        // Message 2 is gone from the server but its row is still shown, so the read mark is
        // refused and the server's message is toasted.
        rv.getChildAt(1).performClick();
        waitForToast("消息不存在");
    }

    /** The server's message of that id as it is now. */
    private static JsonObject message(int id) throws Exception {
        return byId(ServerHelper.db().getAsJsonArray("messages"), id);
    }

    /**
     * A linear scan by messageId that returns the JsonObject held in the array, so changes made
     * through it change the caller's array. It returns null when no row has that id.
     */
    private static JsonObject byId(JsonArray messages, int id) {
        for (JsonElement row : messages) {
            if (row.getAsJsonObject().get("messageId").getAsInt() == id) return row.getAsJsonObject();
        }
        return null;
    }
}
