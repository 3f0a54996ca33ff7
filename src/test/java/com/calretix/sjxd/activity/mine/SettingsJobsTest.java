/*
 * Tests the settings hub and the screens it opens under Robolectric, against a reset stub server
 * with the demo member signed in. These screens cover clearing the cache, choosing the language,
 * about us and changing the bound phone. tap, which SafeCenterJobsTest also uses, clicks a view
 * and then idles the main looper for a second. Checks read views, toasts, dialogs, started
 * intents, SPUtils and the server's member record.
 */
package com.calretix.sjxd.activity.mine;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static com.calretix.sjxd.ServerHelper.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.TextActivity;
import com.calretix.sjxd.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

/** Jobs 55–59: the settings hub, clearing the cache, the language, about us, the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        ServerHelper.loginDemo();
        app = RuntimeEnvironment.getApplication();
    }

    /** Taps the view and lets the main looper run for a second, as between two taps of a user. */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling for a second lets work that the click posted, including delayed tasks up to a
        // second away, run before the caller's next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private SystemSettingsActivity openSettings() {
        return Robolectric.buildActivity(SystemSettingsActivity.class, new Intent(app, SystemSettingsActivity.class)).setup().get();
    }

    @Test
    public void theSettingsHubLeadsToEachSetting() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings button is on the Mine tab, so the tab is selected first.
        tap(main, R.id.rb_mine);
        tap(main, R.id.tv_setting);
        SystemSettingsActivity settings = follow(main, SystemSettingsActivity.class);
        assertEquals("设置", text(settings, R.id.tv_title));

        tap(settings, R.id.ll_language_setting);
        assertEquals(ChooseLanguageActivity.class.getName(), started(settings));
        tap(settings, R.id.ll_about_us);
        assertEquals(AboutUsActivity.class.getName(), started(settings));
        // The agreement row reuses the shared text screen, passing type 1 and a title extra,
        // instead of opening a screen of its own.
        tap(settings, R.id.rl_agreement);
        Intent agreement = shadowOf(settings).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("type", 0));
        assertEquals("用户协议", agreement.getStringExtra("title"));
        tap(settings, R.id.ll_safe_center);
        assertEquals(SafeCenterActivity.class.getName(), started(settings));
        tap(settings, R.id.ll_phone_modify);
        assertEquals(ModifyBindPhoneActivity.class.getName(), started(settings));
    }

    @Test
    public void clearingTheCacheEmptiesItAndTheSizeFollows() throws Exception {
        // A 3 KB file in the image cache folder makes the shown size non-zero before clearing.
        File cached = new File(app.getCacheDir(), "image_manager_disk_cache/cached.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3 * 1024]);
        SystemSettingsActivity settings = openSettings();
        assertFalse("0KB".equals(text(settings, R.id.tv_cache)));

        tap(settings, R.id.ll_clear_cache);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定清除缓存？", ((TextView) dialog.findViewById(R.id.simple_dialog_message_tv)).getText().toString());
        // Clearing happens within the click. The toast, the 0KB label, the deleted file and the
        // closed dialog are all checked right after it with no wait.
        dialog.findViewById(R.id.simple_dialog_confirm_btn).performClick();
        assertEquals("清除完毕", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", text(settings, R.id.tv_cache));
        assertFalse(cached.exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theStoredLanguageIsAppliedAtTheStartAndTheChosenOneIsShownAndMarkedNextTime() {
        // The test changes the JVM default locale, so the old one is restored in finally to keep
        // later tests unaffected.
        Locale before = Locale.getDefault();
        try {
            // app_color marks the current language's row, so comparing text colours shows which
            // row is marked.
            int marked = app.getResources().getColor(R.color.app_color);
            // nothing stored marks English
            ChooseLanguageActivity first = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
            assertEquals(marked, ((TextView) first.findViewById(R.id.tv_en)).getCurrentTextColor());

            // a choice stored before is applied when the app starts
            SPUtils.putString(app, "language_xsb", "zh_TW");
            // Calling onCreate again replays the app start, which reads language_xsb and applies
            // it. The next screen's title then appears in the stored language.
            app.onCreate();
            ChooseLanguageActivity language = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
            assertEquals("語言設置", text(language, R.id.tv_title));
            assertEquals(marked, ((TextView) language.findViewById(R.id.tv_tw)).getCurrentTextColor());

            // Choosing English stores "en" and switches both the default locale and the resources
            // locale. It also finishes this screen and starts MainActivity in a new, cleared task.
            tap(language, R.id.tv_en);
            Intent main = shadowOf(language).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
            assertTrue(language.isFinishing());
            assertEquals("en", SPUtils.getString(app, "language_xsb", ""));
            assertEquals(Locale.ENGLISH, Locale.getDefault());
            assertEquals(Locale.ENGLISH, app.getResources().getConfiguration().locale);

            ChooseLanguageActivity again = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
            assertEquals("Language settings", text(again, R.id.tv_title));
            assertEquals(marked, ((TextView) again.findViewById(R.id.tv_en)).getCurrentTextColor());
            // Only the chosen row carries the mark.
            assertFalse(marked == ((TextView) again.findViewById(R.id.tv_tw)).getCurrentTextColor());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aboutUsShowsTheInstalledVersion() {
        SystemSettingsActivity settings = openSettings();
        tap(settings, R.id.ll_about_us);
        AboutUsActivity about = follow(settings, AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("版本号：V1.0", text(about, R.id.tv_version));
    }

    @Test
    public void theBoundPhoneChangesWithTheCodeSentToTheNewPhone() throws Exception {
        SystemSettingsActivity settings = openSettings();
        tap(settings, R.id.ll_phone_modify);
        ModifyBindPhoneActivity modify = follow(settings, ModifyBindPhoneActivity.class);
        ((EditText) modify.findViewById(R.id.phone_et)).setText("13900000009");
        // The code is sent to the new phone entered above. The send button then turns into a
        // countdown of digits followed by s.
        tap(modify, R.id.send_code_tv);
        waitForToast("验证码已发送");
        assertTrue(text(modify, R.id.send_code_tv).matches("\\d+s"));

        ((EditText) modify.findViewById(R.id.code_et)).setText(ServerHelper.smsCode("13900000009"));
        tap(modify, R.id.tv_confirm);
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());
        assertEquals("13900000009", ServerHelper.member(1).get("phone").getAsString());
        ServerHelper.login("13900000009", ServerHelper.DEMO_PASSWORD);
    }

    @Test
    public void theBoundPhoneNeedsAPhoneAndTheRightCode() throws Exception {
        ModifyBindPhoneActivity modify = Robolectric.buildActivity(ModifyBindPhoneActivity.class).setup().get();
        // Without a phone, both send and confirm are refused with the phone toast. With a phone
        // but no code, confirm asks for the code.
        tap(modify, R.id.send_code_tv);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        tap(modify, R.id.tv_confirm);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.phone_et)).setText("13900000009");
        tap(modify, R.id.tv_confirm);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) modify.findViewById(R.id.code_et)).setText("000000");
        // A wrong code passes the local checks and is refused by the server. The screen stays open
        // and the member keeps the seeded phone.
        tap(modify, R.id.tv_confirm);
        waitForToast("验证码错误或已失效");
        assertFalse(modify.isFinishing());
        assertEquals("13800000001", ServerHelper.member(1).get("phone").getAsString());
    }
}
