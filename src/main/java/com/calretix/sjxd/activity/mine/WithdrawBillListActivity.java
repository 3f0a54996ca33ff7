/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. initData
 * builds an adapter over dataList, wires both gestures and makes the first request. loadRecords
 * then fetches the current page and appends its rows to dataList, the single list the adapter
 * draws from. The gestures and the response handler share page: refresh resets it to 1, load-more
 * advances it, and a failed request steps it back. An empty first page swaps the list for an empty
 * view, while an empty later page turns off further loading.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.WithdrawBillListBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DateUtils;
import com.calretix.sjxd.util.SPUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WithdrawBillListActivity extends BaseActivity {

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
    private CommonAdapter<WithdrawBillListBean.DataBean> adapter;
    /**
     * Owned by the activity and handed to the adapter; each page's rows are appended here, and
     * refresh empties it.
     */
    private List<WithdrawBillListBean.DataBean> dataList = new ArrayList<>();
    /**
     * A 1-based page number sent with each request; onSuccess treats 1 as the first page when
     * deciding whether to show the empty view.
     */
    private int page = 1;
    private final int pageSize = 10;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdraw_bill;
    }

    @Override
    protected void initData() {
        context = this;

        mTvTitle.setText("提取记录");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);

        userId = SPUtils.getInt(context, "userId_sjxd", 0);

        adapter = new CommonAdapter<WithdrawBillListBean.DataBean>(context, dataList, R.layout.item_withdraw_list) {
            @Override
            public void convert(CommonViewHolder holder, WithdrawBillListBean.DataBean bean) {
                bindItem(holder, bean);
            }

            // Fills one row. type picks the icon and channel label, number is shown with two
            // decimals, createdTime is formatted by DateUtils, and status picks the label and text
            // colour.
            public void bindItem(CommonViewHolder holder, WithdrawBillListBean.DataBean bean) {
                switch (bean.getType()) {
                    case 1:
                        Glide.with(WithdrawBillListActivity.this.context).load(R.mipmap.bank).into((ImageView) holder.getView(R.id.iv_img));
                        holder.setText2(R.id.tv_name, "提现到银行卡");
                        break;
                    case 2:
                        Glide.with(WithdrawBillListActivity.this.context).load(R.mipmap.icon_zfb).into((ImageView) holder.getView(R.id.iv_img));
                        holder.setText2(R.id.tv_name, "提现到支付宝");
                        break;
                    case 3:
                        Glide.with(WithdrawBillListActivity.this.context).load(R.mipmap.icon_wx).into((ImageView) holder.getView(R.id.iv_img));
                        holder.setText2(R.id.tv_name, "提现到微信");
                        break;
                }
                // ROUND_FLOOR truncates toward negative infinity instead of rounding, so 12.349
                // shows as "12.34" and -1.005 as "-1.01". toPlainString avoids exponent forms such
                // as "1E+3".
                holder.setText2(R.id.tv_num, bean.getNumber().setScale(2, BigDecimal.ROUND_FLOOR).toPlainString());
                holder.setText2(R.id.tv_date, DateUtils.getDateToString(bean.getCreatedTime()));
                // Each case sets the colour together with the text: grey for 1, green for 2, red
                // for 3.
                switch (bean.getStatus()) {
                    //1审核中，2成功，3失败

                    case 1:
                        ((TextView) holder.getView(R.id.tv_status)).setTextColor(Color.GRAY);
                        holder.setText2(R.id.tv_status, "审核中");
                        break;
                    case 2:
                        ((TextView) holder.getView(R.id.tv_status)).setTextColor(Color.GREEN);
                        holder.setText2(R.id.tv_status, "提取成功");
                        break;
                    case 3:
                        ((TextView) holder.getView(R.id.tv_status)).setTextColor(Color.RED);
                        holder.setText2(R.id.tv_status, "提取失败（退回）");
                        break;
                }
            }
        };
        mLv.setAdapter(adapter);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed 1000 ms, independent of when the response from
                // loadRecords arrives.
                refreshLayout.finishRefresh(1000);
                page = 1;
                // Clearing before the request matters because onSuccess only appends. Without it,
                // a refresh would show the old rows followed by the same rows again.
                dataList.clear();
                // Pushing the emptied list at once blanks the screen until page 1 returns.
                adapter.setData(dataList);
                loadRecords();
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same fixed 1000 ms close as refresh; the request keeps running after the footer
                // hides.
                refreshLayout.finishLoadMore(1000);
                // onError rolls page back, so after a failed request the next load-more asks for
                // the same page again.
                page++;
                loadRecords();
            }
        });
        // The first load uses page 1, the initial value.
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

    private void loadRecords() {
        // Reads page when called, so page must already hold the wanted number by then.
        HttpManager.getWithdrawRecord(context, page, pageSize,
                new BaseStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        ParseBean parseBean = Parse.parseCommon(response.body());
                        // The body is parsed twice: first into the common code and message, then,
                        // only for code 200, into the full list bean. Any other code goes to
                        // baseCode with the server's message.
                        if (parseBean.getCode() == 200) {
                            Gson gson = new Gson();
                            WithdrawBillListBean bean = gson.fromJson(response.body(), WithdrawBillListBean.class);
                            List<WithdrawBillListBean.DataBean> beanList = bean.getData();
                            // A non-empty page re-shows the list, since an earlier empty first
                            // page may have hidden it, then appends its rows. For example, pages
                            // of 10, 10 and 4 rows leave 24 rows in dataList.
                            if (beanList != null && beanList.size() > 0) {
                                mEmptyView.setVisibility(View.GONE);
                                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                                dataList.addAll(beanList);
                                adapter.setData(dataList);
                            } else {
                                // An empty reply means different things by page: on page 1 there
                                // are no records at all, while on a later page the previous page
                                // was the last.
                                if (page == 1) {
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    mSmartRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    mSmartRefreshLayout.setNoMoreData(true);
                                }
                            }
                        } else {
                            baseCode(context, parseBean.getCode(), parseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failure on page 1 leaves page at 1; only a load-more page is rolled
                        // back.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
