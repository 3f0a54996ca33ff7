package com.calretix.sjxd.activity;

import static com.calretix.sjxd.ServerHelper.drawnTexts;
import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 66–67: the message centre from Home's message icon, and reading a category's messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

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
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + drawnTexts(row.findViewById(R.id.message))
                    + " " + ((TextView) row.findViewById(R.id.tv_content)).getText());
        }
        return rows;
    }

    private MessageListActivity openMessageCentre() {
        View badge = main.findViewById(R.id.message);
        waitFor(() -> drawnTexts(badge).equals(Collections.singletonList("3")));
        badge.performClick();
        MessageListActivity centre = follow(main, MessageListActivity.class);
        ListView lv = centre.findViewById(R.id.lv);
        waitFor(() -> lv.getChildCount() == 4);
        return centre;
    }

    @Test
    public void homesMessageIconOpensTheFourCategoriesWithTheirUnreadCounts() {
        MessageListActivity centre = openMessageCentre();
        assertEquals(Arrays.asList(
                "系统通知 [1] 12月20日凌晨2:00至4:00系统维护，届时暂停服务。",
                "订单消息 [1] 您购买的商品已发货，请注意查收。",
                "收益通知 [1] 您推荐的好友完成消费，收益12.00元已到账。",
                "平台推送 [] 积分商城上新，签到领积分兑好礼！"), rows(centre.findViewById(R.id.lv)));
    }
}
