/*
 * Shows a two-column grid titled 热销硒品 that is filled with placeholder strings instead of server
 * data. loadDummyItems appends nine entries per call: once at startup, once for each load-more,
 * and once after the list is cleared on refresh. Both gestures do their work 500 ms later through
 * a Handler and then tell the list that the gesture is finished. Tapping an item opens
 * ShopGoodsDetailActivity with that item's string under "product".
 */
package com.calretix.sjxd.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.shop.ShopGoodsDetailActivity;
import com.calretix.sjxd.adapter.RexiaoxipinAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.util.SPUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :  热销硒品
 */
public class RexiaoxipinActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;

    private RexiaoxipinAdapter adapter;
    /**
     * One-based page counter: refresh resets it to 1 and load-more increments it.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    private List<String> items = new ArrayList<>();
    /**
     * Set to "refresh" or "load" by the gesture that ran last.
     */
    private String loadMode = "refresh";
    private Context context;
    private int userId;

    @Override
    protected int setLayoutId() {
        // The layout is the goods search layout; this class binds its title bar, grid and
        // empty-view ids.
        return R.layout.activity_goods_search;
    }

    @Override
    protected void initData() {
        context = this;
        mTvTitle.setText("热销硒品");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);

        // Read from preferences under "userId_sjxd"; 0 when nothing is stored under that key.
        userId = SPUtils.getInt(context, "userId_sjxd", 0);

        // The adapter is given the items list itself, so entries added in place appear after
        // notifyDataSetChanged.
        adapter = new RexiaoxipinAdapter(context, items);
        adapter.setItemClickListener(new RexiaoxipinAdapter.RexiaoxipinItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes items directly, and the tapped string is what gets passed on.
                startActivity(new Intent(context, ShopGoodsDetailActivity.class)
                        .putExtra("product", items.get(position)));
            }
        });

        mXRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setLoadingMoreProgressStyle(2);
        mXRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mXRecyclerView.setFootViewText("正在努力加载中...", "没有更多数据了~~");
        mXRecyclerView.setLoadingMoreEnabled(true);

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh replaces the items: the list is cleared before nine are added.
                        items.clear();
                        loadDummyItems();
                        loadMode = "refresh";
                        pageNumber = 1;
                        if (mXRecyclerView != null) {
                            mXRecyclerView.refreshComplete();
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Entries are appended before the counters change. Example: 9 items become
                        // 18 on the first load-more and 27 on the second.
                        loadDummyItems();
                        pageNumber++;
                        loadMode = "load";
                        if (mXRecyclerView != null) {
                            mXRecyclerView.loadMoreComplete();
                        }
                    }
                }, 500);
            }
        });
        mXRecyclerView.setAdapter(adapter);

        // The first fill happens after the adapter is attached, so the grid opens with nine
        // entries.
        loadDummyItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only the back area is bound here, and tapping it closes the screen.
     */
    @OnClick(R.id.rl_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }

    /**
     * Each call adds nine entries and never clears the list; refresh clears it first.
     */
    private void loadDummyItems() {
        items.add("1");
        items.add("1");
        items.add("1");
        items.add("1");
        items.add("1");
        items.add("1");
        items.add("1");
        items.add("1");
        items.add("1");
        adapter.notifyDataSetChanged();
    }
}
