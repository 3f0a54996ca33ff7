/*
 * Shows a paged product list with three sort tabs and a search box. loadProducts sends
 * doShopSearch with the current page and sortType, then merges each answer into products, the list
 * the CommonAdapter draws. Pull-to-refresh, load-more and the tab clicks in onViewClicked only
 * change page and sortType before calling loadProducts again. Each request remembers the page and
 * sort it was sent with, so a late answer for an older page or sort is dropped. Search text never
 * filters this list; a non-empty query opens ShopSearchActivity instead.
 */
package com.calretix.sjxd.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.calretix.sjxd.activity.shop.ShopGoodsDetailActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.MoneyTextUtil;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 功    能:健康好货
 */
public class HealthGoodsActivity extends BaseActivity {

    private int userId;
    private Context context;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.tv_zonghe)
    TextView mTvZonghe;
    @BindView(R.id.view_zh)
    View mViewZh;
    @BindView(R.id.ll_zonghe)
    LinearLayout mLlZonghe;
    @BindView(R.id.tv_sales)
    TextView mTvSales;
    @BindView(R.id.view_sales)
    View mViewSales;
    @BindView(R.id.ll_sales)
    LinearLayout mLlSales;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.view_price)
    View mViewPrice;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_price_ascending)
    ImageView mIvPriceAscending;
    @BindView(R.id.iv_price_descending)
    ImageView mIvPriceDescending;

    /**
     * Zero-based page sent to the server. It is reset to 0 on refresh and on every tab click,
     * raised by load-more, and lowered again when that load fails.
     */
    private int page = 0;
    private final int pageSize = 10;
    /**
     * Backing list for the adapter and for item clicks; a ListView position indexes straight into
     * it.
     */
    private List<ProductBean.DataBean.ListBean> products = new ArrayList<>();

    private CommonAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_health_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through
        // HealthGoodsActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // context must be set before setupList, because the adapter, Glide and the item-click
        // Intent all read it.
        context = this;

        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        userId = SPUtils.getInt(context, "userId_sjxd", 0);
        setupList();
        setupSearch();
        loadProducts();
    }

    private void setupList() {
        adapter = new CommonAdapter(context, products, R.layout.item_china_landmark) {
            @Override
            public void convert(CommonViewHolder holder, Object item) {
                ProductBean.DataBean.ListBean bean = (ProductBean.DataBean.ListBean) item;
                bindItem(holder, bean);
            }

            public void bindItem(CommonViewHolder holder, ProductBean.DataBean.ListBean bean) {
                holder.setText(R.id.tv_goods_name, bean.getName() + " " + bean.getSubTitle());
                // The price is cut down to two
                // places rather than rounded, e.g. 12.349 shows as 12.34.
                holder.setText(R.id.tv_price, MoneyTextUtil.changTvSizeWithYuan("¥ " + bean.getPrice().setScale(2, BigDecimal.ROUND_FLOOR).toPlainString()));
                Glide.with(HealthGoodsActivity.this.context)
                        .load(bean.getPic())
                        .into((ImageView) holder.getView(R.id.iv_goods));
            }
        };
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked product travels to ShopGoodsDetailActivity under the key "product".
                startActivity(new Intent(context, ShopGoodsDetailActivity.class)
                        .putExtra("product", products.get(position)));
            }
        });
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator stops after a 1000 ms delay instead of waiting for the
                // answer. The rows are emptied at once and refilled by loadProducts from page 0.
                refreshLayout.finishRefresh(1000);
                page = 0;
                products.clear();
                adapter.notifyDataSetChanged();
                loadProducts();
            }
        });

        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // As with refresh, the indicator stops after 1000 ms whatever the request does.
                // page is raised before the call so loadProducts asks for the next page; a failed
                // answer lowers it back.
                refreshLayout.finishLoadMore(1000);
                page += 1;
                loadProducts();
            }
        });
        // Together with the call in initData, two page-0 requests start at launch. Each page-0
        // answer clears products before adding, so the list ends up holding one page, not two.
        loadProducts();
    }

    private void setupSearch() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and it is consumed even when the
                // query is empty. Other editor actions return false, so their default handling
                // still runs. The iv_search branch of onViewClicked repeats this check and must be
                // kept in step.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = mEtSearch.getText().toString().trim();
                    // 按下“搜索”键后的逻辑
                    if (TextUtils.isEmpty(searchStr)) {
                        ToastUtils.showLongToast(context, "搜索内容不能为空");
                    } else {
                        startActivity(new Intent(context, ShopSearchActivity.class)
                                .putExtra("searchStr", searchStr));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sort code sent to the server: 0 for ll_zonghe, 2 for ll_sales, and 3 or 4 for price
     * ascending or descending. Each request's remembered value is compared with it to drop stale
     * answers.
     */
    private int sortType = 0;

    /**
     * 加载商品
     */
    private void loadProducts() {
        // Values at send time. The callback compares them with the fields, which may have moved on
        // by the time the answer arrives.
        final int requestPage = page;
        final int requestSort = sortType;
        HttpManager.doShopSearch(context,
                "",
                12,
                0,
                sortType,
                page,
                pageSize,
                new BaseStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // The body is parsed twice: first as the common envelope to read code and
                        // msg, then, only on 200, in full as ProductBean.
                        ParseBean parseBean = Parse.parseCommon(response.body());
                        if (parseBean.getCode() == 200) {
                            // Drops answers that are no longer wanted. For example, the user loads
                            // more (page 1, sort 0) and then taps sales, which sets page 0 and
                            // sort 2. The page-1 answer then fails both checks and is ignored, so
                            // it never mixes into the sales list.
                            if (requestSort != sortType || requestPage > page) {
                                return;
                            }
                            Gson gson = new Gson();
                            ProductBean bean = gson.fromJson(response.body(), ProductBean.class);
                            ProductBean.DataBean data = bean.getData();
                            int total = data.getTotal();

                            List<ProductBean.DataBean.ListBean> list = data.getList();
                            if (list != null) {
                                if (list.size() > 0) {
                                    // Page 0 replaces what is shown, whether after refresh, a tab
                                    // switch or the first load; later pages append. An empty list
                                    // changes nothing, so the earlier rows stay on screen.
                                    if (requestPage == 0) {
                                        products.clear();
                                    }
                                    products.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                                // Turns load-more off once everything has arrived. For example,
                                // total 23 after pages of 10, 10 and 3 gives a size of 23; while
                                // the counts differ, load-more stays on.
                                mSmartRefreshLayout.setNoMoreData(products.size() == total);
                            }
                        } else {
                            // Undoes the load-more increment only if this answer is still current
                            // and is not page 0. For example, page 2 fails while page is still 2
                            // and the sort is unchanged, so page returns to 1 and the next
                            // load-more asks for 2 again. A tab switch in between has already
                            // reset page, so nothing is undone.
                            if (requestPage > 0 && requestPage == page && requestSort == sortType) {
                                page -= 1;
                            }
                            baseCode(context, parseBean.getCode(), parseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same rollback as for a non-200 code, for a request that failed.
                        if (requestPage > 0 && requestPage == page && requestSort == sortType) {
                            page -= 1;
                        }
                    }
                });
    }

    /**
     * Current price direction, starting false, so the first tap on the price tab sorts ascending.
     * The other tabs do not reset it, so price, then sales, then price again gives descending.
     */
    private boolean priceAscending;

    @OnClick({R.id.iv_left, R.id.iv_search, R.id.ll_zonghe, R.id.ll_sales, R.id.ll_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                String searchStr = mEtSearch.getText().toString().trim();
                // 按下“搜索”键后的逻辑
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showLongToast(context, "搜索内容不能为空");
                } else {
                    startActivity(new Intent(context, ShopSearchActivity.class)
                            .putExtra("searchStr", searchStr));
                }
                break;
            case R.id.ll_zonghe:
                // Highlights this tab, greys the other two and both price arrows, and shows only
                // this tab's underline. Setting page to 0 makes the answer replace the list.
                mTvZonghe.setTextColor(getResources().getColor(R.color.app_color));
                mTvSales.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mIvPriceAscending.setImageResource(R.mipmap.gray_shang);
                mIvPriceDescending.setImageResource(R.mipmap.gray_xia);

                mViewZh.setVisibility(View.VISIBLE);
                mViewSales.setVisibility(View.GONE);
                mViewPrice.setVisibility(View.GONE);

                page = 0;
                sortType = 0;
                loadProducts();
                break;
            case R.id.ll_sales:
                mTvZonghe.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvSales.setTextColor(getResources().getColor(R.color.app_color));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mIvPriceAscending.setImageResource(R.mipmap.gray_shang);
                mIvPriceDescending.setImageResource(R.mipmap.gray_xia);

                mViewZh.setVisibility(View.GONE);
                mViewSales.setVisibility(View.VISIBLE);
                mViewPrice.setVisibility(View.GONE);

                page = 0;
                sortType = 2;
                loadProducts();
                break;
            case R.id.ll_price:
                mTvZonghe.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvSales.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvPrice.setTextColor(getResources().getColor(R.color.app_color));

                mViewZh.setVisibility(View.GONE);
                mViewSales.setVisibility(View.GONE);
                mViewPrice.setVisibility(View.VISIBLE);

                // Each tap flips the direction: a green up arrow with sortType 3 for ascending, or
                // a green down arrow with 4 for descending.
                priceAscending = !priceAscending;
                mIvPriceAscending.setImageResource(priceAscending ? R.mipmap.green_shang : R.mipmap.gray_shang);
                mIvPriceDescending.setImageResource(priceAscending ? R.mipmap.gray_xia : R.mipmap.green_xia);

                sortType = priceAscending ? 3 : 4;
                page = 0;
                loadProducts();
                break;
        }
    }
}
