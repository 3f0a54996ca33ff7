package com.calretix.sjxd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calretix.sjxd.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

/**
 * The job tests' host: starts the stand-in mall server once per test JVM on a free port (surefire
 * runs it as a listener, before any test, so the settings are set before AppUrls is loaded),
 * resets it to the seed, logs in through /sso/login, and runs the main looper until the server's
 * answer is handled.
 */
public class ServerHelper extends RunListener {

    public static final String DEMO_PHONE = "13800000001";
    public static final String DEMO_PASSWORD = "demo123456";

    @Override
    public void testRunStarted(Description description) throws IOException {
        root();
    }

    /** The stand-in's root; starts it and sets the app's settings to it when none runs yet. */
    public static synchronized String root() throws IOException {
        String root = System.getProperty("sjxd.server");
        if (root == null || root.isEmpty()) {
            root = new MallServer(new File("stubs/server")).start(0).root();
            System.setProperty("sjxd.server", root);
            System.setProperty("sjxd.wechat", root);
            System.setProperty("sjxd.amap", root);
        }
        return root;
    }

    /** Puts the stand-in back to its seed. */
    public static void reset() throws IOException {
        call("/stub/reset", "");
        enableTaps();
    }

    /** The SMS code that the stand-in sent to the phone (its output prints the same). */
    public static String smsCode(String phone) throws IOException {
        return call("/stub/sms", "telephone=" + phone).get("data").getAsString();
    }

    /** What the stand-in holds now: its tables by name. */
    public static JsonObject db() throws IOException {
        return call("/stub/db", "").getAsJsonObject("data");
    }

    /** Replaces one table (or value) of the stand-in's state with the JSON given. */
    public static void setTable(String table, String json) throws IOException {
        call("/stub/db", "table=" + table + "&json=" + URLEncoder.encode(json, "UTF-8"));
    }

    /** Logs in through the stand-in's /sso/login and stores what LoginActivity stores. */
    public static void login(String phone, String password) throws IOException {
        JsonObject answer = call("/mall-portal/sso/login", "username=" + phone + "&password=" + password);
        JsonObject data = answer.getAsJsonObject("data");
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.putString(context, "account_sjxd", phone);
        SPUtils.putBoolean(context, "islogin_sjxd", true);
        SPUtils.putInt(context, "userId_sjxd", data.get("memberId").getAsInt());
        SPUtils.putString(context, "user-token-sjxd", data.get("tokenHead").getAsString() + data.get("token").getAsString());
    }

    public static void loginDemo() throws IOException {
        login(DEMO_PHONE, DEMO_PASSWORD);
    }

    /**
     * Runs the main looper (and the clock, for delayed work) until the condition holds, while the
     * stand-in answers on its own threads; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast shows that text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one and answers that intent. */
    public static Intent waitForStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the activity starts the given screen, and starts it as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = waitForStarted(from);
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + screen.getName());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view with that id. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    private static JsonObject call(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(root() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        }
    }

    /**
     * Lets Butterknife's taps through again: a tap disables them until its re-enabling post runs,
     * and a test that ends right after one takes that post away with its looper.
     */
    static void enableTaps() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
