package com.calretix.sjxd.activity.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.bean.ShopOrderListBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order detail's rules: only an unpaid order offers paying on and cancelling, and an unpaid
 * WeChat order is handed over to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailRulesTest {

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        ServerHelper.loginDemo();
    }

    /** The detail opened with the order as the order lists hand it on (their rows hold the server's order). */
    private static ShopOrderDetailActivity open(JsonObject order) {
        ShopOrderListBean.DataBean bean = new Gson().fromJson(order, ShopOrderListBean.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOrderDetailActivity.class).putExtra("order", bean);
        return Robolectric.buildActivity(ShopOrderDetailActivity.class, intent).setup().get();
    }

    @Test
    public void onlyAnUnpaidOrderOffersPayingOnAndCancelling() throws Exception {
        for (JsonElement e : ServerHelper.db().getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            int expected = order.get("status").getAsInt() == 1 ? View.VISIBLE : View.GONE;
            assertEquals(order.get("orderNumber").getAsString(), expected, open(order).findViewById(R.id.ll_action).getVisibility());
        }
    }

    @Test
    public void anUnpaidWechatOrderIsHandedToWechat() throws Exception {
        JsonObject wechat = null;
        for (JsonElement e : ServerHelper.db().getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("status").getAsInt() == 1 && order.get("payType").getAsInt() == 2) wechat = order;
        }
        ShopOrderDetailActivity detail = open(wechat);
        assertEquals("微信支付", ((android.widget.TextView) detail.findViewById(R.id.tv_payType)).getText().toString());
        detail.findViewById(R.id.tv_go_on).performClick();
        // the pay request goes to WeChat (not installed here) and the screen closes
        ServerHelper.waitFor(detail::isFinishing);
    }
}
