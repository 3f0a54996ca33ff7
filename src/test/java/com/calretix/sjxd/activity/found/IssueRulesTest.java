/*
 * Drives the publish screen under Robolectric against a demo server that each test resets and logs
 * into, checking when publishing is refused and how many photos the album may return. The album is
 * never run: the test calls its static result callback directly, as if photos had been picked. The
 * photo preview is built from the intent the publish screen started, passed through a parcel, and
 * its result is handed back to the publish screen. Tile taps go through the grid's item-click path
 * after the main looper has idled, so the grid shows the latest photo list.
 */
package com.calretix.sjxd.activity.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.fragment.FoundJobsTest;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The publish screen's rules: text and a photo are both needed, and nine photos at most. */
@RunWith(RobolectricTestRunner.class)
public class IssueRulesTest {

    /**
     * Rebuilt for each test by setUp after the server is reset, so no test sees another test's
     * photos or text.
     */
    private IssueActivity issue;
    private AdapterView<?> grid;

    @Before
    public void setUp() throws Exception {
        // Reset comes before login; the first test's count of five posts relies on the table as it
        // stands after this reset.
        ServerHelper.reset();
        ServerHelper.loginDemo();
        // as FoundFragment and MyOwnBusinessActivity start it
        issue = Robolectric.buildActivity(IssueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IssueActivity.class)).setup().get();
        // tapLastTile clicks this grid's last child, which opens the album while there are fewer
        // than nine photos.
        grid = issue.findViewById(R.id.gv_photo);
    }

    private static void pause(long millis) {
        // Moves the main looper's clock forward by the given time and runs every posted or delayed
        // task that falls due, so adapter refreshes and toasts take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent as the system hands it over: through a parcel, so its lists are copies. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed because createFromParcel reads from the current
        // position, which after writing is at the end.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private void tapLastTile() {
        // The 100 ms idle lets a grid refreshed by the previous step lay out its children before
        // the last one is read.
        pause(100);
        int last = grid.getChildCount() - 1;
        // Position and id are both the last index, so the screen's item listener gets the same
        // values a user's tap would give.
        grid.performItemClick(grid.getChildAt(last), last, last);
    }

    @Test
    public void publishingNeedsBothTextAndAPhoto() throws Exception {
        TextView publish = issue.findViewById(R.id.tv_right);
        // With nothing entered, the click is refused with the toast.
        publish.performClick();
        assertEquals("请编辑文字内容或上传图片", ShadowToast.getTextOfLatestToast());

        ((TextView) issue.findViewById(R.id.et_content)).setText("富硒茶上新");
        pause(1000);
        // Clears the toast record after the earlier toast has had time to run, so the assertion
        // below sees only a toast raised by this click.
        ShadowToast.reset();
        publish.performClick();
        assertEquals("请编辑文字内容或上传图片", ShadowToast.getTextOfLatestToast());

        ((TextView) issue.findViewById(R.id.et_content)).setText("   ");
        tapLastTile();
        // Answers the album by calling its static callback directly, as if one photo had been
        // picked.
        AlbumActivity.sResult.onAction(FoundJobsTest.photos(1));
        pause(1000);
        ShadowToast.reset();
        publish.performClick();
        assertEquals("请编辑文字内容或上传图片", ShadowToast.getTextOfLatestToast());
        // None of the three refused clicks wrote a post: the table keeps the five rows it has
        // after reset.
        assertEquals(5, ServerHelper.db().getAsJsonArray("posts").size());
    }

    @Test
    public void theAlbumIsAskedOnlyForTheFreePlacesOfNine() throws Exception {
        tapLastTile();
        AlbumActivity.sResult.onAction(FoundJobsTest.photos(4));
        // Drops the first album start so that getNextStartedActivity below returns the second one.
        shadowOf(issue).clearNextStartedActivities();
        tapLastTile();
        Intent album = shadowOf(issue).getNextStartedActivity();
        // After four photos the album is limited to 5 = 9 − 4 free places.
        assertEquals(5, album.getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));

        AlbumActivity.sResult.onAction(FoundJobsTest.photos(5));
        pause(100);
        assertEquals(9, grid.getChildCount());
        // with nine photos the last tile is a photo: it opens the preview, where one can be deleted
        tapLastTile();
        Intent preview = shadowOf(issue).getNextStartedActivity();
        assertEquals(PlusImageActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens at position 8, the index of the ninth photo.
        assertEquals(8, preview.getIntExtra("img_pos_sjxd", 0));
        // The preview gets a parceled copy, so it works on its own lists as it would when the
        // system delivers the intent.
        PlusImageActivity plus = Robolectric.buildActivity(PlusImageActivity.class, delivered(preview)).setup().get();
        plus.findViewById(R.id.delete_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.simple_dialog_confirm_btn).performClick();
        // The preview answers 111 after a deletion; that same code is passed back to the publish
        // screen below.
        assertEquals(111, shadowOf(plus).getResultCode());
        // The result is parceled as well, so the publish screen reads copies and not the preview's
        // own objects.
        shadowOf(issue).receiveResult(preview, 111, delivered(shadowOf(plus).getResultIntent()));
        pause(100);
        // Still nine tiles: eight photos plus the add tile that returns once a place is free.
        assertEquals(9, grid.getChildCount());
        tapLastTile();
        // With eight photos the album may return only 1 = 9 − 8.
        assertEquals(1, shadowOf(issue).getNextStartedActivity().getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));
    }
}
