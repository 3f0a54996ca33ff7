/*
 * Robolectric tests of the Mine tab after the demo login. They check the profile fields, saved
 * preferences and unread badge; pull-to-refresh after a server-side change; the offer dialog for
 * missing consumer rights; and copying the invite code. openMineTab taps the tab and returns the
 * MineFragment's view. It is package-visible and static, so it can be called with any
 * MainActivity. The dialog test watches the static BaseApplication.mDialog, which setUp clears
 * before each test.
 */
package com.calretix.sjxd.fragment;

import static com.calretix.sjxd.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.activity.mine.ConsumersActivity;
import com.calretix.sjxd.base.BaseApplication;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.view.BadgeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** Jobs 52–53: the Mine tab (profile, invite code, rights, unread badge, pull to refresh). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        ServerHelper.loginDemo();
        app = RuntimeEnvironment.getApplication();
        // mDialog is static, so a dialog left from an earlier test could satisfy the dialog test's
        // wait. Clearing it here prevents that.
        BaseApplication.mDialog = null;
    }

    /** Starts the app's main screen and switches to the Mine tab as the user does. */
    static View openMineTab(MainActivity main) {
        main.findViewById(R.id.rb_mine).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The tap attaches MineFragment. If none is attached, the AssertionError follows.
            if (fragment instanceof MineFragment) return fragment.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    private static String text(View mine, int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabShowsTheMemberAndRefreshesOnAPull() throws Exception {
        // Two messages have status 1 and one has status 2; the badge expects 2, matching the two
        // with status 1.
        ServerHelper.setTable("messages", "[{\"messageId\":1,\"memberId\":1,\"type\":1,\"title\":\"t\",\"content\":\"c\",\"status\":1,\"noticeTime\":0},"
                + "{\"messageId\":2,\"memberId\":1,\"type\":2,\"title\":\"t\",\"content\":\"c\",\"status\":1,\"noticeTime\":0},"
                + "{\"messageId\":3,\"memberId\":1,\"type\":2,\"title\":\"t\",\"content\":\"c\",\"status\":2,\"noticeTime\":0}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = openMineTab(main);
        // Waits until the profile request has filled both the nickname and the invite code.
        waitFor(() -> "硒小迪".equals(text(mine, R.id.tv_nickname)) && text(mine, R.id.tv_invite_code).contains("SJ"));
        assertEquals("13800000001", text(mine, R.id.tv_phone));
        assertEquals("邀请码:SJ100001", text(mine, R.id.tv_invite_code));
        ImageView vip = mine.findViewById(R.id.iv_vip);
        assertEquals(View.VISIBLE, vip.getVisibility());
        // Checks which mipmap resource the vip icon's drawable was created from.
        assertEquals(R.mipmap.i_xiaofeishang, shadowOf(vip.getDrawable()).getCreatedFromResId());
        // The member's phone is also saved in preferences under both of these keys.
        assertEquals("13800000001", SPUtils.getString(app, "phone_sjxd", ""));
        assertEquals("13800000001", SPUtils.getString(app, "user_name_sjxd", ""));
        // getDeclaredMethod and setAccessible allow calling badgeText even though it is not
        // public.
        Method badge = BadgeView.class.getDeclaredMethod("badgeText");
        badge.setAccessible(true);
        // badgeText stays null until the unread count arrives.
        waitFor(() -> invoke(badge, mine.findViewById(R.id.message)) != null);
        assertEquals("2", invoke(badge, mine.findViewById(R.id.message)));

        // Changes the nickname on the server only, so the new name can appear only through the
        // refresh.
        ServerHelper.setMember(1, "nickname", "\"硒小迪二号\"");
        pullDown(mine.findViewById(R.id.smartRefreshLayout));
        waitFor(() -> "硒小迪二号".equals(text(mine, R.id.tv_nickname)));
    }

    /**
     * Wraps the checked reflection exceptions in an AssertionError, so the call can be used inside
     * waitFor's lambda.
     */
    private static Object invoke(Method method, Object target) {
        try {
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger pulling the view's content down by 300 px, as a user pulls to refresh. */
    private static void pullDown(View view) {
        // The moves are at y = 120, 160 … 400 (eight of them), each stamped y ms after the down.
        // The lift comes at 500 ms, 300 px below the touch-down point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 400; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void aMemberWithoutConsumerRightsIsOfferedThem() throws Exception {
        // A rightsExpire of 0 makes the Mine tab open the rights offer dialog, which this test
        // waits for.
        ServerHelper.setMember(1, "rightsExpire", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMineTab(main);
        waitFor(() -> BaseApplication.mDialog != null && BaseApplication.mDialog.isShowing());
        BaseApplication.mDialog.findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsumersActivity.class.getName(), next.getComponent().getClassName());
        // The offer passes from = 2 to the consumer rights screen.
        assertEquals(2, next.getIntExtra("from", 0));
    }

    @Test
    public void theInviteCodeIsCopied() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = openMineTab(main);
        // Tapping before the profile loads would copy no code, so this waits for the code first.
        waitFor(() -> text(mine, R.id.tv_invite_code).contains("SJ"));
        mine.findViewById(R.id.ll_invite_code).performClick();
        assertEquals("已成功复制到剪切板！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SJ100001", clipboard.getText().toString());
        assertTrue(clipboard.hasText());
    }
}
