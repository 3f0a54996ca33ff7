/*
 * Tests the set, verify, modify and cancel gesture-password screens by building each directly and
 * feeding made-up touch events to their nine-dot lock views. setUp stores the member's phone, and
 * the screens read and write the gesture under KEY, which joins a fixed prefix to that same phone.
 * Tests seed or read that key to check what a screen saved or cleared. draw turns node numbers 1–9
 * into the centres of a 3×3 grid of cells and sends a down, moves and an up. It then idles the
 * main looper, so the dialog or toast the lock leads to is ready for the assertions.
 */
package com.calretix.sjxd.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calretix.sjxd.R;
import com.calretix.sjxd.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job 65: the gesture password screens, which nothing in the app starts; each started with its
 * plain intent. The gesture is drawn on the lock as a finger's strokes.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureJobsTest {

    /**
     * The stored value is the node numbers in drawn order; drawing 1, 2, 3, 6 saves "1236".
     */
    private static final String KEY = "gepsw_13800000001";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the Mine tab stores the member's phone; the gesture is kept under it
        SPUtils.putString(app, "phone_sjxd", "13800000001");
    }

    /** A finger going down on the first node and over the others in order, then lifted. */
    private static void draw(Activity screen, int lockId, int... nodes) {
        View lock = screen.findViewById(lockId);
        // Each cell is a third of the lock's shorter side. The check below needs the lock laid
        // out, or every touch would land on the same corner.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        assertTrue(cell > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            // Node 6 gives column (6-1)%3 = 2 and row (6-1)/3 = 1, so it lands at x = 2.5 cells
            // and y = 1.5 cells, the centre of the middle right cell; node 1 lands at 0.5, 0.5.
            float x = cell * ((nodes[i] - 1) % 3 + 0.5f);
            float y = cell * ((nodes[i] - 1) / 3 + 0.5f);
            // Every event shares the down time t and comes 50 ms after the one before; the first
            // is a down and the rest are moves.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == nodes.length - 1) {
                // The lift comes at the last node's spot, 50 ms after the last move, and closes
                // the stroke.
                lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50 + 50, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_message_tv)).getText().toString();
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm_btn).performClick();
        // Idling after the tap runs the work the confirm button posts, such as closing the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGestureIsSetVerifiedModifiedAndCancelled() {
        SetGesturePasswordActivity set = Robolectric.buildActivity(SetGesturePasswordActivity.class).setup().get();
        // The second lock appears only after a first drawing of at least four points.
        draw(set, R.id.lock_9_view, 1, 2, 3, 6);
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_shoushi2).getVisibility());
        draw(set, R.id.lock_9_view_second, 1, 2, 3, 6);
        assertEquals("手势密码设置成功", dialogMessage());
        assertEquals("1236", SPUtils.getString(app, KEY, ""));
        confirmDialog();
        assertTrue(set.isFinishing());

        GesturePasswordActivity verify = Robolectric.buildActivity(GesturePasswordActivity.class).setup().get();
        draw(verify, R.id.lock_9_view, 1, 2, 3, 6);
        assertTrue(verify.isFinishing());

        // The modify screen, given the stored gesture, moves on to the set screen and closes
        // itself.
        ModifyGesturePasswordActivity modify = Robolectric.buildActivity(ModifyGesturePasswordActivity.class).setup().get();
        draw(modify, R.id.lock_9_view, 1, 2, 3, 6);
        assertEquals(SetGesturePasswordActivity.class.getName(),
                shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        assertTrue(modify.isFinishing());

        CancelGesturePasswordActivity cancel = Robolectric.buildActivity(CancelGesturePasswordActivity.class).setup().get();
        draw(cancel, R.id.lock_9_view, 1, 2, 3, 6);
        assertEquals("手势密码已取消！", ShadowToast.getTextOfLatestToast());
        // With null as the default, reading an empty string shows that the key holds an empty
        // value rather than being removed.
        assertEquals("", SPUtils.getString(app, KEY, null));
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void settingNeedsFourPointsAndTheSameGestureTwice() {
        SetGesturePasswordActivity set = Robolectric.buildActivity(SetGesturePasswordActivity.class).setup().get();
        // Three points are refused with a toast, and the second lock stays hidden.
        draw(set, R.id.lock_9_view, 1, 2, 3);
        assertEquals("请至少连接4个点！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, set.findViewById(R.id.ll_shoushi2).getVisibility());

        draw(set, R.id.lock_9_view, 1, 2, 3, 6);
        // The second drawing ends on 9 instead of 6, so the two gestures differ.
        draw(set, R.id.lock_9_view_second, 1, 2, 3, 9);
        assertEquals("两次手势输入不一致", dialogMessage());
        confirmDialog();
        // After a mismatch nothing new is saved and the set screen stays open.
        assertEquals("", SPUtils.getString(app, KEY, ""));
        assertFalse(set.isFinishing());
    }

    @Test
    public void verifyingCountsTheMissesAndLocksAfterFive() {
        SPUtils.putString(app, KEY, "1236");
        GesturePasswordActivity verify = Robolectric.buildActivity(GesturePasswordActivity.class).setup().get();
        // A two-point drawing is refused before any comparison and is not counted as a miss, since
        // the loop's count starts at 1.
        draw(verify, R.id.lock_9_view, 1, 2);
        assertEquals("请至少连接4个点！", ShadowToast.getTextOfLatestToast());
        for (int miss = 1; miss <= 5; miss++) {
            draw(verify, R.id.lock_9_view, 7, 8, 9, 6);
            // Each wrong gesture's dialog carries its running count, from 1 up to 5.
            assertEquals("手势密码错误！\n （第" + miss + "次）", dialogMessage());
            confirmDialog();
        }
        draw(verify, R.id.lock_9_view, 1, 2, 3, 6);
        // After five misses even the right gesture is refused while the lock lasts.
        assertEquals("您输入错误手势密码超过5次，请31秒后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());

        // Advancing the looper clock 32 seconds, past the 31 the toast gives, lifts the lock, and
        // the right gesture then closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        draw(verify, R.id.lock_9_view, 1, 2, 3, 6);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void modifyingAndCancellingRefuseAWrongGesture() {
        SPUtils.putString(app, KEY, "1236");
        ModifyGesturePasswordActivity modify = Robolectric.buildActivity(ModifyGesturePasswordActivity.class).setup().get();
        draw(modify, R.id.lock_9_view, 7, 8, 9, 6);
        // The modify and cancel screens each answer a wrong gesture with their own dialog text and
        // stay open.
        assertEquals("手势密码错误！", dialogMessage());
        assertFalse(modify.isFinishing());

        CancelGesturePasswordActivity cancel = Robolectric.buildActivity(CancelGesturePasswordActivity.class).setup().get();
        draw(cancel, R.id.lock_9_view, 7, 8, 9, 6);
        assertEquals("手势密码输入错误!", dialogMessage());
        // A wrong gesture on the cancel screen leaves the stored gesture in place.
        assertEquals("1236", SPUtils.getString(app, KEY, ""));
        assertFalse(cancel.isFinishing());
    }
}
