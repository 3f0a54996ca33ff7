/*
 * Shows a two-column grid of placeholder entries with pull-to-refresh and load-more, all fed
 * locally without any request. initData sets the title and back icon, reads userId, builds the
 * adapter over items, configures the XRecyclerView and adds the first nine entries. Refresh clears
 * items and adds nine, and load-more appends nine. In both cases a 500 ms delayed task then
 * updates page and loadType and closes the indicator.
 */
package com.calretix.sjxd.activity.home;

import android.content.Context;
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
import com.calretix.sjxd.adapter.MiaoshaxipinAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.util.SPUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MiaoshaxipinActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    private Context context;
    private int userId;

    /**
     * Starts at 1, is set back to 1 by a refresh and goes up by one after each load-more.
     */
    private int page = 1;
    private final int pageSize = 10;

    private MiaoshaxipinAdapter adapter;
    private List<String> items = new ArrayList<>();
    /**
     * Either "refresh" or "load", set in the delayed tasks to the kind of the last finished load.
     */
    private String loadType = "refresh";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void initData() {
        context = this;
        mTvTitle.setText("\u79d2\u6740\u7852\u54c1");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);

        // Falls back to 0 when no value is stored under that key.
        userId = SPUtils.getInt(context, "userId_sjxd", 0);

        // The adapter must exist before addMockData runs, since that method notifies it.
        adapter = new MiaoshaxipinAdapter(context, items);

        mXRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setLoadingMoreProgressStyle(2);
        mXRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mXRecyclerView.setFootViewText("正在努力加载中...", "没有更多数据了~~");
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh replaces the entries: the list is cleared before nine are added.
                items.clear();
                addMockData();
                // The Handler is tied to the calling thread's looper; the null check covers the
                // field being cleared by unbind before the 500 ms pass.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadType = "refresh";
                        page = 1;
                        if (mXRecyclerView != null) {
                            mXRecyclerView.refreshComplete();
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // Appends without clearing, so 9 entries become 18 after the first load-more and
                // 27 after the second.
                addMockData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        loadType = "load";
                        if (mXRecyclerView != null) {
                            mXRecyclerView.loadMoreComplete();
                        }
                    }
                }, 500);
            }
        });

        mXRecyclerView.setAdapter(adapter);

        addMockData();
    }

    @OnClick({R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the rl_left click listener; they are null until this
        // call.
        ButterKnife.bind(this);
    }

    /**
     * Always adds nine "1" entries and then redraws the whole list; onRefresh clears items first,
     * so there it replaces rather than appends.
     */
    private void addMockData() {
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
