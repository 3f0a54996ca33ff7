/*
 * Runs the app under Robolectric from a plain main(). When sjxd.server is unset, main starts a
 * mall server in-process and points the server, WeChat and map properties at it, then runs the
 * start test through JUnitCore. start grants the requested permissions and opens the launcher
 * activity. It then advances the main looper in 200 ms steps and opens each activity the app
 * starts, until 8 s of simulated time pass with no new screen or 60 s of real time run out.
 * Finally it prints the last screen's texts and saves its screenshot. The properties are set
 * before the test runs.
 */
package com.calretix.sjxd.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import mallserver.MallServer;

/**
 * Starts the program as the Android host would, with Robolectric as the host: the stand-in mall
 * server in-process (unless -Dsjxd.server names one), the app with its manifest and resources, the
 * manifest's launcher activity with the permissions it asks for granted, the main looper run
 * through the splash. It prints each screen reached and, for the last one, its visible texts, and
 * saves a screenshot as target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /** Simulated time that a screen is left alone before it counts as the one reached. */
    private static final long SETTLE_MILLIS = 8000;

    public static void main(String[] args) throws IOException {
        String server = System.getProperty("sjxd.server", "");
        if (server.isEmpty()) {
            // The root of the started server becomes the address used for all three properties
            // below.
            server = new MallServer(new File(System.getProperty("mallserver.dir", "stubs/server"))).start(0).root();
            System.setProperty("sjxd.server", server);
            System.setProperty("sjxd.wechat", server);
            System.setProperty("sjxd.amap", server);
        }
        System.out.println("mall server: " + server);
        // Runs the start test; each failure's stack trace is printed, and the exit status is 0
        // only if the run succeeded.
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Every permission the manifest requests is granted up front, so the launched activities
        // find them already held.
        shadowOf(app).grantPermissions(info.requestedPermissions);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity that answers MAIN/LAUNCHER for this package; with none, get(0)
        // throws and the test fails.
        launch.setClassName(app, pm.queryIntentActivities(launch, 0).get(0).activityInfo.name);
        Activity screen = start(launch);

        // quiet counts the simulated milliseconds since the last new screen: 40 idle steps of 200
        // ms reach 8000 and end the loop, while the deadline caps it at 60 s of wall time.
        long quiet = 0;
        long deadline = System.currentTimeMillis() + 60000;
        while (quiet < SETTLE_MILLIS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // A short real sleep gives work running off the main looper time to finish, so the
            // next idle step can handle what it posted.
            Thread.sleep(20);
            // Intents recorded without an explicit component are dropped and count as a quiet
            // step.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = start(next);
                // A new screen restarts the settle count, so only a screen left alone for the full
                // 8000 ms counts as reached.
                quiet = 0;
            } else {
                quiet += 200;
            }
        }

        System.out.println("screen reached: " + screen.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.print(texts);

        View root = screen.getWindow().getDecorView();
        // Each side is at least 1, since a bitmap cannot have zero width or height, for example a
        // decor view that was never laid out.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/launch.png");
        // Creates target/ when it does not exist yet, so the PNG can be written.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * Loads the class named by the intent's component and takes it through Robolectric's setup
     * (create, start, post-create, resume, visible). An unknown class throws
     * ClassNotFoundException, and a class that is not an Activity makes asSubclass throw.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("-> " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks the tree depth-first, skipping any view that is not VISIBLE together with its
     * children, and adds one indented line for each TextView (buttons and edit fields included)
     * whose text is not empty.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
