/*
 * Shows the user's points-exchange records as a paged list, with each row showing an image, a
 * name, a price plus points, and a date. Pulling down resets the list and pulling up adds the next
 * page. initData builds the adapter over dataList, wires the refresh and load-more gestures, and
 * sends the first request. Every request goes through loadRecords, whose callback either appends
 * to dataList or switches to the empty view. The page field is shared by both gestures and the
 * callback: the gestures move it before a request, and the callback reads it to drop stale replies
 * or undo a failed step.
 */
package com.calretix.sjxd.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.mine.MyOrderListActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ScoreExchangeRecordBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DateUtils;
import com.calretix.sjxd.util.MoneyTextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换记录
 */
public class ScoreExchangeRecordActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    private Context context;
    /**
     * The adapter wraps dataList itself, and the same list is handed back through setData after
     * each change so the rows redraw.
     */
    private CommonAdapter<ScoreExchangeRecordBean.DataBean> adapter;
    /**
     * Rows loaded so far across all pages; emptied by a refresh and by any first-page reply that
     * has rows.
     */
    private List<ScoreExchangeRecordBean.DataBean> dataList = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested; refresh resets it to 1 and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * Rows asked for per request; a reply with fewer than 10 rows is treated as the last page.
     */
    private final int pageSize = 10;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_score_exchange_record;
    }

    @Override
    protected void initData() {
        context = this;
        mTvTitle.setText("积分兑换记录");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);

        adapter = new CommonAdapter<ScoreExchangeRecordBean.DataBean>(context, dataList, R.layout.item_score_exchange_record) {

            @Override
            public void convert(CommonViewHolder holder, ScoreExchangeRecordBean.DataBean dataBean) {
                bindItem(holder, dataBean);
            }

            public void bindItem(CommonViewHolder holder, ScoreExchangeRecordBean.DataBean dataBean) {
                Glide.with(ScoreExchangeRecordActivity.this.context).load(dataBean.getPic()).into((ImageView) holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_name, dataBean.getName());
                // The price is rounded half up to two decimals, so 12.345 shows as "¥ 12.35",
                // followed by "  +  50 积分" for 50 points; TextUtils.concat keeps any spans set by
                // changTvSizeWithYuan.
                holder.setText(R.id.tv_num, TextUtils.concat(MoneyTextUtil.changTvSizeWithYuan("¥ " + dataBean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()), "  +  " + dataBean.getIntegral() + " 积分"));
                // createTime is treated as seconds and turned into milliseconds; the 1000L makes
                // the product a long, so values above 2,147,483 seconds don't overflow int
                // arithmetic.
                holder.setText(R.id.tv_date, DateUtils.getDateToString(dataBean.getCreateTime() * 1000L));
            }
        };
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same order list with currentItem 0, whatever position was
                // tapped.
                startActivity(new Intent(context, MyOrderListActivity.class).putExtra("currentItem", 0));
            }
        });
        //刷新
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after 1000 ms whether or not the request has returned.
                refreshLayout.finishRefresh(1000);
                page = 1;
                // Clearing before the request empties the screen at once, so old rows aren't shown
                // while page 1 loads.
                dataList.clear();
                adapter.setData(dataList);
                loadRecords();
            }
        });
        //加载更多
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // The page advances before the request is sent and stays advanced on an empty
                // reply. A failed request steps it back.
                page++;
                loadRecords();
            }
        });

        loadRecords();
    }

    @OnClick({R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }

    /**
     * 获取积分兑换记录
     */
    private void loadRecords() {
        // Records which page this request is for, because page may have moved by the time the
        // reply arrives.
        final int requestPage = page;
        HttpManager.getScoreExchangeRecord(context, page, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A later page that was overtaken by a refresh is dropped.
                if (requestPage > page) return;
                ParseBean bean = Parse.parseCommon(response.body());
                if (bean.getCode() == 200) {
                    ScoreExchangeRecordBean scoreExchangeRecordBean = new Gson().fromJson(response.body(), ScoreExchangeRecordBean.class);
                    if (scoreExchangeRecordBean != null) {
                        List<ScoreExchangeRecordBean.DataBean> list = scoreExchangeRecordBean.getData();
                        if (list != null && list.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            // A first-page reply replaces the rows instead of appending, which
                            // covers both the initial load and a refresh.
                            if (requestPage == 1) dataList.clear();
                            dataList.addAll(list);
                            adapter.setData(dataList);
                            // A page of 7 rows ends paging; a full page of 10 allows another
                            // pull-up, and if that next page comes back empty the else branch sets
                            // no-more.
                            mSmartRefreshLayout.setNoMoreData(list.size() < 10);
                        } else {
                            // Only an empty first page means there are no records at all; an empty
                            // later page just ends paging.
                            if (requestPage == 1) {
                                mEmptyView.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                mSmartRefreshLayout.setNoMoreData(true);
                            }
                        }
                    }
                } else {
                    // Any other code goes to baseCode with the server's message, and the shown
                    // rows stay as they were.
                    baseCode(context, bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Steps back only if no refresh or further load-more has moved page since this
                // request. For example, if page 3 fails while page is still 3, page becomes 2 and
                // the next pull-up asks for 3 again. Page 1 is never decremented.
                if (requestPage > 1 && page == requestPage) page--;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
