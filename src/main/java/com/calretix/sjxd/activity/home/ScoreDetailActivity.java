/*
 * Shows the user's score records page by page in a ListView inside a pull-to-refresh layout.
 * initData builds an adapter over the shared recordList, wires pull-to-refresh to page 1 and
 * load-more to the next page, and then fetches page 1. Every fetch goes through loadScoreRecords,
 * and its callback either replaces or extends recordList. pageIndex and refreshGeneration are
 * shared between the listeners and the callbacks, and the values captured when a request is sent
 * decide whether its response clears the list, appends to it or is thrown away.
 */
package com.calretix.sjxd.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ScoreRecordDetailBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DateUtils;
import com.calretix.sjxd.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailActivity extends BaseActivity {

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
    private int userId;
    private CommonAdapter<ScoreRecordDetailBean.DataBean> adapter;
    /**
     * Rendered by the adapter; a page-1 response clears it and later pages append, so rows stay in
     * the order the pages arrived.
     */
    private List<ScoreRecordDetailBean.DataBean> recordList = new ArrayList<>();
    /**
     * The 1-based page of the latest request; load-more increments it before sending, and a failed
     * load-more decrements it again.
     */
    private int pageIndex = 1;
    /**
     * Also the "no more data" threshold: a page with fewer than 10 rows ends load-more.
     */
    private final int pageSize = 10;
    // Bumped on every refresh so responses to requests sent before it are dropped.
    private int refreshGeneration = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected void initData() {
        context = this;
        mTvTitle.setText("积分明细");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        userId = SPUtils.getInt(context, "userId_sjxd", 0);
        adapter = new CommonAdapter<ScoreRecordDetailBean.DataBean>(context, recordList, R.layout.item_score_detail) {
            @Override
            public void convert(CommonViewHolder holder, ScoreRecordDetailBean.DataBean shop) {
                bindRecord(holder, shop);
            }

            public void bindRecord(CommonViewHolder holder, ScoreRecordDetailBean.DataBean bean) {
                // Any type other than 1, 2 or 3 gets an empty label rather than an error.
                int type = bean.getType();
                String typeStr = "";
                switch (type) {
                    case 1:
                        typeStr = "用户注册";
                        break;
                    case 2:
                        typeStr = "邀请好友";
                        break;
                    case 3:
                        typeStr = "用户签到";
                        break;
                }
                holder.setText(R.id.tv_name, typeStr);
                holder.setText(R.id.tv_num, "+" + bean.getIntegral() + "积分");
                // createTime is treated as seconds; the L suffix makes the product a long, so an
                // int value like 1,700,000,000 becomes 1,700,000,000,000 ms without overflowing.
                holder.setText(R.id.tv_date, DateUtils.getDateToString(bean.getCreateTime() * 1000L));

            }
        };
        mLv.setAdapter(adapter);

        //刷新
        mSmartRefreshLayout.setEnableRefresh(true);//启用刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after one second whatever happens to the request.
                refreshLayout.finishRefresh(1000);//延时加载动画

                // Bumped before fetching so that responses still in flight are dropped; for
                // example, a slow page 3 arriving after this refresh is ignored.
                refreshGeneration++;
                pageIndex = 1;
                loadScoreRecords();
            }
        });
        //上拉加载
        mSmartRefreshLayout.setEnableLoadMore(true);//启用加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);//延时加载动画

                // If this request fails, onError undoes the increment, so the next load-more
                // retries the same page.
                pageIndex++;
                loadScoreRecords();
            }
        });
        // The first load leaves refreshGeneration at 0, so it counts as belonging to the current
        // generation.
        pageIndex = 1;
        loadScoreRecords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({
            R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }

    private void loadScoreRecords() {
        // Captured so the callback acts on the page and generation this request was sent for, not
        // on the shared fields' values when the response arrives.
        final int requestPage = pageIndex;
        final int requestGeneration = refreshGeneration;
        HttpManager.getScoreRecord(context, pageIndex, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A response sent before the latest refresh must not clear or extend the list.
                if (requestGeneration != refreshGeneration) {
                    return;
                }
                // The body is parsed twice: here for the common code and message, and again below
                // into the full bean.
                ParseBean commonBean = Parse.parseCommon(response.body());
                // When the code is 200 but the bean or its data is missing, the list and views are
                // left unchanged apart from the empty-data branch.
                if (commonBean.getCode() == 200) {
                    ScoreRecordDetailBean detailBean = new Gson().fromJson(response.body(), ScoreRecordDetailBean.class);
                    if (detailBean != null) {
                        List<ScoreRecordDetailBean.DataBean> data = detailBean.getData();
                        if (data != null && data.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            // Only page 1 replaces the list; page 2 with 10 rows then appends to
                            // give 20.
                            if (requestPage == 1) {
                                recordList.clear();
                            }
                            recordList.addAll(data);
                            adapter.setData(recordList);
                            // A short page, such as 7 of 10, turns load-more off. A full page
                            // leaves it on, so exactly 10 remaining rows cost one more request,
                            // which comes back empty and is handled below.
                            mSmartRefreshLayout.setNoMoreData(data.size() < pageSize);

                        } else {
                            // An empty first page shows the empty view. An empty later page only
                            // stops load-more and keeps the loaded rows, and pageIndex stays at
                            // the empty page.
                            if (requestPage == 1) {
                                mEmptyView.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                mSmartRefreshLayout.setNoMoreData(true);
                            }
                        }
                    }
                } else {
                    // For any code other than 200, handling passes to baseCode with the server's
                    // code and message, and the list is not touched.
                    baseCode(context, commonBean.getCode(), commonBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only a load-more increment is undone, and only when no refresh has happened
                // since; after a refresh, pageIndex already belongs to the new sequence.
                if (requestPage > 1 && requestGeneration == refreshGeneration) {
                    pageIndex--;
                }
            }
        });
    }
}
