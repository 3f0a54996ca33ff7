/*
 * Drives the shop flows as the demo member meets them under Robolectric: product detail, the spec
 * dialog, adding to the cart, buying one product now, paying for a cart order, and picking,
 * managing and adding shipping addresses. Each test checks both the screens' text and the demo
 * server's JSON tables. row, mine and db read those tables. detail and confirm build screens from
 * rows turned into the beans that lists hand on. specDialog, payBy and payResult wrap dialog steps
 * with waitFor, because server replies arrive asynchronously. Before each test the server is reset
 * and the demo member logged in, so seeded counts such as two cart lines and two addresses hold.
 */
package com.calretix.sjxd.activity.shop;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.mine.OnlineServiceActivity;
import com.calretix.sjxd.bean.CartEntity;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.bean.ShoppingCartBean;
import com.calretix.sjxd.bean.ShoppingCartEntity;
import com.calretix.sjxd.fragment.ShopCartFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 25–28 and 31–34 as the demo member meets them: a product's detail and spec dialog, adding
 * it to the cart, the buying instructions, online service, buying one product now, paying for a
 * cart order, and picking, managing and adding shipping addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    @Before
    public void setUp() throws Exception {
        // Reset must come before login so each test starts from the seeded tables and not from
        // rows earlier tests added.
        ServerHelper.reset();
        ServerHelper.loginDemo();
    }

    /** The detail screen of a product, started with the search item its lists hand it. */
    static ShopGoodsDetailActivity detail(int productId) {
        // Gson turns the server's products row into the list bean, so the screen receives the same
        // fields a product list would pass it.
        ProductBean.DataBean.ListBean product = new Gson().fromJson(row("products", "id", productId), ProductBean.DataBean.ListBean.class);
        return Robolectric.buildActivity(ShopGoodsDetailActivity.class,
                new Intent().putExtra("product", product)).setup().get();
    }

    /** The row of the server's table whose key holds value. */
    static JsonObject row(String table, String key, int value) {
        // Scans in table order and answers the first match; the key is read as an int, so every
        // row scanned before the match must hold a number there. With no match the result is null.
        for (JsonElement e : db().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) return e.getAsJsonObject();
        }
        return null;
    }

    /** The server's rows of the table that belong to the demo member. */
    static List<JsonObject> mine(String table) {
        List<JsonObject> rows = new ArrayList<>();
        // An absent table gives an empty list instead of failing.
        if (!db().has(table)) return rows;
        for (JsonElement e : db().getAsJsonArray(table)) {
            // Member id 1 is the demo member; every row of the table must carry memberId, or
            // getAsInt fails.
            if (e.getAsJsonObject().get("memberId").getAsInt() == 1) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /**
     * Rethrows the server read's IOException unchecked, so row and mine can run inside waitFor
     * lambdas, which cannot throw checked exceptions.
     */
    static JsonObject db() {
        try {
            return ServerHelper.db();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // The view must exist and be a TextView, otherwise the cast or the call fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        // Every child must be a TextView; the list keeps the children's order, which is what the
        // spec value assertions compare.
        for (int i = 0; i < group.getChildCount(); i++) texts.add(((TextView) group.getChildAt(i)).getText().toString());
        return texts;
    }

    /** Runs the main looper past the taps' guards (ButterKnife's and the one-second double-tap guard). */
    static void settle() {
        // 1100 ms lies just past the one-second guard, so the next tap is taken rather than
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Opens the spec dialog and waits for the first value's SKUs. */
    static Dialog specDialog(Activity detail, int button) {
        detail.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second spec row fills only after the SKUs of the first value arrive, so a test that
        // asserts at once would see it empty.
        waitFor(() -> ((ViewGroup) dialog.findViewById(R.id.skuFlowLayout_second)).getChildCount() > 0);
        return dialog;
    }

    /** The buy-now screen for one SKU, with the cart entity the spec dialog builds. */
    static ShopOrderConfirmActivity confirm(int skuId, int quantity) {
        // The SKU row gives price, picture, stock id, integral and spec texts, and its productId
        // leads to the products row for the category, name and subtitle.
        JsonObject sku = row("skus", "skuStockId", skuId);
        JsonObject product = row("products", "id", sku.get("productId").getAsInt());
        CartEntity entity = new CartEntity(1, sku.get("price").getAsBigDecimal(), product.get("productCategoryId").getAsInt(),
                product.get("id").getAsInt(), product.get("name").getAsString(), sku.get("pic").getAsString(), skuId,
                product.get("subTitle").getAsString(), quantity, sku.get("integral").getAsInt(),
                sku.get("sp1").getAsString(), sku.get("sp").getAsString());
        return Robolectric.buildActivity(ShopOrderConfirmActivity.class, new Intent().putExtra("product", entity)).setup().get();
    }

    /** Picks the pay type in the confirm screen's dialog (ll_zhifubao or ll_weChat). */
    static void payBy(Activity confirm, int type) {
        // Settling before the tap keeps the guard from swallowing it; settling after lets the
        // test's next tap through.
        settle();
        confirm.findViewById(R.id.ll_payType).performClick();
        ShadowDialog.getLatestDialog().findViewById(type).performClick();
        settle();
    }

    /** Waits for the pay result dialog and answers its title. */
    static String payResult() {
        // The latest dialog may still be the pay-type picker or may not yet be showing, so the
        // wait holds until a showing dialog with the simple title view is the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_title_tv) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.simple_dialog_title_tv);
    }

    @Test
    public void productDetailFromTheCartsRecommendationsShowsThePageAndTheSpecDialog() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to the cart tab makes the cart fragment load its recommendations, which fill
        // the grid asynchronously.
        main.findViewById(R.id.rb_cart).performClick();
        View cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCartFragment) cart = f.getView();
        }
        ViewGroup grid = cart.findViewById(R.id.grid_view);
        waitFor(() -> grid.getChildCount() == 9);
        // The eighth recommendation leads to product 201, as the detail page URL below confirms.
        grid.getChildAt(7).performClick();
        ShopGoodsDetailActivity detail = follow(main, ShopGoodsDetailActivity.class);

        assertEquals(ServerHelper.root() + "/details?productId=201", ((WebView) detail.findViewById(R.id.web_detail)).getUrl());
        ViewPager album = (ViewPager) ((ViewGroup) detail.findViewById(R.id.goods_detail_banner)).getChildAt(0);
        assertEquals(2, album.getAdapter().getCount());
        assertEquals(Arrays.asList("营养保健", "产地直供", "正品保证"), texts(detail.findViewById(R.id.ll_youshi)));
        // The self-purchase saving arrives with a later server reply, so the test waits for it
        // rather than asserting at once.
        waitFor(() -> text(detail, R.id.tv_buy).equals("自购省¥ 12.5"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_add_to_cart).getVisibility());

        Dialog dialog = specDialog(detail, R.id.tv_buy);
        View panel = dialog.getWindow().getDecorView();
        assertEquals("重量", text(panel, R.id.tv_goods_title));
        assertEquals(Arrays.asList("500g", "1000g"), texts(dialog.findViewById(R.id.skuFlowLayout_first)));
        assertEquals(Arrays.asList("礼盒装", "简装"), texts(dialog.findViewById(R.id.skuFlowLayout_second)));
        // The first SKU, 500g gift box, shows 128.00; picking the second packaging switches to
        // that SKU's stock, sales and 98.00 price.
        assertEquals("单价：¥ 128.00", text(panel, R.id.tv_price));
        ((ViewGroup) dialog.findViewById(R.id.skuFlowLayout_second)).getChildAt(1).performClick();
        assertEquals("库存：40    销量：20", text(panel, R.id.tv_goods_content_dialog));
        assertEquals("单价：¥ 98.00", text(panel, R.id.tv_price));

        ((ViewGroup) dialog.findViewById(R.id.skuFlowLayout_first)).getChildAt(1).performClick();
        // Choosing 1000g narrows the second row to the one packaging that has a SKU for that
        // weight.
        waitFor(() -> texts(dialog.findViewById(R.id.skuFlowLayout_second)).equals(Arrays.asList("礼盒装")));
        assertEquals("单价：¥ 168.00", text(panel, R.id.tv_price));
        dialog.findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.tv_subtract).performClick();
        // The count starts at 1, so plus, plus, minus gives 1 + 1 + 1 - 1 = 2.
        assertEquals("2", text(panel, R.id.tv_goods_amount));

        dialog.findViewById(R.id.tv_dialog_buy).performClick();
        ShopOrderConfirmActivity confirm = follow(detail, ShopOrderConfirmActivity.class);
        assertEquals("高山百花蜂蜜 深山原蜜 玻璃瓶装", text(confirm, R.id.tv_name));
        assertEquals("1000g 礼盒装", text(confirm, R.id.tv_content));
        assertEquals("2", text(confirm, R.id.tv_buy_amount));
        // The total is the unit price times the count: 168.00 × 2 = 336.00.
        assertEquals("¥ 336.00", text(confirm, R.id.tv_total_money));
    }

    @Test
    public void addToCartPutsTheChosenSkuInTheCart() throws Exception {
        ShopGoodsDetailActivity detail = detail(201);
        // The dialog opens on the first values, 500g gift box, which is SKU 2011.
        Dialog dialog = specDialog(detail, R.id.tv_add_to_cart);
        dialog.findViewById(R.id.tv_add_cart).performClick();
        ServerHelper.waitForToast("加入购物车成功");
        JsonObject line = row("cart", "productSkuId", 2011);
        assertEquals(1, line.get("memberId").getAsInt());
        assertEquals(1, line.get("quantity").getAsInt());
        assertEquals("500g 礼盒装", line.get("productAttr").getAsString());
        // The demo member holds two seeded cart lines, so the new line makes three.
        assertEquals(3, mine("cart").size());
    }

    @Test
    public void buyingInstructionsOpenFromTheDetail() throws Exception {
        ShopGoodsDetailActivity detail = detail(202);
        detail.findViewById(R.id.rl_buying_instructions).performClick();
        BuyingInstructionsActivity page = follow(detail, BuyingInstructionsActivity.class);
        assertEquals("购物须知", text(page, R.id.tv_title));
        // The instruction pictures are added after a server reply, so the test waits for the
        // container to get children.
        waitFor(() -> ((ViewGroup) page.findViewById(R.id.pic)).getChildCount() > 0);
    }

    @Test
    public void onlineServiceShowsTheServersChatPage() throws Exception {
        ShopGoodsDetailActivity detail = detail(202);
        detail.findViewById(R.id.btn_kefu).performClick();
        OnlineServiceActivity service = follow(detail, OnlineServiceActivity.class);
        assertEquals(ServerHelper.root() + "/kefu/index.html", ((WebView) service.findViewById(R.id.web)).getUrl());
    }

    @Test
    public void buyNowMakesAnUnpaidOrderAndAlipayAnswersUnpaid() throws Exception {
        ShopOrderConfirmActivity confirm = confirm(2011, 1);
        // The default address loads asynchronously; committing before it shows would leave the
        // order without a receiver.
        waitFor(() -> text(confirm, R.id.tv_user).equals("[默认地址] 硒小迪  13800000001"));
        // Raises the quantity from 1 to 2, which the order item below records.
        confirm.findViewById(R.id.tv_add).performClick();
        payBy(confirm, R.id.ll_zhifubao);
        assertEquals("支付宝", text(confirm, R.id.tv_pay_type));
        confirm.findViewById(R.id.tv_commit).performClick();

        // The result dialog reports failure, yet the server keeps an unpaid order with status 1
        // and pay type 1.
        assertEquals("支付失败", payResult());
        List<JsonObject> orders = mine("orders");
        // The member's orders come back in table order, so the last one is the order just made.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(1, order.get("payType").getAsInt());
        // 2 × 128.00 for SKU 2011 gives 256.00.
        assertEquals(new BigDecimal("256.00"), order.get("payAmount").getAsBigDecimal());
        assertEquals("硒小迪", order.get("receiverName").getAsString());
        JsonObject item = order.getAsJsonArray("orderItemDetailList").get(0).getAsJsonObject();
        assertEquals(2011, item.get("productSkuId").getAsInt());
        assertEquals(2, item.get("productQuantity").getAsInt());

        // Confirming the result dialog closes the confirm screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm_btn).performClick();
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aCartOrderHoldsTheChosenLinesWhichLeaveTheCart() throws Exception {
        // the cart screen hands on its chosen lines as they came from /cart/list
        ArrayList<ShoppingCartEntity> chosen = new ArrayList<>();
        for (JsonObject line : mine("cart")) {
            // Each of the member's two seeded lines is wrapped as chosen, which is how the cart
            // screen hands them on.
            chosen.add(new ShoppingCartEntity(true, new Gson().fromJson(line, ShoppingCartBean.DataBean.class)));
        }
        CartOrderConfirmActivity confirm = Robolectric.buildActivity(CartOrderConfirmActivity.class,
                new Intent().putExtra("products", chosen)).setup().get();
        assertEquals(2, ((ListView) confirm.findViewById(R.id.lv_order)).getAdapter().getCount());
        // The total is worked out from the chosen lines before any server reply, so it can be
        // asserted at once.
        assertEquals("¥ 235.90", text(confirm, R.id.tv_total_money));
        waitFor(() -> text(confirm, R.id.tv_user).startsWith("[默认地址] 硒小迪"));
        payBy(confirm, R.id.ll_zhifubao);
        confirm.findViewById(R.id.tv_commit).performClick();

        assertEquals("支付失败", payResult());
        // Placing the order removes its lines from the server's cart.
        assertTrue(mine("cart").isEmpty());
        List<JsonObject> orders = mine("orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(2, order.getAsJsonArray("orderItemDetailList").size());
        assertEquals(new BigDecimal("235.90"), order.get("payAmount").getAsBigDecimal());
    }

    @Test
    public void managingAddressesThenPickingOneForTheOrder() throws Exception {
        ShopOrderConfirmActivity confirm = confirm(2021, 1);
        waitFor(() -> text(confirm, R.id.tv_user).startsWith("[默认地址] 硒小迪"));
        confirm.findViewById(R.id.rl_address).performClick();
        // Tapping the address row starts the manager for a result with request code 101; the test
        // builds that screen itself from the captured intent so it behaves as a picker.
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        ManagementOfShopAddressActivity manager = Robolectric.buildActivity(ManagementOfShopAddressActivity.class, pick.intent).setup().get();
        ListView list = manager.findViewById(R.id.lv_address);
        waitFor(() -> list.getChildCount() == 2);

        // make 张三's address the default
        list.getChildAt(1).findViewById(R.id.cb_choose_item).performClick();
        // Checking the second row makes address 1 the default and clears address 2's default flag
        // on the server.
        waitFor(() -> row("addresses", "id", 2).get("defaultStatus").getAsInt() == 0);
        assertEquals(1, row("addresses", "id", 1).get("defaultStatus").getAsInt());

        // delete the other one
        waitFor(() -> !((CheckBox) list.getChildAt(0).findViewById(R.id.cb_choose_item)).isChecked());
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定删除本条收货地址？", text(ask.getWindow().getDecorView(), R.id.simple_dialog_message_tv));
        ask.findViewById(R.id.simple_dialog_confirm_btn).performClick();
        // The adapter count drops only after the server confirms the delete, which is why the test
        // waits.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, mine("addresses").size());

        list.getChildAt(0).findViewById(R.id.item_address).performClick();
        // Tapping an item in picker mode sets result code 111; the test passes the result back to
        // the confirm screen by hand.
        assertEquals(111, shadowOf(manager).getResultCode());
        shadowOf(confirm).receiveResult(pick.intent, 111, shadowOf(manager).getResultIntent());
        assertEquals("[默认地址] 张三   13900000003", text(confirm, R.id.tv_user));
        assertEquals("收货地址：湖北省武汉市洪山区珞喻路1037号", text(confirm, R.id.tv_address));
    }

    @Test
    public void addingAnAddressWithTheCityPicker() throws Exception {
        // Started without an intent, the manager works as a plain address list rather than a
        // picker.
        ManagementOfShopAddressActivity manager = Robolectric.buildActivity(ManagementOfShopAddressActivity.class).setup().get();
        manager.findViewById(R.id.tv_add_address).performClick();
        ShopAddAddressActivity form = follow(manager, ShopAddAddressActivity.class);
        ((EditText) form.findViewById(R.id.et_address_add_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_address_add_phone)).setText("13700000004");
        form.findViewById(R.id.address_add_area_rl).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the city picker on its starting selection, which fills in the area shown below.
        clickText(picker.getWindow().getDecorView(), "确认");
        assertEquals("湖北省武汉市市辖区", text(form, R.id.tv_address_add_area));
        ((EditText) form.findViewById(R.id.et_address_add_detail)).setText("中山大道1号");
        // Settles the looper so the guard does not drop the taps on the default toggle and the
        // save button.
        settle();
        form.findViewById(R.id.tb_default_address).performClick();
        form.findViewById(R.id.tv_address_add_save).performClick();

        ServerHelper.waitForToast("添加成功");
        assertTrue(form.isFinishing());
        // The new address becomes row 4 and, because of the toggle, is stored as the default.
        JsonObject added = row("addresses", "id", 4);
        assertEquals("李四", added.get("name").getAsString());
        assertEquals("武汉市", added.get("city").getAsString());
        assertEquals("市辖区", added.get("region").getAsString());
        assertEquals(1, added.get("defaultStatus").getAsInt());
        assertEquals(1, added.get("memberId").getAsInt());
    }

    /** Clicks the view under root whose text is the one given. */
    static void clickText(View root, String text) {
        // Searches depth-first. A match clicks and stops only its own branch, so each matching
        // view in other branches is clicked too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
