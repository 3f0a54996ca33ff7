/*
 * Checks the contracts of BaseActivity and BaseFragment through two small subclasses.
 * OrderActivity records each hook, in the order the base activity calls them during setup, and
 * LazyFragment counts its lazyLoad calls. The tests read those records after Robolectric drives
 * the lifecycle. They fail if the hook order changes, if exit stops finishing every screen, or if
 * lazyLoad runs before the fragment is visible.
 */
package com.calretix.sjxd.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class OrderActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int setLayoutId() {
            // A platform layout that holds text1 lets initView report whether the layout was
            // already set when it ran.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        protected void initView() {
            calls.add("initView:" + (findViewById(android.R.id.text1) != null));
        }

        @Override
        protected void setListener() {
            calls.add("setListener");
        }
    }

    public static class LazyFragment extends BaseFragment {
        int loads;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(getActivity());
        }

        @Override
        protected void lazyLoad() {
            loads++;
        }
    }

    @Test
    public void startsTheAppAndBuildsScreensInOrder() {
        assertNotNull(BaseApplication.getContext());
        assertNotNull(BaseApplication.mWXAPI);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // initData runs first, then initView with the layout in place, then setListener; mContext
        // is the activity itself.
        assertEquals("[initData, initView:true, setListener]", activity.calls.toString());
        assertEquals(activity, activity.mContext);
    }

    @Test
    public void exitFinishesEveryOpenScreenAndClosingNoDialogIsSafe() {
        OrderActivity first = Robolectric.buildActivity(OrderActivity.class).setup().get();
        OrderActivity second = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // Closing when no dialog is open, then showing and closing one, must not throw before exit
        // is reached.
        second.mCloseDialog();
        second.mShowDialog("");
        second.mCloseDialog();
        second.exit();
        // Exit on the second screen also finishes the first.
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void lazyLoadRunsWhenTheFragmentBecomesVisible() {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        LazyFragment hidden = new LazyFragment();
        // The hint is set false before the fragment is added, so attaching it triggers no load.
        hidden.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(hidden, null).commitNow();
        Fragment fragment = hidden;
        assertEquals(0, hidden.loads);
        // Calling through the Fragment type checks that BaseFragment's own setUserVisibleHint runs
        // and loads exactly once.
        fragment.setUserVisibleHint(true);
        assertEquals(1, hidden.loads);
    }
}
