/*
 * Drives the splash StartActivity under Robolectric, with permissions granted or not, and follows
 * where it goes. It goes to the guide on first run, the server's advert when there is one, and
 * otherwise to login or Main depending on whether a demo login is stored. The first_open_sjxd flag
 * and the server's advertisement table are set before launch to choose the path. One test points
 * the advert URL elsewhere and restores it afterwards.
 */
package com.calretix.sjxd.activity;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.base.AppUrls;
import com.calretix.sjxd.bean.AdvertisementBean;
import com.calretix.sjxd.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1–3: the splash and its permission gate, the first-run guide, the splash advert. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private StartActivity launch(boolean grant) {
        if (grant) {
            // Granted before the build, because setup runs the splash's whole start path, which
            // asks for these five permissions.
            shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
                    "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        }
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void splashWithoutAnAdvertGoesToLoginOrMain() throws Exception {
        SPUtils.putBoolean(app, "first_open_sjxd", false);
        // An advert with status 0 and no image counts as no advert, so the splash goes on to the
        // next screen.
        ServerHelper.setTable("advertisement", "{\"imageUrl\":null,\"linkUrl\":null,\"status\":0}");
        Intent login = ServerHelper.waitForStarted(launch(true));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("start", login.getStringExtra("from"));

        ServerHelper.loginDemo();
        // With a stored login, the same splash goes to Main instead of Login.
        follow(launch(true), MainActivity.class);
    }

    @Test
    public void anUnansweredAdvertQuestionStillGoesOnToLogin() {
        SPUtils.putBoolean(app, "first_open_sjxd", false);
        String advert = AppUrls.HTTP_SSO_HOMEADVERTISEMENT;
        // The URL is a static field that every test shares, so finally restores it even when the
        // assertion fails.
        AppUrls.HTTP_SSO_HOMEADVERTISEMENT = AppUrls.HTTP_BASE + "/sso/unanswered";
        try {
            Intent login = ServerHelper.waitForStarted(launch(true));
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        } finally {
            AppUrls.HTTP_SSO_HOMEADVERTISEMENT = advert;
        }
    }

    @Test
    public void splashStaysWhileThePermissionsAreNotGranted() {
        StartActivity start = launch(false);
        // Moves the main looper six seconds ahead, giving any timed step the chance to run, to
        // show that time alone does not move past the splash.
        shadowOf(app.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        Intent next = shadowOf(start).getNextStartedActivity();
        // AndPermission asks the system through its own screen; nothing goes past the splash
        assertTrue(next == null || !next.getComponent().getClassName().startsWith("com.calretix"));
    }

    @Test
    public void firstRunShowsTheGuideThenLogin() {
        // first_open_sjxd is unset, so the splash starts the guide; the intent is built into a
        // controller so the guide can be paused later.
        Intent first = ServerHelper.waitForStarted(launch(true));
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, first).setup();
        GuideActivity guide = controller.get();
        guide.findViewById(R.id.guide_skip).performClick();
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flag is checked only after pause, so it need not be written at the click itself.
        controller.pause();
        assertFalse(SPUtils.getBoolean(app, "first_open_sjxd", true));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theServersAdvertShowsAndSkipGoesOn() throws Exception {
        SPUtils.putBoolean(app, "first_open_sjxd", false);
        AdvertisementActivity ad = follow(launch(true), AdvertisementActivity.class);
        AdvertisementBean.DataBean bean = (AdvertisementBean.DataBean) ad.getIntent().getSerializableExtra("advertisementBean");
        // The image URL is the server's root plus the advert's image path.
        assertEquals(ServerHelper.root() + "/images/advert.png", bean.getImageUrl());
        // The countdown label ends in "s".
        assertTrue(((TextView) ad.findViewById(R.id.tv_time)).getText().toString().endsWith("s"));
        ad.findViewById(R.id.btn_skip).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void theAdvertsCountdownGoesOnByItself() throws Exception {
        SPUtils.putBoolean(app, "first_open_sjxd", false);
        ServerHelper.loginDemo();
        AdvertisementActivity ad = follow(launch(true), AdvertisementActivity.class);
        // Nothing has started right after the advert opens; follow then waits for the countdown,
        // with a login stored, to start Main by itself.
        assertNull(shadowOf(ad).getNextStartedActivity());
        follow(ad, MainActivity.class);
    }
}
