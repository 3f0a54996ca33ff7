/*
 * Hosts the after-sales tabs and the unread-message badge. initData builds three fragments in the
 * same order as titles, puts them in a ViewPager and ties the TabLayout to it; onResume then asks
 * the server for the unread count every time the screen shows. The two clicks handled here either
 * close the screen or open MessageListActivity.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.MessageListActivity;
import com.calretix.sjxd.adapter.FragmentAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.CheckMessageBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.fragment.afterSales.AfterSalesRecordFragment;
import com.calretix.sjxd.fragment.afterSales.ApplyOrderFragment;
import com.calretix.sjxd.fragment.afterSales.DisposingOrderFragment;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后: the orders that can still be refunded, the requests being handled and the finished
 * ones, one tab each. The message icon shows the unread count and opens the message centre.
 */
public class AftersSalesOrderListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.message)
    BadgeView mMessageRead;

    private Context context;
    /**
     * Index i names the tab at position i and is also given to the fragment built for it, so this
     * order must match the fragment list.
     */
    private final String[] titles = {"申请售后", "处理中", "售后记录"};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_afters_sales_order_list;
    }

    @Override
    protected void initData() {
        context = this;
        mTvTitle.setText("售后");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ApplyOrderFragment.newInstance(titles[0]));
        fragments.add(DisposingOrderFragment.newInstance(titles[1]));
        fragments.add(AfterSalesRecordFragment.newInstance(titles[2]));
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // With three pages, a limit of 3 keeps every fragment attached while switching tabs
        // instead of tearing down the one farthest away.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mTabs.setupWithViewPager(mViewPager);
        // The texts are set after setupWithViewPager, which rebuilds the tabs from the adapter and
        // would replace earlier texts. getTabAt(i) is non-null here because the adapter holds
        // exactly as many pages as there are titles.
        for (int i = 0; i < titles.length; i++) {
            mTabs.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so messages read meanwhile leave the count.
        checkUnreadMessages();
    }

    private void checkUnreadMessages() {
        // The user id comes from shared preferences under userId_sjxd, and is 0 when absent.
        HttpManager.checkUnreadMsg(context, SPUtils.getInt(context, "userId_sjxd", 0), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean common = Parse.parseCommon(response.body());
                if (common.getCode() == 200) {
                    CheckMessageBean.DataBean data = new Gson().fromJson(response.body(), CheckMessageBean.class).getData();
                    // Count and flag come from the same response; a non-200 code leaves the badge
                    // as it was and goes to baseCode.
                    mMessageRead.setBadgeNum(data.getNumber());
                    mMessageRead.redraw();
                    mMessageRead.setShowNum(data.isFlag());
                } else {
                    baseCode(context, common.getCode(), common.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Here the back target is iv_left, not rl_left as on the detail screen, so only a tap on the
     * icon itself closes the screen.
     */
    @OnClick({R.id.iv_left, R.id.message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.message:
                startActivity(new Intent(context, MessageListActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
