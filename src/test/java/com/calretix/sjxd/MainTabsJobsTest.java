package com.calretix.sjxd;

import static com.calretix.sjxd.ServerHelper.click;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.AdapterView;

import com.calretix.sjxd.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 10: the main screen's five tabs and leaving it with two backs. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {

    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        posted.add(event.getMessage());
    }

    @Before
    public void setUp() throws Exception {
        // The server goes back to its seed before the login, so the stored token matches a seeded
        // member.
        ServerHelper.reset();
        ServerHelper.loginDemo();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void eachTabShowsItsPageAndPostsItsRefreshAndTwoBacksLeave() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Registering after setup records only the messages that the tab clicks post.
        EventBus.getDefault().register(this);
        ViewPager pages = main.findViewById(R.id.vp_main);
        assertEquals(0, pages.getCurrentItem());

        // Each tab leads to the page after the current one: the i-th click expects page (i + 1) %
        // 5, so home, clicked last, expects (4 + 1) % 5 = 0.
        int[] tabs = {R.id.rb_classify, R.id.rb_found, R.id.rb_cart, R.id.rb_mine, R.id.rb_home};
        String[] refreshes = {"refreshClassify", "refreshFound", "refreshCart", "refreshMine", "refreshHome"};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals((i + 1) % tabs.length, pages.getCurrentItem());
            assertEquals(refreshes[i], posted.get(posted.size() - 1));
        }
        // the categories tab has loaded on its refresh
        AdapterView<?> categories = main.findViewById(R.id.lv_classify_title);
        // The seed holds seven categories; waitFor runs the main looper until the server's answer
        // fills the list.
        waitFor(() -> categories.getAdapter().getCount() == 7);

        // The first back only shows the toast; the second follows with no clock advance in
        // between, so it closes the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
