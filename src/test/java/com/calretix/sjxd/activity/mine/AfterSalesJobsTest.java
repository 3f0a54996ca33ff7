/*
 * Drives the after-sales screens from the Mine tab under Robolectric. Each test runs against the
 * test server that ServerHelper resets and logs into, then checks both what the screens show and
 * what the server stored. Each test opens the centre through openAfterSales, goes from a list row
 * to an apply, progress or detail screen, acts on it, and reads the result back through apply.
 * apply looks an application up by id in the server's returnApplies array. photo, chooseReason and
 * handInPhotos act for the user: they write PNG files to the cache, tap a reason in the dialog
 * list and answer the album's result callback directly. The row counts passed to tab come from the
 * seeded data, so tests that add or remove an application check the new counts afterwards.
 */
package com.calretix.sjxd.activity.mine;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.row;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static com.calretix.sjxd.ServerHelper.waitForToast;
import static com.calretix.sjxd.activity.mine.OrdersJobsTest.dialogWith;
import static com.calretix.sjxd.activity.mine.OrdersJobsTest.tab;
import static com.calretix.sjxd.activity.mine.OrdersJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Jobs 40–43 from the Mine tab: the after-sales centre, applying for a refund with photos,
 * following a refund and sending the return's tracking number, an application's detail and
 * withdrawing it.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesJobsTest {

    @Before
    public void setUp() throws Exception {
        // Resetting first gives every test the same seeded data, which the fixed ids such as 3 and
        // 5 and the row counts below rely on.
        ServerHelper.reset();
        ServerHelper.loginDemo();
    }

    /**
     * Builds the main screen, switches to the Mine tab, taps its after-sales entry and answers the
     * after-sales list screen that the tap started.
     */
    static AftersSalesOrderListActivity openAfterSales() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // The Mine tab takes the next tap only after the main looper has run, as openOrders also
        // notes.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_order_after_sales).performClick();
        return follow(main, AftersSalesOrderListActivity.class);
    }

    /**
     * Scans the server's returnApplies array for that id and answers null when none matches; job43
     * relies on the null to show that an application was removed.
     */
    static JsonObject apply(int id) throws IOException {
        for (JsonElement e : ServerHelper.db().getAsJsonArray("returnApplies")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A PNG in the app's cache, as the album hands in a picked photo: noise makes it large. */
    static String photo(String name, boolean large) throws IOException {
        // The large photo is 256×256 random noise and the small one is 16×16 of a single colour.
        // PNG squeezes the flat colour into a tiny file, but the noise hardly compresses, so the
        // two files differ greatly in size.
        int side = large ? 256 : 16;
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeding with the side length makes the noise, and so the file, the same on every run.
        Random random = new Random(side);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) image.setRGB(x, y, large ? random.nextInt() : 0x2E8B57);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** Picks the reason at that position from the reason list. */
    static void chooseReason(ApplicationForRefundActivity refund, int position) {
        // Opens the reason dialog; its list is read from the latest dialog Robolectric has seen.
        refund.findViewById(R.id.ll_refund_reason).performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.lv_refund);
        // The dialog's list fills later, so the test waits for all five reasons before tapping
        // one; tapping earlier would find no row at that position.
        waitFor(() -> reasons.getAdapter().getCount() == 5);
        // The row view, its position and the same number as the item id are handed to the list as
        // a real tap would.
        reasons.performItemClick(row(reasons, position), position, position);
    }

    /** Taps the grid's add tile and hands in the photos as the album returns them; answers the album's intent. */
    static Intent handInPhotos(ApplicationForRefundActivity refund, String... paths) {
        GridView grid = refund.findViewById(R.id.gv_photo);
        // The add tile is the last child only once every adapter item has a child view, so the
        // wait must come before reading the child count.
        waitFor(() -> grid.getChildCount() == grid.getAdapter().getCount());
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        // Tapping the add tile must have started the album screen; its intent is checked and
        // handed back to the caller.
        Intent album = shadowOf(refund).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // Each path becomes an image AlbumFile, in the order given, as the album returns its
        // picks.
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (String path : paths) {
            AlbumFile file = new AlbumFile();
            file.setPath(path);
            file.setMediaType(AlbumFile.TYPE_IMAGE);
            picked.add(file);
        }
        // Hands the picks straight to the album's static result callback, so the album screen
        // itself never runs.
        AlbumActivity.sResult.onAction(picked);
        return album;
    }

    @Test
    public void job40_theAfterSalesCentreListsLinesApplicationsAndRecords() {
        AftersSalesOrderListActivity centre = openAfterSales();
        // Tab 0 lists one line that can still be applied for, tab 1 two open applications, and tab
        // 2 two finished ones.
        ListView lines = tab(centre, 0, 1);
        assertEquals("订单号：SO2026010400001", text(row(lines, 0), R.id.tv_order_num));
        ListView open = tab(centre, 1, 2);
        assertEquals("待处理", text(row(open, 0), R.id.btn_apply));
        assertEquals("退款中", text(row(open, 1), R.id.btn_apply));
        ListView done = tab(centre, 2, 2);
        assertEquals("拒绝退款", text(row(done, 0), R.id.tv_state));
        assertEquals("退款成功", text(row(done, 1), R.id.tv_state));
        assertEquals("服务单号：3", text(row(done, 1), R.id.tv_order_num));
        row(done, 1).findViewById(R.id.btn_detail).performClick();
        // The detail screen receives the same id that the row shows as its service number.
        assertEquals(3, follow(centre, AftersSalesOrderDetailActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void job41_aRefundIsAppliedForWithPhotos() throws Exception {
        AftersSalesOrderListActivity centre = openAfterSales();
        // Applies for the only line in tab 0, then picks the second reason and hands in one large
        // and one small photo.
        row(tab(centre, 0, 1), 0).findViewById(R.id.btn_apply).performClick();
        ApplicationForRefundActivity refund = follow(centre, ApplicationForRefundActivity.class);
        chooseReason(refund, 1);
        handInPhotos(refund, photo("refund_big.png", true), photo("refund_small.png", false));
        View commit = refund.findViewById(R.id.btn_commit);
        commit.performClick();
        // a second tap can't start another upload
        assertFalse(commit.isClickable());
        dialogWith(R.id.simple_dialog_title_tv, "退款申请成功\n请等待商家处理").findViewById(R.id.simple_dialog_confirm_btn).performClick();
        // Confirming the success dialog closes the refund screen.
        assertTrue(refund.isFinishing());

        // The server stores the new application under id 5. Reason position 1 arrives as its text,
        // and both photos arrive as two proof pictures.
        JsonObject created = apply(5);
        assertEquals("SO2026010400001", created.get("orderNumber").getAsString());
        assertEquals(1305, created.get("productSkuId").getAsInt());
        assertEquals("质量问题", created.get("reason").getAsString());
        assertEquals(2, created.getAsJsonArray("proofPics").size());
        // The open tab goes from two rows to three, with the new pending application on top.
        assertEquals("待处理", text(row(tab(centre, 1, 3), 0), R.id.btn_apply));
    }

    @Test
    public void job42_aRefundInProgressGetsTheReturnsTrackingNumber() throws Exception {
        AftersSalesOrderListActivity centre = openAfterSales();
        ListView open = tab(centre, 1, 2);
        // Row 1 of the open tab is the refund in progress, which opens the progress screen rather
        // than the plain detail.
        open.performItemClick(row(open, 1), 1, 1);
        DisposingOrderDetailActivity refund = follow(centre, DisposingOrderDetailActivity.class);
        // The screen fills from the server, so the test waits for the reason before reading the
        // return address.
        waitFor(() -> text(refund.getWindow().getDecorView(), R.id.tv_refund_reason).equals("质量问题"));
        assertEquals("硒小迪商城售后部", text(refund.getWindow().getDecorView(), R.id.tv_receive_person));
        ((EditText) refund.findViewById(R.id.et_delivery)).setText("SF9988776655");
        refund.findViewById(R.id.btn_delivery).performClick();
        waitForToast("物流单号已提交");
        assertTrue(refund.isFinishing());
        // The tracking number is stored on application 2, the one this row belongs to.
        assertEquals("SF9988776655", apply(2).get("deliverySn").getAsString());

        // A fresh screen from the same intent reloads application 2. Once a number is stored, the
        // field is read-only and the submit button is hidden, so a number is sent only once.
        DisposingOrderDetailActivity again = Robolectric.buildActivity(DisposingOrderDetailActivity.class, refund.getIntent()).setup().get();
        EditText number = again.findViewById(R.id.et_delivery);
        waitFor(() -> number.getText().toString().equals("SF9988776655"));
        assertFalse(number.isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.btn_delivery).getVisibility());
    }

    @Test
    public void job43_aPendingApplicationIsShownAndWithdrawn() throws Exception {
        AftersSalesOrderListActivity centre = openAfterSales();
        ListView open = tab(centre, 1, 2);
        // Row 0 of the open tab is the pending application, which opens the plain detail screen.
        open.performItemClick(row(open, 0), 0, 0);
        AftersSalesOrderDetailActivity detail = follow(centre, AftersSalesOrderDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_state).equals("待处理"));
        assertEquals("七天无理由退货", text(detail.getWindow().getDecorView(), R.id.tv_refund_reason));
        detail.findViewById(R.id.btn_cancel).performClick();
        // Withdrawing needs the confirmation dialog; the server then drops the application
        // entirely, as the null below shows.
        dialogWith(R.id.simple_dialog_message_tv, "确定取消该售后申请？").findViewById(R.id.simple_dialog_confirm_btn).performClick();
        waitForToast("售后申请已取消");
        assertTrue(detail.isFinishing());
        assertNull(apply(1));
        // The open tab drops from two rows to one.
        tab(centre, 1, 1);
        // the line can be applied for again
        tab(centre, 0, 2);
    }

    @Test
    public void aHandledApplicationCannotBeWithdrawn() {
        // Application 3 is the finished refund listed in job40, opened directly by its id without
        // going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AftersSalesOrderDetailActivity.class).putExtra("id", 3);
        AftersSalesOrderDetailActivity detail = Robolectric.buildActivity(AftersSalesOrderDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_state).equals("已处理"));
        // Only a pending application offers withdrawal; a handled one hides the button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_cancel).getVisibility());
    }
}
