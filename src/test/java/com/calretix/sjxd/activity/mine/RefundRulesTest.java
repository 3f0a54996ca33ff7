/*
 * Checks the refund form's own validation and its three-photo limit under Robolectric, against a
 * stub server that is reset and logged into before each test. setUp builds
 * ApplicationForRefundActivity with one order line, parsed from JSON and passed as the refundOrder
 * extra. Choosing a reason, handing in photos and making photo files all use static helpers from
 * AfterSalesJobsTest.
 */
package com.calretix.sjxd.activity.mine;

import static com.calretix.sjxd.activity.mine.AfterSalesJobsTest.chooseReason;
import static com.calretix.sjxd.activity.mine.AfterSalesJobsTest.handInPhotos;
import static com.calretix.sjxd.activity.mine.AfterSalesJobsTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.found.PlusImageActivity;
import com.calretix.sjxd.bean.RefundProductListBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The refund form's rules: a reason and then a photo are required, and it takes three photos at most. */
@RunWith(RobolectricTestRunner.class)
public class RefundRulesTest {

    /**
     * A fresh form for each test, built in setUp.
     */
    private ApplicationForRefundActivity refund;

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        ServerHelper.loginDemo();
        // the line as ApplyOrderFragment hands it on from /returnApply/productList
        RefundProductListBean.DataBean line = new Gson().fromJson("{\"orderNumber\":\"SO2026010400001\",\"productSkuId\":1305,"
                + "\"pic\":\"\",\"name\":\"富硒香菇\",\"productQuantity\":2,\"totalAmount\":91.0}", RefundProductListBean.DataBean.class);
        // The line goes in through the intent extra, which is where the activity reads it from on
        // creation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationForRefundActivity.class).putExtra("refundOrder", line);
        refund = Robolectric.buildActivity(ApplicationForRefundActivity.class, intent).setup().get();
    }

    @Test
    public void aReasonAndThenAPhotoAreRequired() {
        // With no reason chosen, commit stops at the reason toast. After a reason is chosen it
        // stops at the photo toast, and the button stays clickable because nothing was sent.
        refund.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择退货原因！", ShadowToast.getTextOfLatestToast());
        chooseReason(refund, 0);
        // Idles the main looper for a second so the reason choice settles before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refund.findViewById(R.id.btn_commit).performClick();
        assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());
        assertTrue(refund.findViewById(R.id.btn_commit).isClickable());
    }

    @Test
    public void theAlbumOffersOnlyWhatIsLeftOfThreePhotos() throws Exception {
        String photo = photo("refund_one.png", false);
        // Each call returns the album intent opened for that hand-in. Its limit is 3 when the form
        // is empty, and 2 once the first call's photo is in. The second call's two photos then
        // fill the form to three.
        assertEquals(3, handInPhotos(refund, photo).getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));
        assertEquals(2, handInPhotos(refund, photo, photo).getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));

        // three photos leave no add tile: the last cell is a photo and opens the preview
        GridView grid = refund.findViewById(R.id.gv_photo);
        // Waits for the grid to lay out three cells. An adapter count of 3 with three photos means
        // no add tile follows them.
        ServerHelper.waitFor(() -> grid.getChildCount() == 3);
        assertEquals(3, grid.getAdapter().getCount());
        // Clicking position 2, the third photo, opens the preview with img_pos_sjxd set to that
        // same index.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent preview = shadowOf(refund).getNextStartedActivity();
        assertEquals(PlusImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra("img_pos_sjxd", -1));
    }
}
