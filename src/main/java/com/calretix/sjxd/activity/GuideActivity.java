/*
 * Runs a four-page onboarding pager, then sends the user to LoginActivity or MainActivity
 * depending on a stored login flag. onCreate inflates each page, makes the last page's image the
 * enter button, hands the pages to GuideViewPagerAdapter and builds the indicator dots. Swipes,
 * through GuidePageChangeListener, and dot taps both feed updateIndicator, which keeps currentPage
 * and the single enabled dot in step. Whenever the activity is paused it writes first_open_sjxd as
 * false and finishes itself.
 */
package com.calretix.sjxd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.GuideViewPagerAdapter;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Page order here is also the dot order: index i in this array is page i and child i of the
     * indicator row.
     */
    private static final int[] guideLayouts = new int[]{
            R.layout.guid_view1,
            R.layout.guid_view2,
            R.layout.guid_view3,
            R.layout.guid_view4
    };

    private ViewPager viewPager;
    private GuideViewPagerAdapter pagerAdapter;
    private List<View> pageViews;
    private ImageView[] indicators;
    private ImageView enterImage;
    private int currentPage;
    private TextView skipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucentStatusBar(this);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        pageViews = new ArrayList<View>();
        for (int i = 0; i < guideLayouts.length; i++) {
            View view = LayoutInflater.from(this).inflate(guideLayouts[i], null);
            // Only the last page gets a click target; its "enter" tag is how onClick tells it
            // apart from the dots, whose tags are Integers.
            if (i == guideLayouts.length - 1) {
                enterImage = (ImageView) view.findViewById(R.id.image);
                enterImage.setTag("enter");
                enterImage.setOnClickListener(this);
            }
            pageViews.add(view);
        }

        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        skipView = (TextView) findViewById(R.id.guide_skip);
        // Skip goes straight to enterApp; the first-open flag is still written because finishing
        // the activity passes through onPause.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterApp();
            }
        });
        pagerAdapter = new GuideViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new GuidePageChangeListener());

        initIndicators();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SPUtils.putBoolean(GuideActivity.this, "first_open_sjxd", false);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initIndicators() {
        LinearLayout linear = (LinearLayout) findViewById(R.id.ll);
        // The dots are the first guideLayouts.length children of the R.id.ll row, so that row must
        // hold at least that many ImageViews in page order or this loop throws.
        indicators = new ImageView[guideLayouts.length];

        for (int i = 0; i < guideLayouts.length; i++) {
            indicators[i] = (ImageView) linear.getChildAt(i);
            indicators[i].setEnabled(false);
            indicators[i].setOnClickListener(this);
            // The Integer tag is the page index that onClick passes to goToPage.
            indicators[i].setTag(i);
        }

        // Every dot starts disabled and only dot 0 is enabled, matching the pager's initial page.
        currentPage = 0;
        indicators[currentPage].setEnabled(true);
    }

    private void goToPage(int page) {
        // Out-of-range indices are ignored rather than passed to the pager.
        if (page >= 0 && page < guideLayouts.length)
            viewPager.setCurrentItem(page);
    }

    private void updateIndicator(int currentPageTag) {
        if (currentPageTag < 0 || currentPageTag > guideLayouts.length) {
            return;
        }

        // The equality check matters: without it, selecting the current page would enable and then
        // disable the same dot, leaving none lit. Example: moving from page 0 to 2 enables dot 2,
        // disables dot 0 and sets currentPage to 2.
        if (currentPage != currentPageTag) {
            indicators[currentPageTag].setEnabled(true);
            indicators[currentPage].setEnabled(false);

            currentPage = currentPageTag;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag().equals("enter")) {
            SPUtils.putBoolean(GuideActivity.this, "first_open_sjxd", false);
            enterApp();
        } else {
            int tag = (int) v.getTag();
            // A dot tap both moves the pager and updates the dots; if the pager's selection
            // callback also calls updateIndicator, whichever call runs second finds currentPage
            // already equal and changes nothing.
            goToPage(tag);
            updateIndicator(tag);
        }
    }

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int page) {
            updateIndicator(page);
        }
    }

    private void enterApp() {
        //判断当前应用是否登陆
        if (!SPUtils.getBoolean(this, "islogin_sjxd", false)) {
            Intent it = new Intent(this, LoginActivity.class);
            it.putExtra("from", "start");
            startActivity(it);
        } else {
            startActivity(new Intent(GuideActivity.this, MainActivity.class));
        }

        // The guide finishes on both paths, so pressing back on the next screen does not return
        // here.
        finish();
    }
}
