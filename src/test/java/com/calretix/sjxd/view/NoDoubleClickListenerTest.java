/*
 * Checks that a NoDoubleClickListener passes the first tap and drops a tap that comes within
 * MIN_CLICK_DELAY_TIME of the last passed one. Under Robolectric, SystemClock.sleep advances the
 * simulated clock instead of blocking, so the test steps time exactly.
 */
package com.calretix.sjxd.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoDoubleClickListenerTest {

    @Test
    public void secondTapWithinTheIntervalIsDropped() {
        final int[] taps = {0};
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                taps[0]++;
            }
        });

        button.performClick();
        assertEquals(1, taps[0]);
        SystemClock.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME / 2);
        button.performClick();
        assertEquals(1, taps[0]);
        // the interval counts from the last tap passed on, not from the dropped one
        SystemClock.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME / 2);
        // This tap comes one full interval after the first, so it is passed on.
        button.performClick();
        assertEquals(2, taps[0]);
    }
}
