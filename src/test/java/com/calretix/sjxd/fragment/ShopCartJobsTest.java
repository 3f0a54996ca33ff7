/*
 * Robolectric tests of the shop cart tab, run against the ServerHelper test server. setUp calls
 * ServerHelper.reset and loginDemo, starts MainActivity, taps the cart tab, takes the root view of
 * the ShopCartFragment and waits until its list shows two rows. Each test clicks views, reads
 * their text and checks the stored cart through quantity, which searches ServerHelper.db(). line
 * idles the main looper before reading a row so posted list updates have run, and later moves the
 * clock past the tap guard between quick taps on guarded buttons.
 */
package com.calretix.sjxd.fragment;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;


import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.shop.CartOrderConfirmActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.List;

/** Jobs 29 and 30: the cart tab with the demo member's two seeded lines, and checking out. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartJobsTest {

    private MainActivity main;
    /**
     * Root view of the ShopCartFragment found in setUp; if the manager holds no such fragment it
     * stays null and setUp fails when reading the list from it.
     */
    private View cart;
    private ListView lines;

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        ServerHelper.loginDemo();
        // ButterKnife's click guard is one static flag that a posted runnable sets back; a test
        // that ends before the main looper runs it would leave the next test's @OnClick views dead.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_cart).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCartFragment) cart = f.getView();
        }
        lines = cart.findViewById(R.id.lv_goods);
        // Both seeded cart lines must be on screen before any test starts; every test below relies
        // on rows 0 and 1.
        waitFor(() -> lines.getChildCount() == 2);
    }

    /**
     * getChildAt only counts rows that are laid out, so the looper is idled first; the position
     * equals the adapter position only while the list shows its first row at the top.
     */
    private View line(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return lines.getChildAt(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Gives 0 when no stored line has this id, which the tests read as deleted. The IOException is
     * rethrown unchecked so the method can be called inside waitFor lambdas.
     */
    private static int quantity(int cartId) {
        try {
            for (JsonElement e : ServerHelper.db().getAsJsonArray("cart")) {
                JsonObject line = e.getAsJsonObject();
                if (line.get("id").getAsInt() == cartId) return line.get("quantity").getAsInt();
            }
            return 0;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Lets the one-second guard of the screen's buttons pass the next tap. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void theCartListsItsLinesChangesQuantitiesAndDeletesTheChosen() throws Exception {
        assertEquals("高山百花蜂蜜 深山原蜜 玻璃瓶装", text(line(0), R.id.tv_desc));
        assertEquals("500g 简装", text(line(0), R.id.tv_specification));
        // tv_money is the unit price: row 0 holds 2 units, and with both rows chosen the total is
        // 2 × 98.00 + 39.90 = 235.90.
        assertEquals("98.00", text(line(0), R.id.tv_money));
        assertEquals("2", text(line(0), R.id.tv_goods_amount));
        assertEquals("利川山核桃 手剥薄壳 250g", text(line(1), R.id.tv_desc));
        assertEquals("去结算(0)", text(cart, R.id.tv_commit));
        waitFor(() -> ((ViewGroup) cart.findViewById(R.id.grid_view)).getChildCount() == 9);

        // Cart id 1 is row 0 (quantity 2) and id 2 is row 1 (quantity 1), so these two taps should
        // store 1 and 2.
        line(0).findViewById(R.id.tv_subtract).performClick();
        line(1).findViewById(R.id.tv_add).performClick();
        waitFor(() -> quantity(1) == 1 && quantity(2) == 2);

        // rl_right switches the cart to edit mode: the right label reads 完成 and the checkout
        // button gives way to the delete button.
        cart.findViewById(R.id.rl_right).performClick();
        assertEquals("完成", text(cart, R.id.tv_right));
        assertEquals(View.GONE, cart.findViewById(R.id.tv_commit).getVisibility());
        cart.findViewById(R.id.tv_delete).performClick();
        ServerHelper.waitForToast("尚未选中任何商品！");

        line(1).findViewById(R.id.cb_choose_item).performClick();
        assertEquals("删除(1)", text(cart, R.id.tv_delete));
        // Without this wait, the second delete tap would fall within one second of the first and
        // be dropped.
        later();
        cart.findViewById(R.id.tv_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定要将这些商品从购物车中移除吗？", text(ask.getWindow().getDecorView(), R.id.simple_dialog_message_tv));
        ask.findViewById(R.id.simple_dialog_confirm_btn).performClick();
        // The row goes only after the server answers; afterwards id 2 is gone and id 1 keeps the
        // quantity 1 set above.
        waitFor(() -> lines.getAdapter().getCount() == 1);
        assertEquals(0, quantity(2));
        assertEquals(1, quantity(1));
    }

    @Test
    public void aCartThatReloadsWhileTheDeleteQuestionIsOpenLosesNoLine() throws Exception {
        cart.findViewById(R.id.rl_right).performClick();
        line(1).findViewById(R.id.cb_choose_item).performClick();
        later();
        // Tapping the cart tab again reloads the cart while a line is chosen. The reload answer
        // arrives while the question is open, and confirming then finds nothing chosen: only the
        // toast shows and both seeded quantities stay.
        main.findViewById(R.id.rb_cart).performClick();
        cart.findViewById(R.id.tv_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ServerHelper.waitForAnswers();
        ask.findViewById(R.id.simple_dialog_confirm_btn).performClick();
        ServerHelper.waitForToast("尚未选中任何商品！");
        ServerHelper.waitForAnswers();
        assertEquals(2, quantity(1));
        assertEquals(1, quantity(2));
    }

    @Test
    public void checkingOutHandsTheChosenLinesToTheConfirmScreen() {
        cart.findViewById(R.id.cb_choose_all).performClick();
        assertEquals("去结算(2)", text(cart, R.id.tv_commit));
        // follow picks up the started confirm screen; its products extra carries both chosen lines
        // and its total matches the cart's.
        cart.findViewById(R.id.tv_commit).performClick();
        CartOrderConfirmActivity confirm = follow(main, CartOrderConfirmActivity.class);
        assertEquals(2, ((List<?>) confirm.getIntent().getSerializableExtra("products")).size());
        assertEquals("¥ 235.90", ((TextView) confirm.findViewById(R.id.tv_total_money)).getText().toString());
    }

    @Test
    public void chooseAllAndTheTotalFollowTheChosenLines() {
        CheckBox all = cart.findViewById(R.id.cb_choose_all);
        all.performClick();
        assertTrue(((CheckBox) line(1).findViewById(R.id.cb_choose_item)).isChecked());
        assertEquals("¥ 235.90", text(cart, R.id.tv_total_money));

        // unchoosing one line unchecks choose-all and leaves the other line's total
        line(0).findViewById(R.id.cb_choose_item).performClick();
        assertFalse(all.isChecked());
        // 235.90 − 2 × 98.00 leaves row 1's 39.90.
        assertEquals("¥ 39.90", text(cart, R.id.tv_total_money));
        assertEquals("去结算(1)", text(cart, R.id.tv_commit));

        // a chosen line's quantity changes the total; it never goes below 1
        line(1).findViewById(R.id.tv_add).performClick();
        // Row 1 goes from 1 to 2 units: 2 × 39.90 = 79.80.
        assertEquals("¥ 79.80", text(cart, R.id.tv_total_money));
        // From 2 the first tap gives 1 and the second is refused, so the amount stays 1 and the
        // total returns to 39.90.
        line(1).findViewById(R.id.tv_subtract).performClick();
        line(1).findViewById(R.id.tv_subtract).performClick();
        assertEquals("1", text(line(1), R.id.tv_goods_amount));
        assertEquals("¥ 39.90", text(cart, R.id.tv_total_money));

        // choosing the last line checks choose-all again; unchecking it unchooses every line
        line(0).findViewById(R.id.cb_choose_item).performClick();
        assertTrue(all.isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        all.performClick();
        assertEquals("¥ 0.00", text(cart, R.id.tv_total_money));
        // With nothing chosen, checkout shows only a toast and opens no confirm screen.
        cart.findViewById(R.id.tv_commit).performClick();
        ServerHelper.waitForToast("尚未选中任何商品！");
    }
}
