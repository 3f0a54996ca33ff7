/*
 * Robolectric tests that drive the Found tab of MainActivity against the tables that ServerHelper
 * serves. They check both what the screen shows and the rows the server records afterwards. Each
 * test edits tables through setTable or db() where it needs to, then calls openFound. openFound
 * logs in, builds the activity, taps the Found radio button and stores the FoundFragment in the
 * found field. The view, list, rowText and tapInRow helpers all read through that field, so they
 * work only after openFound. Background work is awaited with waitFor, or by idling the main looper
 * with pause.
 */
package com.calretix.sjxd.fragment;

import static com.calretix.sjxd.ServerHelper.waitFor;
import static com.calretix.sjxd.ServerHelper.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.found.IssueActivity;
import com.calretix.sjxd.activity.found.PreviewImageActivity;
import com.calretix.sjxd.activity.mine.SeShopDetailActivity;
import com.calretix.sjxd.base.AppUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** Jobs 44–48: the Found tab's posts and nearby-shop strip, saving, sharing, reporting, publishing. */
@RunWith(RobolectricTestRunner.class)
public class FoundJobsTest {

    /**
     * Used only to reach the clipboard service in the save and share tests.
     */
    private Application app;
    /**
     * Stays null until openFound runs; tearDown checks for that before ending the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Set by the loop in openFound. If no FoundFragment is attached, it stays null and every view
     * lookup throws.
     */
    private FoundFragment found;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so tables changed by setTable or db() in one test start from
        // ServerHelper's defaults in the next.
        ServerHelper.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Moves the activity built in openFound back through pause, stop and destroy, so it does
        // not outlive its test.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Logs the demo member in, starts the main screen and taps the Found tab. */
    private void openFound() throws Exception {
        ServerHelper.loginDemo();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The tap is what adds FoundFragment to the fragment manager, so the search below must
        // come after it.
        main.findViewById(R.id.rb_found).performClick();
        // If more than one FoundFragment were attached, the last one in the manager's list would
        // win.
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FoundFragment) found = (FoundFragment) fragment;
        }
        // Returns once the list has at least one laid-out row, meaning the first page of posts has
        // arrived.
        waitFor(() -> list().getChildCount() > 0);
    }

    /** The position the device hands to the screen's location listener. */
    private static AMapLocation position(String city, double longitude, double latitude) {
        // The location is built by hand with the "gps" provider and passed straight to
        // onLocationChanged, so no real location service is involved.
        AMapLocation location = new AMapLocation("gps");
        location.setCity(city);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        return location;
    }

    private <T extends View> T view(int id) {
        // Looks only inside the fragment's root, so ids that also appear elsewhere in MainActivity
        // are not picked up.
        return found.getView().findViewById(id);
    }

    private ListView list() {
        return view(R.id.lv_found);
    }

    private String rowText(int row, int id) {
        // row indexes the list's laid-out child views, not adapter positions. The tests' row
        // numbers therefore count from the first row on screen.
        return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
    }

    private Dialog tapInRow(int row, int id) {
        list().getChildAt(row).findViewById(id).performClick();
        // Returns whatever dialog ShadowDialog saw last. If the click opens none, this is an
        // earlier dialog, or null.
        return ShadowDialog.getLatestDialog();
    }

    private static void pause(long millis) {
        // Advances the paused main looper's clock by millis and runs every task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theFoundTabShowsBannerPostsAndTheShopsOfTheLocatedCity() throws Exception {
        // One banner of type 2 with an empty jumpUrl; this is why the banner adapter's count is
        // awaited as 1 below.
        ServerHelper.setTable("banners", "[{\"type\":2,\"imageUrl\":\"" + ServerHelper.root()
                + "/images/found-shop-goods.png\",\"jumpUrl\":\"\"}]");
        openFound();
        // Three rows, one for each post in the default posts table.
        assertEquals(3, list().getChildCount());
        assertEquals("推荐人小王", rowText(0, R.id.tv_name));
        assertEquals("恩施富硒绿茶新品到店，清香回甘，欢迎进店品尝！", rowText(0, R.id.tv_content));
        assertEquals(View.VISIBLE, list().getChildAt(0).findViewById(R.id.rl_report).getVisibility());
        ((ViewGroup) list().getChildAt(0).findViewById(R.id.photo_contents)).getChildAt(1).performClick();
        // Clicks the second picture of row 0, which carries index 1. The preview therefore
        // receives that post's image list and shows "2/2", i.e. position 1 of 2, counted from one.
        Intent preview = waitForStarted(main);
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(ServerHelper.root() + "/images/found-post-rice.png", preview.getStringArrayListExtra("images").get(1));
        PreviewImageActivity pictures = Robolectric.buildActivity(PreviewImageActivity.class, preview).setup().get();
        assertEquals("2/2", ((TextView) pictures.findViewById(R.id.position_tv)).getText().toString());
        ViewPager banner = (ViewPager) ((ViewGroup) view(R.id.found_banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter().getCount() == 1);

        // Simulates a location fix. The city name must match the shops' city for the strip to list
        // them.
        found.onLocationChanged(position("武汉市", 114.40, 30.52));
        AdapterView<?> strip = view(R.id.hlv_xipu);
        waitFor(() -> strip.getAdapter().getCount() == 2);
        assertEquals("武汉市", ((TextView) view(R.id.tv_city)).getText().toString());
        // Item position 1 maps to shopId 2 in the intent that opens the shop detail.
        strip.performItemClick(strip.getChildAt(1), 1, 1);
        Intent shop = waitForStarted(main);
        assertEquals(SeShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("shopId", 0));

        // This tab switches the list to the other feed. Its 2 rows are recognised by their text
        // prefix, and their report button is hidden.
        view(R.id.ll_mrxsc).performClick();
        waitFor(() -> list().getChildCount() == 2 && rowText(0, R.id.tv_content).startsWith("每日推荐"));
        assertEquals(View.GONE, list().getChildAt(0).findViewById(R.id.rl_report).getVisibility());
    }

    @Test
    public void savingAPostCopiesItsTextAndSavesEachPicture() throws Exception {
        openFound();
        // The folder where the save dialog writes pictures. Row 0 has two pictures, hence the
        // expected count of 2.
        File gallery = new File(Environment.getExternalStorageDirectory(), "found");
        Dialog dialog = tapInRow(0, R.id.rl_save);
        ((CheckBox) dialog.findViewById(R.id.cb_word)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cb_pic)).setChecked(true);
        // With both boxes checked, the text is copied at once (checked without waiting). The
        // pictures download in the background, so they are awaited.
        dialog.findViewById(R.id.btn_confirm).performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("恩施富硒绿茶新品到店，清香回甘，欢迎进店品尝！", clipboard.getText().toString());
        assertTrue(ShadowToast.showedToast("文案已成功复制到剪切板！"));
        waitFor(() -> ShadowToast.showedToast("素材保存成功"));
        waitFor(() -> gallery.list() != null && gallery.list().length == 2);
        // The first downloads row records post 1 (row 0) and member 1, the demo member.
        JsonObject download = ServerHelper.db().getAsJsonArray("downloads").get(0).getAsJsonObject();
        assertEquals(1, download.get("businessId").getAsInt());
        assertEquals(1, download.get("memberId").getAsInt());
    }

    @Test
    public void sharingCopiesThePostsLinkAndHandsWeChatTheRest() throws Exception {
        openFound();
        Dialog dialog = tapInRow(1, R.id.rl_share);
        dialog.findViewById(R.id.dialog_share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the share base URL with post 2's id appended, e.g. HTTP_SHARE_FOUND +
        // "2".
        assertEquals(AppUrls.HTTP_SHARE_FOUND + 2, clipboard.getText().toString());
        assertFalse(dialog.isShowing());

        // WeChat is not installed here: the SDK sends nothing on, and the dialog closes
        dialog = tapInRow(1, R.id.rl_share);
        dialog.findViewById(R.id.dialog_share_weixin).performClick();
        // Gives the dialog half a second of looper time to close before the checks.
        pause(500);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void reportingAPostNeedsAReasonAndHidesThePost() throws Exception {
        openFound();
        Dialog dialog = tapInRow(1, R.id.rl_report);
        // Tapping done with no reason chosen only shows a toast.
        dialog.findViewById(R.id.tv_done).performClick();
        assertEquals("请选择举报原因！", ShadowToast.getTextOfLatestToast());
        ListView reasons = dialog.findViewById(R.id.lv_report);
        // Reason at position 3 is stored as type 4 below, one more than the position.
        reasons.performItemClick(reasons.getChildAt(3), 3, 3);
        // Lets a second of main-looper time pass before the second tap on done.
        pause(1000);
        dialog.findViewById(R.id.tv_done).performClick();
        // The reported post leaves the list, so it goes from 3 to 2 rows. The former row 2 becomes
        // row 1.
        waitFor(() -> list().getChildCount() == 2);
        assertEquals("周末店内富硒产品满减，到店即送小礼品。", rowText(1, R.id.tv_content));
        JsonObject report = ServerHelper.db().getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals(2, report.get("businessId").getAsInt());
        assertEquals(4, report.get("type").getAsInt());

        // the next report starts again without a reason
        ShadowToast.reset();
        dialog = tapInRow(0, R.id.rl_report);
        dialog.findViewById(R.id.tv_done).performClick();
        assertEquals("请选择举报原因！", ShadowToast.getTextOfLatestToast());
        // Still one report row, so the attempt without a reason sent nothing to the server.
        assertEquals(1, ServerHelper.db().getAsJsonArray("reports").size());
    }

    @Test
    public void aRefusedReportShowsWhyAndLeavesTheLoadedPagesAsTheyWere() throws Exception {
        JsonArray posts = ServerHelper.db().getAsJsonArray("posts");
        // Copies post 2 nine times as posts 6 to 14, with createdTime falling as id grows. That
        // makes 12 posts: a first page of 10 rows and a second page of 2.
        for (int id = 6; id <= 14; id++) {
            JsonObject post = posts.get(2).getAsJsonObject().deepCopy();
            post.addProperty("businessId", id);
            post.addProperty("createdTime", 1759000000000L - id);
            posts.add(post);
        }
        ServerHelper.setTable("posts", posts.toString());
        openFound();
        waitFor(() -> list().getChildCount() == 10);
        // Drags up at the end of the list to load the next page.
        pull(-400);
        waitFor(() -> list().getChildCount() == 12);

        // a post deleted meanwhile can't be reported
        posts.remove(posts.size() - 1);
        ServerHelper.setTable("posts", posts.toString());
        Dialog dialog = tapInRow(11, R.id.rl_report);
        ListView reasons = dialog.findViewById(R.id.lv_report);
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        dialog.findViewById(R.id.tv_done).performClick();
        waitFor(() -> ShadowToast.showedToast("该商圈不存在或已删除"));
        // Leaves time for any list change after the refusal, so the count check below would catch
        // one.
        pause(1000);
        assertEquals(12, list().getChildCount());

        // pulling down starts again from the first page
        pull(400);
        // Pulling down reloads from the first page, dropping the second page back to 10 rows.
        waitFor(() -> list().getChildCount() == 10);
    }

    /** Drags the list area down (dy > 0, at the top) or up (dy < 0, at the end) and lets go. */
    private void pull(int dy) {
        View refresh = view(R.id.smartRefreshLayout);
        ScrollView scroll = (ScrollView) ((ViewGroup) refresh).getChildAt(0);
        // Pulling down needs the content at its top. Pulling up needs it at the end, and the huge
        // offset is clamped by the ScrollView to its bottom.
        scroll.scrollTo(0, dy > 0 ? 0 : Integer.MAX_VALUE / 2);
        // The down, move and up events share this start time, with the moves 10 ms apart.
        long t = SystemClock.uptimeMillis();
        float y = 300;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Four moves, each a quarter of dy. For dy = -400 the finger passes y 200, 100, 0 and
        // -100, then lifts at -100.
        for (int i = 1; i <= 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 4f, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    @Test
    public void aShopOwnerPublishesTextAndPhotosAndThePostIsListed() throws Exception {
        openFound();
        // The floating button opens the publish screen for a shop owner; the last test shows the
        // refusal for other members.
        view(R.id.fab).performClick();
        Intent intent = waitForStarted(main);
        assertEquals(IssueActivity.class.getName(), intent.getComponent().getClassName());
        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class, intent).setup().get();

        ((TextView) issue.findViewById(R.id.et_content)).setText("新到一批富硒茶叶，欢迎选购");
        AdapterView<?> grid = issue.findViewById(R.id.gv_photo);
        pause(100);
        // Cell 0 of the photo grid opens the album picker.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(AlbumActivity.class.getName(), shadowOf(issue).getNextStartedActivity().getComponent().getClassName());
        // Hands two photo files to the album's result callback, as if the user had picked them.
        AlbumActivity.sResult.onAction(photos(2));
        pause(100);
        // Two picked photos give three grid cells.
        assertEquals(3, grid.getChildCount());

        // The right-hand title button publishes. On success a toast appears and the screen
        // finishes.
        issue.findViewById(R.id.tv_right).performClick();
        waitFor(() -> ShadowToast.showedToast("发布成功"));
        assertTrue(issue.isFinishing());
        JsonArray posts = ServerHelper.db().getAsJsonArray("posts");
        JsonObject post = posts.get(posts.size() - 1).getAsJsonObject();
        assertEquals("新到一批富硒茶叶，欢迎选购", post.get("content").getAsString());
        // Two pictures fill imgTwo but not imgThree.
        assertTrue(post.has("imgTwo") && !post.has("imgThree"));
        waitFor(() -> "新到一批富硒茶叶，欢迎选购".equals(rowText(0, R.id.tv_content)));
        // The new post heads the list, giving 4 rows with the three defaults.
        assertEquals(4, list().getChildCount());
    }

    @Test
    public void aMemberWhoIsNoShopOwnerMayNotPublish() throws Exception {
        JsonArray members = ServerHelper.db().getAsJsonArray("members");
        // Level 1 on member row 0, the demo member, is not a shop owner. Tapping the button
        // therefore only shows a toast and starts nothing.
        members.get(0).getAsJsonObject().addProperty("level", 1);
        ServerHelper.setTable("members", members.toString());
        openFound();
        view(R.id.fab).performClick();
        waitFor(() -> ShadowToast.showedToast("您目前还不是消费店主，暂无发布商圈权限！"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Photos as the album hands them back: files on the device, one AlbumFile each. */
    public static ArrayList<AlbumFile> photos(int count) throws Exception {
        ArrayList<AlbumFile> files = new ArrayList<>();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // Returns false if DCIM already exists. The files are simply overwritten on each call.
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            File photo = new File(dir, "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // The relative path resolves against the test run's working directory.
                out.write(Files.readAllBytes(new File("stubs/server/images/found-post-tea.png").toPath()));
            }
            AlbumFile file = new AlbumFile();
            file.setPath(photo.getPath());
            file.setMimeType("image/png");
            // Set after the stream closes, so the length is that of the full copied file.
            file.setSize(photo.length());
            file.setMediaType(AlbumFile.TYPE_IMAGE);
            files.add(file);
        }
        return files;
    }
}
