package com.calretix.sjxd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.calretix.sjxd.bean.HotProductBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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

    /**
     * Puts the stand-in back to its seed, and clears what the screens of earlier tests left in this
     * JVM (Robolectric destroys none of them): their requests are cancelled; they leave EventBus,
     * so only this test's screens answer its events; and taps go through again, since Butterknife
     * blocks every tap until the main looper runs the post that a tap leaves, which a test may end
     * before.
     */
    public static void reset() throws Exception {
        // an earlier test's request still on its way would answer a screen that is gone
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        // and one answered between the tests has left its delivery on the main looper already
        ((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).reset();
        call("/stub/reset", "");
        EventBus bus = EventBus.getDefault();
        Map<?, ?> subscribers = ReflectionHelpers.getField(bus, "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) bus.unregister(subscriber);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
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

    /** Waits until every request made so far is answered and its answer handled. */
    public static void waitForAnswers() {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Lets a second pass on the main looper's clock, as between a user's taps. */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The code the stand-in answers to a member endpoint called with that Authorization. */
    public static int codeFor(String path, String authorization) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(root() + path).openConnection();
        connection.setRequestProperty("Authorization", authorization);
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new java.io.InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("code").getAsInt();
        }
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
     * The texts the view draws, in order; a text drawn over a circle comes with "●" before it when
     * the circle is filled and "○" when it is a ring (a badge's count, a calendar's marked days).
     */
    public static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        String[] mark = {""};
        view.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                mark[0] = paint.getStyle() == Paint.Style.FILL ? "●" : "○";
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(mark[0] + text);
                mark[0] = "";
            }
        });
        return texts;
    }

    /** Sets one field of a member's row on the stand-in to the JSON value given. */
    public static void setMember(int memberId, String field, String json) throws IOException {
        com.google.gson.JsonArray members = db().getAsJsonArray("members");
        for (com.google.gson.JsonElement m : members) {
            if (m.getAsJsonObject().get("memberId").getAsInt() == memberId) {
                m.getAsJsonObject().add(field, new JsonParser().parse(json));
            }
        }
        setTable("members", members.toString());
    }

    /** The member's row as the stand-in holds it now. */
    public static JsonObject member(int memberId) throws IOException {
        for (com.google.gson.JsonElement m : db().getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("memberId").getAsInt() == memberId) return m.getAsJsonObject();
        }
        return null;
    }

    /** The row that the list shows at that position, once the list has scrolled it into view. */
    public static View row(android.widget.ListView list, int position) {
        list.setSelection(position);
        waitFor(() -> list.getChildCount() > 0 && list.getFirstVisiblePosition() <= position
                && position <= list.getLastVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Registers a new member (level 1, no referrer) with the stand-in's SMS code and logs in as it. */
    public static void registerAndLogin(String phone, String password) throws IOException {
        call("/mall-portal/sso/getAuthCode", "telephone=" + phone);
        call("/mall-portal/sso/register", "telephone=" + phone + "&password=" + password + "&authCode=" + smsCode(phone));
        login(phone, password);
    }

    /** Taps the view and runs the main looper, so that the next tap is not taken for a double tap. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger over the view by dy pixels: down from its top to pull to refresh, up from its bottom to load more. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy > 0 ? 1 : view.getHeight() - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The texts of the visible text views with that id under the view, in the order they are laid out. */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view.getId() == id && view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    /** The texts with that id in every row of the list (an AdapterView or a RecyclerView), each row drawn by its adapter. */
    public static List<String> rows(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        if (list instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) list).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) texts.addAll(texts(adapter.getView(i, null, list), id));
        } else {
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder;
                try {
                    holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                } catch (IllegalStateException fixedRow) {
                    continue; // a header or footer row, whose one view is on screen already
                }
                adapter.bindViewHolder(holder, i);
                texts.addAll(texts(holder.itemView, id));
            }
        }
        return texts;
    }

    /** Taps the row at position of a list, as a finger on it would. */
    public static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Checks that the last tap started the screen, and answers the id of the product handed to it. */
    public static int productOpened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + screen.getName());
        }
        Object product = next.getSerializableExtra("product");
        return product instanceof HotProductBean.DataBean
                ? ((HotProductBean.DataBean) product).getId() : ((ProductBean.DataBean.ListBean) product).getId();
    }
}
