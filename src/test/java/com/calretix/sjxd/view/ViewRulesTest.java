/*
 * Robolectric tests for the project's BadgeView, EditTextWithDel, NoScrollViewPager and
 * SkuFlowLayout. Views that react to touches are first put into a live activity window by attach
 * so they have a real size, then get hand-built MotionEvent sequences from tap and swipeLeft,
 * which both dispatch through send. SkuFlowLayout is instead measured and laid out by hand, so its
 * child positions can be checked against a fixed 300 px width.
 */
package com.calretix.sjxd.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the project's own views that screens rely on: the unread badge, the clear icon of
 * the input fields, the main pager's blocked swipes and the wrapping of the SKU choices.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void badgeShowsCountOnlyWhenSwitchedOnAndAboveZero() {
        BadgeView badge = new BadgeView(context);
        badge.setBadgeNum(3);
        // Redrawing while the number is switched off still gives no text; only setShowNum(true)
        // makes the count appear.
        badge.redraw();
        assertNull(badge.badgeText());
        badge.setShowNum(true);
        assertEquals("3", badge.badgeText());
        badge.setBadgeNum(0);
        assertNull(badge.badgeText());
    }

    @Test
    public void clearIconShownOnlyWithTextAndTappingItEmptiesTheField() {
        EditTextWithDel edit = new EditTextWithDel(context);
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the clear icon sits;
        // an empty field has none.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("13800000000");
        assertNotNull(edit.getCompoundDrawables()[2]);
        // The touch checks below need real bounds, here 300 × 60 px.
        attach(edit, 300, 60);

        // x = 10 is at the left end, away from the icon, so the text stays; x = 295 is 5 px from
        // the right edge, on the icon, which empties the field and removes the icon.
        tap(edit, 10, 30);
        assertEquals("13800000000", edit.getText().toString());
        tap(edit, 295, 30);
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void noScrollPagerIgnoresSwipesButStillChangesPageInCode() {
        NoScrollViewPager pager = new NoScrollViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(context);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // With a 300 px width, swipeLeft drags from x = 270 to x = 30.
        attach(pager, 300, 300);

        pager.setNoScroll(true);
        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(2, false);
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(0, false);
        pager.setNoScroll(false);
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void skuFlowLayoutWrapsToNewRowAndReportsTappedChild() {
        SkuFlowLayout layout = new SkuFlowLayout(context);
        for (int i = 0; i < 3; i++) {
            // Three 120 px children in a 300 px row: two fit in 240 px, while the third would end
            // at 360 px and so wraps to a new row.
            layout.addView(new View(context), new ViewGroup.LayoutParams(120, 40));
        }
        final int[] clicked = {-1};
        // Set after the children exist, as the goods detail screens do.
        layout.setOnItemClickListener(new SkuFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked[0] = position;
            }
        });
        // An unspecified height lets the layout choose its own, which must end at the bottom of
        // the second row.
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 300, layout.getMeasuredHeight());

        View first = layout.getChildAt(0);
        View second = layout.getChildAt(1);
        View third = layout.getChildAt(2);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight());
        assertEquals(0, third.getLeft());
        assertTrue(third.getTop() >= first.getBottom());
        assertEquals(third.getBottom(), layout.getMeasuredHeight());

        third.performClick();
        assertEquals(2, clicked[0]);
        // A child added after the listener was set also reports its position, here 3.
        View added = new View(context);
        layout.addView(added);
        added.performClick();
        assertEquals(3, clicked[0]);
    }

    /**
     * Puts the view, at the given size, into a started activity's window and lets it lay out.
     */
    private static void attach(View view, int width, int height) {
        // setup() runs the activity through create, start and resume, and idling lets the posted
        // layout pass give the view its size.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(width, height));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Both events share the down time and the up comes 50 ms later, so they form one short tap
        // at one point.
        send(view, time, time, MotionEvent.ACTION_DOWN, x, y);
        send(view, time, time + 50, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * A quick drag from the right edge to the left across most of the view.
     */
    private static void swipeLeft(View view) {
        long time = SystemClock.uptimeMillis();
        // The width is split into ten steps; eight moves 10 ms apart carry the touch from step 9
        // to step 1 within 90 ms.
        float step = view.getWidth() / 10f;
        float y = view.getHeight() / 2f;
        send(view, time, time, MotionEvent.ACTION_DOWN, 9 * step, y);
        for (int i = 1; i <= 8; i++) {
            send(view, time, time + i * 10, MotionEvent.ACTION_MOVE, (9 - i) * step, y);
        }
        send(view, time, time + 90, MotionEvent.ACTION_UP, step, y);
    }

    private static void send(View view, long downTime, long eventTime, int action, float x, float y) {
        // obtain takes an event from the platform pool with meta state 0; recycle hands it back
        // after dispatch, so the event must not be used afterwards.
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
