/*
 * Hosts the five main tabs in a pager with swiping turned off, switches the page when a tab button
 * is clicked, and posts a refresh request for that tab on the default EventBus. initData builds
 * the fragment list in tab order, so tab button i always maps to page i in onViewClicked. To leave
 * the app, back must be pressed twice within two seconds.
 */
package com.calretix.sjxd;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.calretix.sjxd.adapter.FragmentAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.fragment.ClassifyFragment;
import com.calretix.sjxd.fragment.FoundFragment;
import com.calretix.sjxd.fragment.HomeFragment;
import com.calretix.sjxd.fragment.MineFragment;
import com.calretix.sjxd.fragment.ShopCartFragment;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.StatusBarUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_main)
    NoScrollViewPager mVpMain;
    @BindView(R.id.rb_home)
    RadioButton mRbHome;

    private Context context;
    private long lastBackPressTime = 0;
    /**
     * Time window for the second back press, in milliseconds.
     */
    private long exitIntervalMillis = 2000;
    private List<Fragment> fragments;

    @Override
    protected void initData() {

        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());//首页
        fragments.add(new ClassifyFragment());//分类
        fragments.add(new FoundFragment());//发现
        fragments.add(new ShopCartFragment());//购物车
        fragments.add(new MineFragment());//我
        mVpMain.setNoScroll(true);//禁止左右滑动
        mVpMain.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count (5), so the pager keeps every tab's fragment alive
        // instead of rebuilding it when the user switches tabs.
        mVpMain.setOffscreenPageLimit(fragments.size());
        //默认选中首页tab
        mRbHome.setChecked(true);
        // setChecked does not fire the click listener, so the handler is called directly to show
        // page 0 and post "refreshHome" at start.
        onViewClicked(mRbHome);

    }

    @Override
    protected void initView() {
        super.initView();
        context = MainActivity.this;

    }

    @OnClick({R.id.rb_home, R.id.rb_classify, R.id.rb_found, R.id.rb_cart, R.id.rb_mine})
    public void onViewClicked(View view) {

        // Each case selects the page whose index matches the fragment's position in the list built
        // in initData. It then posts a MessageEvent carrying a tab-specific string to subscribers
        // of the default bus.
        switch (view.getId()) {
            //首页
            case R.id.rb_home:
                selectTab(0);
                EventBus.getDefault().post(new MessageEvent("refreshHome"));
                break;
            //分类
            case R.id.rb_classify:
                selectTab(1);
                EventBus.getDefault().post(new MessageEvent("refreshClassify"));
                break;
            //发现
            case R.id.rb_found:
                selectTab(2);
                EventBus.getDefault().post(new MessageEvent("refreshFound"));
                break;
            //购物车
            case R.id.rb_cart:
                selectTab(3);
                EventBus.getDefault().post(new MessageEvent("refreshCart"));//通知刷新购物车
                break;
            //我
            case R.id.rb_mine:
                selectTab(4);
                EventBus.getDefault().post(new MessageEvent("refreshMine"));
                break;
            default:
                break;
        }

    }

    private void selectTab(int index) {
        // Passing false switches pages at once, with no scroll animation.
        mVpMain.setCurrentItem(index, false);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected int setLayoutId() {
        StatusBarUtils.translucentStatusBar(this);//设置透明状态栏
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentBackPressTime = new Date().getTime();
            // lastBackPressTime starts at 0, so the first press always takes the toast branch. For
            // example, a press at time t stores t. A second press at t+1500 ms is under 2000 and
            // calls exit(). A press at t+2500 shows the toast again and restarts the window.
            if ((currentBackPressTime - lastBackPressTime) < exitIntervalMillis) {
                exit();
            } else {
                lastBackPressTime = currentBackPressTime;
                ToastUtils.showShortToast(this, "再按一次退出");
                return handled;
            }
        }

        // Reached for every non-back key and after exit(); super handles the key in the usual way.
        handled = super.onKeyDown(keyCode, event);

        return handled;
    }
}
