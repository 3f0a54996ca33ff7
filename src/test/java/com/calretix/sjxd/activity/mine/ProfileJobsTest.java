/*
 * Drives the profile screen under Robolectric against the stub server, which ServerHelper resets
 * and logs into before each test. Each test builds a main screen, opens its Mine tab and reaches
 * the profile through the tab's user row. It then acts through views, dialogs and the album
 * callback. Results are checked in three places: the profile's views, the member record read back
 * from the server, and SPUtils preferences. The helpers must run in order, because openProfile
 * needs the tab view that mineTab returns, and each helper waits for its screen's data to load.
 */
package com.calretix.sjxd.activity.mine;

import static com.calretix.sjxd.ServerHelper.waitFor;
import static com.calretix.sjxd.ServerHelper.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.fragment.MineFragment;
import com.calretix.sjxd.util.SPUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

/** Job 54: the profile screen, reached from the Mine tab; its nickname checks. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * The application context used for SPUtils reads and file paths, set again in setUp for each
     * test.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Resetting before logging in starts each test from the seed data with the demo member,
        // member 1 in the assertions, signed in. Without it, a nickname saved by one test would
        // still be there in the next.
        ServerHelper.reset();
        ServerHelper.loginDemo();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Reads a view's text as a String; the cast fails if the id does not name a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so any view in the activity's window can be found.
     */
    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The Mine tab of a new main screen, once its invite code has loaded. */
    private static View mineTab(MainActivity main) {
        // The click switches to the Mine tab. The loop scans the attached fragments and keeps the
        // last MineFragment's view, leaving mine null if there is none.
        main.findViewById(R.id.rb_mine).performClick();
        View mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) mine = fragment.getView();
        }
        // Copied into a local that is never reassigned, because the lambda below cannot capture
        // mine, which the loop assigns.
        View tab = mine;
        // The invite code only shows its "SJ" prefix once the member data has arrived. Returning
        // earlier would let later clicks act on an empty tab.
        waitFor(() -> text(tab, R.id.tv_invite_code).contains("SJ"));
        return tab;
    }

    /** The profile screen as the Mine tab's ll_user opens it, once the member has loaded. */
    private static UserInformationActivity openProfile(MainActivity main, View mine) {
        mine.findViewById(R.id.ll_user).performClick();
        // follow takes the activity that the click started from main and returns it as a running
        // UserInformationActivity.
        UserInformationActivity profile = ServerHelper.follow(main, UserInformationActivity.class);
        // The level stays empty until the member request answers, so a non-empty level marks the
        // profile as loaded.
        waitFor(() -> !text(profile, R.id.tv_level).isEmpty());
        return profile;
    }

    /** Types the text one character at a time at the cursor, as a keyboard does. */
    private static void type(EditText field, String text) {
        // Inserting one character at a time, instead of calling setText, makes the field see every
        // keystroke as its own edit. The length check in the last test relies on this. Math.max
        // turns a selection start of -1, meaning no cursor, into 0.
        for (char c : text.toCharArray()) {
            field.getText().insert(Math.max(field.getSelectionStart(), 0), String.valueOf(c));
        }
    }

    @Test
    public void theProfileSavesTheNicknameAndGenderAndTheMineTabFollows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        UserInformationActivity profile = openProfile(main, mine);
        // These are the seeded member's values, checked before any change so the later assertions
        // show a real change.
        assertEquals("硒小迪", text(profile, R.id.tv_nickname));
        assertEquals("男", text(profile, R.id.tv_sex));
        assertEquals("消费店主", text(profile, R.id.tv_level));
        assertEquals("SJ100001", text(profile, R.id.tv_invite_code));

        // The nickname row opens an input dialog, which getLatestDialog picks up.
        profile.findViewById(R.id.ll_nickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.et_dialog_input), "小迪新名");
        dialog.findViewById(R.id.dialog_input_confirm).performClick();
        // Waiting for the success toast means the save request has finished, so the server read
        // below sees the new name.
        waitForToast("修改成功！");
        assertEquals("小迪新名", ServerHelper.member(1).get("nickname").getAsString());
        // The Mine tab refreshes on its own after the save, so it is waited on rather than
        // asserted at once.
        waitFor(() -> "小迪新名".equals(text(mine, R.id.tv_nickname)));

        // Clears the nickname's toast so it cannot affect the gender step.
        ShadowToast.reset();
        // One tap on the gender row flips the sex label without any dialog. Both the server's sex
        // field and the gender preference then become 2.
        profile.findViewById(R.id.ll_gender).performClick();
        waitFor(() -> "女".equals(text(profile, R.id.tv_sex)));
        assertEquals(2, ServerHelper.member(1).get("sex").getAsInt());
        assertEquals(2, SPUtils.getInt(app, "gender", 0));
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheAvatar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserInformationActivity profile = openProfile(main, mineTab(main));
        profile.findViewById(R.id.ll_avatar).performClick();
        // The avatar row starts the album picker. The steps below play the album's part by handing
        // a picture back.
        Intent album = shadowOf(profile).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());

        // the album hands back the picture the user picked
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), "photo.png");
        // Real image bytes are copied under the app's external DCIM folder, so the path handed
        // back points at a readable file and the round trip can be compared at the end.
        byte[] bytes = Files.readAllBytes(new File("stubs/server/images/avatar.png").toPath());
        Files.write(photo.toPath(), bytes);
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        // sResult is the callback the profile left on AlbumActivity. Calling it with a one-item
        // list delivers the pick as the album would.
        AlbumActivity.sResult.onAction(result);

        // The stored icon only contains /uploads/ after the upload and save finish, so this wait
        // covers the whole upload.
        waitFor(() -> SPUtils.getString(app, "userIcon", "").contains("/uploads/"));
        String icon = ServerHelper.member(1).get("icon").getAsString();
        assertEquals(icon, SPUtils.getString(app, "userIcon", ""));
        // Downloads the icon from the URL the server saved and compares it byte for byte with the
        // source file.
        try (InputStream in = new URL(icon).openStream()) {
            assertArrayEquals(bytes, readAll(in));
        }
    }

    /**
     * Copies the stream into memory in 4096-byte chunks; the loop stops when read returns -1 at
     * end of stream.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Test
    public void theNicknameDialogRefusesAnEmptyOrLongName() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserInformationActivity profile = openProfile(main, mineTab(main));
        profile.findViewById(R.id.ll_nickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_dialog_input);

        // Three spaces are refused with the empty-input toast and the dialog stays open, so
        // whitespace-only input counts as empty.
        type(input, "   ");
        dialog.findViewById(R.id.dialog_input_confirm).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText("");
        // Eleven characters are typed one by one. The eleventh is refused with the length toast,
        // the text keeps the first ten, and the cursor stays at 10.
        type(input, "一二三四五六七八九十十");
        assertEquals("昵称需在10个字符以内", ShadowToast.getTextOfLatestToast());
        assertEquals("一二三四五六七八九十", input.getText().toString());
        assertEquals(10, input.getSelectionStart());
        // With the cursor moved to the start, another character is still refused, so the limit
        // holds wherever the insertion happens.
        input.setSelection(0);
        type(input, "零");
        assertEquals("一二三四五六七八九十", input.getText().toString());
        // Nothing was confirmed, so the server still has the seeded nickname.
        assertEquals("硒小迪", ServerHelper.member(1).get("nickname").getAsString());
    }
}
