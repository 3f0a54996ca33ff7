/*
 * Builds a seven-page tabbed order list. initData creates one fragment per status, in the same
 * order as titles, hands them to a FragmentAdapter on the ViewPager, links the TabLayout to the
 * pager and relabels every tab from titles. The opening page comes from the intent's "currentItem"
 * extra, default 0. The back button only closes the screen.
 */
package com.calretix.sjxd.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.FragmentAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.fragment.order.AllOrderFragment;
import com.calretix.sjxd.fragment.order.CanceledOrderFragment;
import com.calretix.sjxd.fragment.order.ColsedOrderFragment;
import com.calretix.sjxd.fragment.order.DeliveredOrderFragment;
import com.calretix.sjxd.fragment.order.FinishedOrderFragment;
import com.calretix.sjxd.fragment.order.WaitToDeliveredOrderFragment;
import com.calretix.sjxd.fragment.order.WaitToPayOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: one tab per order status. The "currentItem" extra picks the tab that opens (0 全部,
 * 1 待付款, 2 待发货, 3 待收货, 4 已完成).
 */
public class MyOrderListActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Tab i lists the orders of status i (0 all).
     */
    private final String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成", "已关闭", "已取消"};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected void initData() {
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("我的订单");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AllOrderFragment.newInstance(titles[0]));
        fragments.add(WaitToPayOrderFragment.newInstance(titles[1]));
        fragments.add(WaitToDeliveredOrderFragment.newInstance(titles[2]));
        fragments.add(DeliveredOrderFragment.newInstance(titles[3]));
        fragments.add(FinishedOrderFragment.newInstance(titles[4]));
        // The one page created without a title argument; its tab label still comes from titles[5]
        // in the loop below.
        fragments.add(new ColsedOrderFragment());
        fragments.add(CanceledOrderFragment.newInstance(titles[6]));
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // Every list stays alive; each loads when its tab is first shown.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager builds one tab per adapter page, so the loop relies on fragments and
        // titles both having seven entries; a shorter fragment list would make getTabAt return
        // null.
        mTabs.setupWithViewPager(mViewPager);
        for (int i = 0; i < titles.length; i++) {
            mTabs.getTabAt(i).setText(titles[i]);
        }
        // ViewPager clamps the index to 0..6, so an out-of-range extra opens the first or last
        // tab.
        mViewPager.setCurrentItem(getIntent().getIntExtra("currentItem", 0));
    }

    @OnClick(R.id.rl_left)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
