/*
 * Follows a VIP package from the become-VIP grid through its detail page and spec dialog to the
 * VIP confirm screen, then checks what confirming leaves on the fake server. openPackage finds the
 * package's grid cell by name and follows the detail screen it starts. openConfirm builds the
 * confirm screen directly from a hand-made CartEntity, skipping the detail page.
 * ordersOfThePackage reads back the demo member's orders whose first item is the package. Tests
 * that depend on the address set the addresses table before opening the confirm screen, so it
 * loads a known address or none.
 */
package com.calretix.sjxd.activity.shop;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.mine.ToBeVipActivity;
import com.calretix.sjxd.bean.CartEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 82 and 83: a VIP package's page and specs, and confirming it into an unpaid order that
 * Alipay's SDK answers unpaid here; with the one-package limit and the confirm screen's gates.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    /**
     * A single address row for member 1 with defaultStatus 0, which the confirm screen shows with
     * the default tag.
     */
    private static final String ADDRESS = "[{\"id\":801,\"memberId\":1,\"name\":\"硒小迪\",\"phoneNumber\":\"13800000001\","
            + "\"province\":\"湖北省\",\"city\":\"恩施土家族苗族自治州\",\"region\":\"恩施市\",\"detailAddress\":\"舞阳大道88号\",\"defaultStatus\":0}]";

    private Application app;

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        // The application context serves as the package context of the intent openConfirm builds.
        app = RuntimeEnvironment.getApplication();
        ServerHelper.loginDemo();
    }

    /**
     * There are three overloads because View, Activity and Dialog each have their own
     * findViewById.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The demo member's orders of the package on the server. */
    private static List<JsonObject> ordersOfThePackage() throws Exception {
        List<JsonObject> found = new ArrayList<>();
        JsonArray orders = ServerHelper.db().getAsJsonArray("orders");
        // When the server data has no orders table, an empty array is used, so the result is an
        // empty list rather than an exception.
        for (JsonElement e : orders == null ? new JsonArray() : orders) {
            // Only each order's first item is read; an order matches when its member is 1 and that
            // item's name is the package's.
            JsonObject item = e.getAsJsonObject().getAsJsonArray("orderItemDetailList").get(0).getAsJsonObject();
            if (e.getAsJsonObject().get("memberId").getAsInt() == 1
                    && item.get("productName").getAsString().equals("消费商升级套餐")) found.add(e.getAsJsonObject());
        }
        return found;
    }

    private static String chips(Dialog dialog, int id) {
        ViewGroup layout = dialog.findViewById(id);
        StringBuilder names = new StringBuilder();
        // Each chip text is followed by a bar, so two chips read "A|B|"; the trailing bar makes
        // the comparison exact.
        for (int i = 0; i < layout.getChildCount(); i++) names.append(((TextView) layout.getChildAt(i)).getText()).append('|');
        return names.toString();
    }

    /** The package's page, reached from the VIP packages as the user taps the first one. */
    private VipGoodsDetailActivity openPackage() {
        ToBeVipActivity vip = Robolectric.buildActivity(ToBeVipActivity.class).setup().get();
        GridView grid = vip.findViewById(R.id.mgv);
        // The grid fills from the server, so it is awaited. Each cell is built through the adapter
        // to read its name, and a match is clicked by its position.
        waitFor(() -> grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (text(cell, R.id.tv_goods_name).startsWith("消费商升级套餐")) grid.performItemClick(cell, i, i);
        }
        return follow(vip, VipGoodsDetailActivity.class);
    }

    /** The confirm screen with the package as its page hands it on: 米面礼盒 / 富硒米 10kg, one. */
    private VipGoodsConfirmActivity openConfirm() throws Exception {
        CartEntity cart = new CartEntity(1, new BigDecimal("298.0"), 6, 801, "消费商升级套餐",
                ServerHelper.root() + "/images/vip_pack1.png", 803, "富硒茶礼盒 一年消费商权益", 1, 0, "米面礼盒", "富硒米 10kg");
        Intent intent = new Intent(app, VipGoodsConfirmActivity.class).putExtra("product", cart);
        // The intent names VipGoodsConfirmActivity explicitly and carries the entity as "product",
        // the same extra the detail page hands on.
        return Robolectric.buildActivity(VipGoodsConfirmActivity.class, intent).setup().get();
    }

    private static void choosePayType(VipGoodsConfirmActivity confirm, int row) {
        confirm.findViewById(R.id.ll_payType).performClick();
        // Taps the given row in the pay-type dialog that the pay-type row opens.
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    @Test
    public void aPackageShowsItsSpecsAndBuysTheChosenOne() {
        VipGoodsDetailActivity detail = openPackage();
        assertEquals("消费商升级套餐 富硒茶礼盒 一年消费商权益", text(detail, R.id.tv_name));
        assertEquals("¥ 298.00", text(detail, R.id.tv_price));
        assertEquals("销量： 120", text(detail, R.id.tv_xiaoliang));

        detail.findViewById(R.id.tv_buy).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        // The second chips arrive from the server after the dialog opens, so they are awaited
        // before the first chips and stock line are checked.
        waitFor(() -> chips(buy, R.id.skuFlowLayout_second).equals("绿茶 2罐|红茶 2罐|"));
        assertEquals("茶礼盒|米面礼盒|", chips(buy, R.id.skuFlowLayout_first));
        assertEquals("库存：500    销量：80", text(buy, R.id.tv_goods_content_dialog));
        ((ViewGroup) buy.findViewById(R.id.skuFlowLayout_first)).getChildAt(1).performClick();
        // Choosing the second first spec reloads only its own second spec, and the stock line
        // switches to that SKU's figures.
        waitFor(() -> chips(buy, R.id.skuFlowLayout_second).equals("富硒米 10kg|"));
        assertEquals("库存：80    销量：10", text(buy, R.id.tv_goods_content_dialog));
        assertEquals("单价：¥ 298.00", text(buy, R.id.tv_price));

        buy.findViewById(R.id.tv_dialog_buy).performClick();
        VipGoodsConfirmActivity confirm = follow(detail, VipGoodsConfirmActivity.class);
        CartEntity cart = (CartEntity) confirm.getIntent().getSerializableExtra("product");
        assertEquals(803, cart.getProductSkuId());
        assertEquals(1, cart.getQuantity());
        // The content line joins the two spec names with a single space.
        assertEquals("米面礼盒 富硒米 10kg", text(confirm, R.id.tv_content));
    }

    @Test
    public void confirmingWithAlipayLeavesAnUnpaidOrderOnTheServer() throws Exception {
        ServerHelper.setTable("addresses", ADDRESS);
        VipGoodsConfirmActivity confirm = openConfirm();
        // The address shows once the server answer is in; the user line joins name and phone with
        // two spaces after the default tag.
        waitFor(() -> text(confirm, R.id.tv_address).equals("湖北省恩施土家族苗族自治州恩施市舞阳大道88号"));
        assertEquals("[默认地址] 硒小迪  13800000001", text(confirm, R.id.tv_user));
        assertEquals("¥ 298.00", text(confirm, R.id.tv_total_money));
        choosePayType(confirm, R.id.ll_zhifubao);
        assertEquals("支付宝", text(confirm, R.id.tv_pay_type));

        ServerHelper.later();
        confirm.findViewById(R.id.tv_commit).performClick();
        // Alipay's SDK, with no Alipay here, answers that nothing was paid
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_title_tv) != null
                && text(ShadowDialog.getLatestDialog(), R.id.simple_dialog_title_tv).equals("支付失败"));
        // Exactly one order exists. Its status and payType are both 1, and payAmount equals 298 by
        // compareTo, so a scale such as 298.0 still passes.
        assertEquals(1, ordersOfThePackage().size());
        JsonObject order = ordersOfThePackage().get(0);
        assertEquals(1, order.get("memberId").getAsInt());
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(1, order.get("payType").getAsInt());
        assertEquals(0, new BigDecimal("298").compareTo(order.get("payAmount").getAsBigDecimal()));
        JsonObject item = order.getAsJsonArray("orderItemDetailList").get(0).getAsJsonObject();
        assertEquals(803, item.get("productSkuId").getAsInt());
        assertEquals(1, item.get("productQuantity").getAsInt());

        // Confirming the payment-failed dialog closes the confirm screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm_btn).performClick();
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aPackageIsBoughtOnceOnBothScreens() throws Exception {
        VipGoodsDetailActivity detail = openPackage();
        detail.findViewById(R.id.tv_buy).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.tv_add).performClick();
        // Adding past 1 shows the one-package toast and leaves the quantity at 1.
        assertEquals("套餐商品只能购买1份", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(buy, R.id.tv_goods_amount));

        // The toast record is cleared so the next assertion proves the confirm screen raised its
        // own toast.
        ShadowToast.reset();
        VipGoodsConfirmActivity confirm = openConfirm();
        confirm.findViewById(R.id.tv_add).performClick();
        assertEquals("套餐商品只能购买1份", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(confirm, R.id.tv_buy_amount));
    }

    @Test
    public void confirmNeedsAnAddressAndAPayTypeAndWeChatMissingSendsToItsSite() throws Exception {
        ServerHelper.setTable("addresses", "[]");
        VipGoodsConfirmActivity bare = openConfirm();
        // With no addresses, the add-address row shows and commit stops at the choose-address
        // toast.
        waitFor(() -> bare.findViewById(R.id.ll_add_address).getVisibility() == View.VISIBLE);
        bare.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        ServerHelper.setTable("addresses", ADDRESS);
        VipGoodsConfirmActivity confirm = openConfirm();
        // Any address text means the address has loaded, so commit then stops at the pay-type
        // toast.
        waitFor(() -> text(confirm, R.id.tv_address).length() > 0);
        confirm.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        choosePayType(confirm, R.id.ll_weChat);
        ServerHelper.later();
        confirm.findViewById(R.id.tv_commit).performClick();
        assertEquals("手机未安装微信！", ShadowToast.getTextOfLatestToast());
        Intent site = shadowOf(confirm).getNextStartedActivity();
        assertEquals("https://weixin.qq.com", site.getDataString());
        // With WeChat missing, the site is opened and no package order is stored.
        assertEquals(0, ordersOfThePackage().size());
    }
}
