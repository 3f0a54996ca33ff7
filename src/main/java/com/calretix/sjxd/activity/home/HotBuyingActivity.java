/*
 * Shows a paged list of hot products with a sold-share progress bar on each row. loadProducts asks
 * getHotProduct for the current page; a page-1 answer replaces products, later pages append, and
 * adapter.setData redraws. Pull-to-refresh resets page to 1 and load-more raises it, while failed
 * loads lower it again. Tapping a row opens HotGoodsDetailActivity with that product.
 */
package com.calretix.sjxd.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.calretix.sjxd.activity.shop.HotGoodsDetailActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.HotProductBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.MoneyTextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 功    能:爆款抢购
 */

public class HotBuyingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;

    private Context context;
    private CommonAdapter<HotProductBean.DataBean> adapter;
    private List<HotProductBean.DataBean> products = new ArrayList<>();
    /**
     * One-based page number; it never drops below 1, because every rollback stops at 1.
     */
    private int page = 1;
    private final int pageSize = 10;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        context = this;

        mTvTitle.setText("爆款抢购");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        // Each row shows the image, the name plus subtitle, the price and the sold share.
        adapter = new CommonAdapter(context, products, R.layout.item_hot_goods) {
            @Override
            public void convert(CommonViewHolder holder, Object item) {
                HotProductBean.DataBean bean = (HotProductBean.DataBean) item;
                bindItem(holder, bean);
            }

            public void bindItem(CommonViewHolder holder, HotProductBean.DataBean bean) {
                Glide.with(HotBuyingActivity.this.context)
                        .load(bean.getPic())
                        .into((ImageView) holder.getView(R.id.iv_goods)); // 显示网络图片
                holder.setText(R.id.tv_goods_name, bean.getName() + " " + bean.getSubTitle());
                // Half-up to two places, e.g. 12.345 shows as 12.35.
                holder.setText(R.id.tv_price, MoneyTextUtil.changTvSizeWithYuan("¥ " + bean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                // Turns the sold fraction into a percentage with two places; for example, 0.4567
                // becomes 45.67. The bar gets intValue 45, with the fraction dropped, while the
                // label reads 已售45.67%.
                BigDecimal saleScale = bean.getSaleScale().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);// 销售数量占比
                ((ProgressBar) holder.getView(R.id.progress_bar)).setProgress(saleScale.intValue());
                holder.setText(R.id.tv_progress, "已售" + saleScale.toPlainString() + "%");
            }
        };
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes products, the list the adapter was built on.
                startActivity(new Intent(context, HotGoodsDetailActivity.class)
                        .putExtra("product", products.get(position)));
            }
        });

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1000);
                // The list is not cleared here. It is replaced only when the page-1 answer arrives
                // with code 200, so a failed refresh leaves the old rows in place.
                page = 1;
                loadProducts();
            }
        });

        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                page += 1;
                loadProducts();
            }
        });

        loadProducts();
    }

    @OnClick(R.id.rl_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }

    private void loadProducts() {
        HttpManager.getHotProduct(context, page, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    // page is read when the answer arrives, not when the request was sent, so this
                    // check follows the latest refresh or load-more.
                    if (page == 1) {
                        products.clear();
                    }
                    Gson gson = new Gson();
                    HotProductBean bean = gson.fromJson(response.body(), HotProductBean.class);
                    List<HotProductBean.DataBean> list = bean.getData();
                    // An empty page 1 swaps the list for mEmptyView. An empty later page only
                    // turns load-more off and leaves the existing rows shown.
                    if (list == null || list.size() <= 0) {
                        if (page == 1) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mLv.setVisibility(View.GONE);
                        } else {
                            mSmartRefreshLayout.setNoMoreData(true);
                        }
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        mLv.setVisibility(View.VISIBLE);
                        products.addAll(list);
                    }
                    // Runs for every 200 answer, including empty ones, so an empty page 1 still
                    // empties the adapter after the clear above.
                    adapter.setData(products);
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                    // Undoes the load-more increment so the same page is asked for again. For
                    // example, loading page 3 fails, page drops back to 2, and the next load-more
                    // requests 3 again.
                    if (page > 1) {
                        page -= 1;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Same rollback for a request that failed.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }

}
