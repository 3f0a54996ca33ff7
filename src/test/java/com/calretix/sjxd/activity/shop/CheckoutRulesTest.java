/*
 * Drives the shop's detail pages, spec dialogs, confirm screens and address screens under
 * Robolectric against the fake server, which ServerHelper resets and logs the demo member into
 * before each test. It checks both what the screens show and the rows the server ends up with.
 * Most steps follow the same pattern: open a screen, wait for its server answers with waitFor or
 * settle, click views by id, then read the started intent or the latest toast. Helpers shared with
 * CheckoutJobsTest open screens and dialogs, while pick and confirmScreens here feed in picked
 * addresses and build the three confirm screens. Tests that assert no order was made first empty
 * the orders table, so any row found later came from that test's own clicks.
 */
package com.calretix.sjxd.activity.shop;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static com.calretix.sjxd.activity.shop.CheckoutJobsTest.clickText;
import static com.calretix.sjxd.activity.shop.CheckoutJobsTest.confirm;
import static com.calretix.sjxd.activity.shop.CheckoutJobsTest.detail;
import static com.calretix.sjxd.activity.shop.CheckoutJobsTest.mine;
import static com.calretix.sjxd.activity.shop.CheckoutJobsTest.payBy;
import static com.calretix.sjxd.activity.shop.CheckoutJobsTest.row;
import static com.calretix.sjxd.activity.shop.CheckoutJobsTest.settle;
import static com.calretix.sjxd.activity.shop.CheckoutJobsTest.specDialog;
import static com.calretix.sjxd.activity.shop.CheckoutJobsTest.text;
import static com.calretix.sjxd.activity.shop.CheckoutJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.bean.CartEntity;
import com.calretix.sjxd.bean.HotProductBean;
import com.calretix.sjxd.bean.ShoppingCartBean;
import com.calretix.sjxd.bean.ShoppingCartEntity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rules the checkout jobs rest on: what the saving and a SKU's points allow, the quantity
 * minimum, the quantity a reopened spec dialog keeps and the total that follows it, the confirm
 * screens' address and pay-type checks, the default-address tag, and the address form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

    /**
     * Every test starts from the server's reset data with the demo member logged in, so tests can
     * name products, SKUs and addresses by their ids without creating them.
     */
    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        ServerHelper.loginDemo();
    }

    @Test
    public void noSavingOffersBuyNowOnlyAndAPointsSkuCannotGoInTheCart() throws Exception {
        ShopGoodsDetailActivity detail = detail(202);
        // The detail page fills in after its server answer, so the test waits for the add-to-cart
        // button to go instead of checking at once; only buy-now remains for this product.
        waitFor(() -> detail.findViewById(R.id.tv_add_to_cart).getVisibility() == View.GONE);
        assertEquals("立即购买", text(detail, R.id.tv_buy));

        Dialog dialog = specDialog(detail, R.id.tv_buy);
        View panel = dialog.getWindow().getDecorView();
        // The second spec row offers the canned pack and the points-exchange pack; while the first
        // is chosen, the dialog still shows its add-to-cart button.
        assertEquals(Arrays.asList("罐装", "积分换购装"), texts(dialog.findViewById(R.id.skuFlowLayout_second)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_add_cart).getVisibility());
        ((ViewGroup) dialog.findViewById(R.id.skuFlowLayout_second)).getChildAt(1).performClick();
        // Tapping chip index 1, the points pack, prices it as cash plus 200 points, and a points
        // SKU loses the add-to-cart button.
        assertEquals("单价：¥ 19.90  +  200积分", text(panel, R.id.tv_price));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_add_cart).getVisibility());
    }

    @Test
    public void theSpecDialogsKeepTheQuantityAtOneOrMoreAndShowItWhenReopened() throws Exception {
        ShopGoodsDetailActivity shop = detail(201);
        Dialog first = specDialog(shop, R.id.tv_add_to_cart);
        // One tap on add takes the quantity from 1 to 2 before the line is added to the cart.
        first.findViewById(R.id.tv_add).performClick();
        first.findViewById(R.id.tv_add_cart).performClick();
        ServerHelper.waitForToast("加入购物车成功");
        Dialog reopened = specDialog(shop, R.id.tv_add_to_cart);
        // The reopened dialog keeps the 2 it was closed with rather than going back to 1.
        assertEquals("2", text(reopened.getWindow().getDecorView(), R.id.tv_goods_amount));
        reopened.findViewById(R.id.tv_add_cart).performClick();
        // The cart line reaches 4 as the first dialog's 2 and the reopened dialog's kept 2 add up,
        // which shows the reopened dialog sends the quantity it displays.
        waitFor(() -> row("cart", "productSkuId", 2011).get("quantity").getAsInt() == 4);

        // The hot-goods detail takes its product as an intent extra, so the server's product row
        // is read through Gson into the bean type that screen expects.
        HotProductBean.DataBean hot = new Gson().fromJson(row("products", "id", 201), HotProductBean.DataBean.class);
        HotGoodsDetailActivity detail = Robolectric.buildActivity(HotGoodsDetailActivity.class,
                new Intent().putExtra("product", hot)).setup().get();
        // Its web view loads the detail page from the fake server's root, with the product id as
        // the query.
        assertEquals(ServerHelper.root() + "/details?productId=201", ((WebView) detail.findViewById(R.id.web_detail)).getUrl());
        // The saving text on the buy button arrives only after the screen's own server call, so it
        // is awaited.
        waitFor(() -> text(detail, R.id.tv_buy).equals("自购省 ¥12.5"));

        Dialog dialog = specDialog(detail, R.id.tv_buy);
        assertEquals(Arrays.asList("500g", "1000g"), texts(dialog.findViewById(R.id.skuFlowLayout_first)));
        // Subtracting at 1 leaves the quantity at 1, so the minimum holds.
        dialog.findViewById(R.id.tv_subtract).performClick();
        assertEquals("1", text(dialog.getWindow().getDecorView(), R.id.tv_goods_amount));
        dialog.findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.tv_dialog_buy).performClick();
        // Buy-now starts the confirm screen and hands it the chosen SKU 2011 and quantity 2 as a
        // CartEntity extra.
        CartEntity bought = (CartEntity) follow(detail, ShopOrderConfirmActivity.class).getIntent().getSerializableExtra("product");
        assertEquals(2011, bought.getProductSkuId());
        assertEquals(2, bought.getQuantity());
        Dialog again = specDialog(detail, R.id.tv_buy);
        // After a buy, reopening still shows 2, and buying again passes that 2 on unchanged.
        assertEquals("2", text(again.getWindow().getDecorView(), R.id.tv_goods_amount));
        again.findViewById(R.id.tv_dialog_buy).performClick();
        assertEquals(2, ((CartEntity) follow(detail, ShopOrderConfirmActivity.class).getIntent().getSerializableExtra("product")).getQuantity());
    }

    @Test
    public void aNewFirstSpecBuysNothingUntilItsOwnSecondSpecsArrive() throws Exception {
        HotProductBean.DataBean hot = new Gson().fromJson(row("products", "id", 201), HotProductBean.DataBean.class);
        // The same check runs on the shop detail and the hot-goods detail, both for product 201.
        Activity[] details = {detail(201), Robolectric.buildActivity(HotGoodsDetailActivity.class,
                new Intent().putExtra("product", hot)).setup().get()};
        for (Activity detail : details) {
            Dialog dialog = specDialog(detail, R.id.tv_buy);
            // Choosing 1000g makes the dialog fetch that spec's own second specs; until they
            // arrive it holds no SKU to buy, so buy-now starts nothing.
            clickText(dialog.findViewById(R.id.skuFlowLayout_first), "1000g");
            dialog.findViewById(R.id.tv_dialog_buy).performClick();
            assertNull(shadowOf(detail).getNextStartedActivity());
            // Once the server answers are in and queued work has run, the second tap buys 2013,
            // the SKU the 1000g spec resolves to.
            ServerHelper.waitForAnswers();
            settle();
            dialog.findViewById(R.id.tv_dialog_buy).performClick();
            assertEquals(2013, ((CartEntity) follow(detail, ShopOrderConfirmActivity.class).getIntent().getSerializableExtra("product")).getProductSkuId());
        }
    }

    @Test
    public void buyNowAsksForAnAddressThenAPayTypeAndWeChatNeedsItsApp() throws Exception {
        // Orders are emptied so the last assertion sees only orders this test could have made.
        ServerHelper.setTable("orders", "[]");
        // the member has addresses but none is the default
        JsonArray addresses = ServerHelper.db().getAsJsonArray("addresses");
        // Setting defaultStatus to 1 marks every address as not the default, as the address-form
        // test shows. With no default address, the screen shows its add-address row.
        for (JsonElement address : addresses) address.getAsJsonObject().addProperty("defaultStatus", 1);
        ServerHelper.setTable("addresses", addresses.toString());
        ShopOrderConfirmActivity confirm = confirm(2011, 1);
        waitFor(() -> confirm.findViewById(R.id.ll_add_address).getVisibility() == View.VISIBLE);
        confirm.findViewById(R.id.tv_add).performClick();
        // Two at ¥128.00 each gives ¥256.00. The two subtractions then stop at 1, giving ¥128.00,
        // since the quantity never drops below one.
        assertEquals("¥ 256.00", text(confirm, R.id.tv_total_money));
        // Settling between taps lets each quantity change finish before the next tap.
        settle();
        confirm.findViewById(R.id.tv_subtract).performClick();
        settle();
        confirm.findViewById(R.id.tv_subtract).performClick();
        assertEquals("1", text(confirm, R.id.tv_buy_amount));
        assertEquals("¥ 128.00", text(confirm, R.id.tv_total_money));
        // With no address chosen, commit stops at the choose-address toast.
        confirm.findViewById(R.id.tv_commit).performClick();
        ServerHelper.waitForToast("请选择收货地址");

        // Picking address 2 fills the address, so the next commit moves on to the pay-type check.
        pick(confirm, 2);
        settle();
        confirm.findViewById(R.id.tv_commit).performClick();
        ServerHelper.waitForToast("请选择支付方式");

        payBy(confirm, R.id.ll_weChat);
        // WeChat is not installed here, so commit shows the missing-app toast and opens the WeChat
        // site in a browser view intent instead of placing an order.
        confirm.findViewById(R.id.tv_commit).performClick();
        ServerHelper.waitForToast("手机未安装微信！");
        Intent browser = shadowOf(confirm).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://weixin.qq.com", browser.getDataString());
        assertTrue(mine("orders").isEmpty());
    }

    @Test
    public void anOrderTheServerRefusesShowsItsMessageAndIsNotMade() throws Exception {
        ServerHelper.setTable("orders", "[]");
        // SKU 2013 has 20 in stock
        ShopOrderConfirmActivity confirm = confirm(2013, 21);
        // Waiting for the default tag makes sure the address has loaded, so the server's stock
        // check is the only gate left.
        waitFor(() -> text(confirm, R.id.tv_user).startsWith("[默认地址]"));
        payBy(confirm, R.id.ll_zhifubao);
        confirm.findViewById(R.id.tv_commit).performClick();
        // The server's refusal text appears as a toast, no order row is stored, and the screen
        // stays open for another try.
        ServerHelper.waitForToast("库存不足");
        assertTrue(mine("orders").isEmpty());
        assertFalse(confirm.isFinishing());
    }

    /** Opens the address picker from the screen and hands it the picker's answer for the address. */
    private static void pick(Activity screen, int addressId) {
        // Settling first lets any earlier tap's work finish before the address row is tapped.
        settle();
        screen.findViewById(R.id.rl_address).performClick();
        // The picker itself never runs; its start-for-result intent is taken so the answer can be
        // delivered against that exact request.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        JsonObject address = row("addresses", "id", addressId);
        // These extras copy the picker's answer: name and phone joined by three spaces, a label
        // followed by province, city, region and detail, and isDefault carrying the row's
        // defaultStatus.
        Intent picked = new Intent()
                .putExtra("receiver", address.get("name").getAsString() + "   " + address.get("phoneNumber").getAsString())
                .putExtra("receive_address", "收货地址：" + address.get("province").getAsString() + address.get("city").getAsString()
                        + address.get("region").getAsString() + address.get("detailAddress").getAsString())
                .putExtra("isDefault", address.get("defaultStatus").getAsInt())
                .putExtra("addressId", addressId);
        // Result code 111 with these extras is read as a chosen address; the default-tag test
        // sends 112 to mean the user came back without choosing.
        shadowOf(screen).receiveResult(picker, 111, picked);
    }

    /** The buy-now, cart and VIP confirm screens, each opened for SKU 2021 or the member's first cart line. */
    private static Activity[] confirmScreens() {
        // SKU 2021 is built into a CartEntity by hand from its server row's price and picture, so
        // the buy-now and VIP screens show the same product without going through a detail page.
        JsonObject sku = row("skus", "skuStockId", 2021);
        CartEntity entity = new CartEntity(1, sku.get("price").getAsBigDecimal(), 5, 202, "利川山核桃",
                sku.get("pic").getAsString(), 2021, "手剥薄壳 250g", 1, 0, "250g", "罐装");
        ArrayList<ShoppingCartEntity> lines = new ArrayList<>();
        // The cart screen takes a list of lines, so the member's first cart row is parsed into the
        // cart bean and wrapped with its flag set true.
        lines.add(new ShoppingCartEntity(true, new Gson().fromJson(mine("cart").get(0), ShoppingCartBean.DataBean.class)));
        return new Activity[]{
                Robolectric.buildActivity(ShopOrderConfirmActivity.class, new Intent().putExtra("product", entity)).setup().get(),
                Robolectric.buildActivity(CartOrderConfirmActivity.class, new Intent().putExtra("products", lines)).setup().get(),
                Robolectric.buildActivity(VipGoodsConfirmActivity.class, new Intent().putExtra("product", entity)).setup().get()};
    }

    @Test
    public void thePickedAddressIsTaggedDefaultOnlyWhenItIsTheDefault() throws Exception {
        Activity[] screens = confirmScreens();
        for (Activity screen : screens) {
            // A loaded default address shows the tag with name and phone joined by two spaces,
            // while a picked one uses the picker's three spaces.
            waitFor(() -> text(screen, R.id.tv_user).equals("[默认地址] 硒小迪  13800000001"));
            pick(screen, 2);
            // The screen's class name is the assertion message, so a failure says which of the
            // three screens broke; only address 1, the default, gets the tag.
            assertEquals(screen.getClass().getSimpleName(), "张三   13900000003", text(screen, R.id.tv_user));
            pick(screen, 1);
            assertEquals(screen.getClass().getSimpleName(), "[默认地址] 硒小迪   13800000001", text(screen, R.id.tv_user));
        }

        // back from the picker without a pick: the default address again
        pick(screens[0], 2);
        // Result code 112 with finish=back stands for leaving the picker; even after address 2 was
        // picked, the screen reloads the default in its own two-space format.
        settle();
        screens[0].findViewById(R.id.rl_address).performClick();
        shadowOf(screens[0]).receiveResult(shadowOf(screens[0]).getNextStartedActivityForResult().intent, 112,
                new Intent().putExtra("finish", "back"));
        waitFor(() -> text(screens[0], R.id.tv_user).equals("[默认地址] 硒小迪  13800000001"));
    }

    @Test
    public void eachConfirmScreenSaysABankCardCannotPayAndMakesNoOrder() throws Exception {
        ServerHelper.setTable("orders", "[]");
        for (Activity screen : confirmScreens()) {
            waitFor(() -> text(screen, R.id.tv_user).startsWith("[默认地址]"));
            payBy(screen, R.id.ll_bank_card);
            assertEquals("银行卡", text(screen, R.id.tv_pay_type));
            // Clearing the toast record makes the assertion read this screen's toast rather than
            // one left by an earlier screen.
            ShadowToast.reset();
            screen.findViewById(R.id.tv_commit).performClick();
            assertEquals(screen.getClass().getSimpleName(), "暂不支持银行卡支付，请选择支付宝或微信", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
        }
        // Settling lets any server call from the commits land before the orders table is read.
        settle();
        assertTrue(mine("orders").isEmpty());
    }

    @Test
    public void theAddressFormChecksEachFieldAndEditingSavesTheChange() throws Exception {
        ShopAddAddressActivity form = Robolectric.buildActivity(ShopAddAddressActivity.class,
                new Intent().putExtra("action", "add")).setup().get();
        View save = form.findViewById(R.id.tv_address_add_save);
        // Each save stops at the first empty field, in the order name, phone, area, detail.
        save.performClick();
        ServerHelper.waitForToast("请输入收货人姓名");
        ((EditText) form.findViewById(R.id.et_address_add_name)).setText("李四");
        settle();
        save.performClick();
        ServerHelper.waitForToast("请输入收货人联系电话");
        ((EditText) form.findViewById(R.id.et_address_add_phone)).setText("13700000004");
        settle();
        save.performClick();
        ServerHelper.waitForToast("请选择收货区域");
        form.findViewById(R.id.address_add_area_rl).performClick();
        // Confirming the area dialog with whatever it shows fills the area, so the next save
        // reaches the detail check.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        settle();
        save.performClick();
        ServerHelper.waitForToast("请输入收货详细地址");
        // None of the refused saves stored a row; the member still has exactly 2 addresses.
        assertEquals(2, mine("addresses").size());

        // editing 张三's address from the list keeps its status (not default) and saves the new text
        ManagementOfShopAddressActivity manager = Robolectric.buildActivity(ManagementOfShopAddressActivity.class).setup().get();
        ListView list = manager.findViewById(R.id.lv_address);
        // The list fills after the server answer. Child 1 is address 2, the one that is not the
        // default.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        ShopAddAddressActivity edit = follow(manager, ShopAddAddressActivity.class);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_address_add_name)).getText().toString());
        // The default toggle is off because the row's defaultStatus is 1.
        assertFalse(((ToggleButton) edit.findViewById(R.id.tb_default_address)).isChecked());
        ((EditText) edit.findViewById(R.id.et_address_add_detail)).setText("珞喻路1号");
        edit.findViewById(R.id.tv_address_add_save).performClick();
        ServerHelper.waitForToast("修改成功");
        JsonObject saved = row("addresses", "id", 2);
        assertEquals("珞喻路1号", saved.get("detailAddress").getAsString());
        // Address 2 keeps status 1 and address 1 keeps 0, so the edit changed only the detail text
        // and not which address is the default.
        assertEquals(1, saved.get("defaultStatus").getAsInt());
        assertEquals(0, row("addresses", "id", 1).get("defaultStatus").getAsInt());
    }

    @Test
    public void theCustomMadeDetailOpensWithTheExtraItReads() {
        // Its album names a fixed outside image host: the screen is opened but its window is not
        // laid out, so no album image is fetched from outside this machine.
        SirendingzhiGoodsDetailActivity detail = Robolectric.buildActivity(SirendingzhiGoodsDetailActivity.class,
                new Intent().putExtra("productId", "24")).create().start().postCreate(null).resume().get();
        assertEquals("¥ 168.00", text(detail, R.id.tv_price));
        assertEquals(Arrays.asList("富硒食品", "产地直供", "正品保证"), texts(detail.findViewById(R.id.ll_youshi)));
        // the detail picture shows; Glide's load of it is then done, and a later screen's load of
        // the same picture is not left waiting on this one's
        waitFor(() -> ((ViewGroup) detail.findViewById(R.id.ll_detail)).getChildCount() > 0);
        // Buy opens the spec dialog, which is then the latest dialog and showing.
        detail.findViewById(R.id.tv_buy).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
