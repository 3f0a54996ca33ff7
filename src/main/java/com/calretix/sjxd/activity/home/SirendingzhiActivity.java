/*
 * Lists products from a shop search sent with fixed arguments, and lets the user change the sort
 * or open ShopSearchActivity with a typed search text. The list pages with pull-to-refresh and
 * load-more. pageIndex, sortType and the products list are shared state: refresh, load-more and
 * the sort tabs change the first two and then call loadProducts. loadProducts reads both when it
 * sends. A page-0 reply replaces products, a later page appends to it, and the adapter is always
 * re-given the same list. The reply's total decides whether the empty view shows and whether
 * load-more stays on.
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

public class SirendingzhiActivity extends BaseActivity {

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
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;

    private Context context;

    private int userId;

    /**
     * Zero-based page to request. Refresh and every sort tap reset it to 0, load-more increments
     * it, and a failed load-more steps it back.
     */
    private int pageIndex = 0;
    private final int pageSize = 10;

    /**
     * Backing list for the adapter, the same object passed to CommonAdapter and to each setData
     * call.
     */
    private List<ProductBean.DataBean.ListBean> products = new ArrayList<>();

    private CommonAdapter<ProductBean.DataBean.ListBean> adapter;

    // 0: overall, 2: sales, 3: price ascending, 4: price descending
    private int sortType = 0;
    /**
     * Flipped on each price tap. It starts false, so the first tap sorts ascending (3) and the
     * next descending (4).
     */
    private boolean priceAscending;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sirendingzhi;
    }

    @Override
    protected void initData() {
        context = this;

        mIvLeft.setImageResource(R.mipmap.icon_back_black);

        userId = SPUtils.getInt(context, "userId_sjxd", 0);

        setupList();
        setupSearch();
        loadProducts();
    }

    private void setupList() {
        adapter = new CommonAdapter<ProductBean.DataBean.ListBean>(context, products, R.layout.item_china_landmark) {
            @Override
            public void convert(CommonViewHolder holder, ProductBean.DataBean.ListBean o) {
                holder.setText2(R.id.tv_goods_name, o.getName() + " " + o.getSubTitle());
                // The price is cut, not rounded, to two decimals: 12.349 gives "12.34" and 12
                // gives "12.00". toPlainString keeps the text out of exponent form.
                holder.setText2(R.id.tv_price, MoneyTextUtil.changTvSizeWithYuan("¥ " + o.getPrice().setScale(2, BigDecimal.ROUND_FLOOR).toPlainString()));
                Glide.with(SirendingzhiActivity.this.context).load(o.getPic()).into((ImageView) holder.getView(R.id.iv_goods));
            }
        };

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShopGoodsDetailActivity.class);
                // position indexes products directly because that list backs the adapter.
                intent.putExtra("product", products.get(position));
                startActivity(intent);
            }
        });

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks the header to close after 1000 ms, however long the reply takes.
                refreshLayout.finishRefresh(1000);
                pageIndex = 0;
                // Empties the list at once, so old items vanish while page 0 loads.
                products.clear();
                adapter.setData(products);
                loadProducts();
            }
        });

        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // Advances before the load so that the next page is requested. onError undoes this
                // if that request fails.
                pageIndex++;
                loadProducts();
            }
        });

        loadProducts();
    }

    private void setupSearch() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed, even when the text is blank.
                // Other actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = mEtSearch.getText().toString().trim();
                    // Blank or whitespace-only text shows a toast instead of opening
                    // ShopSearchActivity.
                    if (TextUtils.isEmpty(searchStr)) {
                        ToastUtils.showLongToast(context, "搜索内容不能为空");
                    } else {
                        startActivity(new Intent(context, ShopSearchActivity.class).putExtra("searchStr", searchStr));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void loadProducts() {
        // Kept so onError can tell a failed load-more from a page-0 load, and can see whether
        // another request has since changed pageIndex.
        final int requestPage = pageIndex;
        // Sends an empty search text with fixed arguments, plus the current sortType, page and
        // pageSize.
        HttpManager.doShopSearch(context, "", 7, 0, sortType, pageIndex, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseCommon = Parse.parseCommon(response.body());
                if (parseCommon.getCode() == 200) {
                    ProductBean goodsBean = new Gson().fromJson(response.body(), ProductBean.class);
                    ProductBean.DataBean data = goodsBean.getData();
                    int total = data.getTotal();
                    List<ProductBean.DataBean.ListBean> list = data.getList();

                    if (list != null) {
                        if (list.size() > 0) {
                            // This checks pageIndex when the reply arrives. A page-0 reply from
                            // refresh or a sort tap replaces the list, and any later page appends.
                            if (pageIndex == 0) {
                                products.clear();
                            }
                            products.addAll(list);
                        }
                        adapter.setData(products);

                        // A total of 0 swaps the list area for the empty view.
                        mEmptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        mSmartRefreshLayout.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
                        // Stops load-more once every item is held. With total 23 and pageSize 10,
                        // pages 0, 1 and 2 bring 10, 10 and 3 items, the size reaches 23 and no
                        // more pages are offered.
                        mSmartRefreshLayout.setNoMoreData(products.size() == total);
                    }
                } else {
                    // Non-200 codes go to baseCode with the server message, and products and
                    // pageIndex stay as they were.
                    baseCode(context, parseCommon.getCode(), parseCommon.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed load-more returns to the previous page so the next attempt requests it again.
                if (requestPage > 0 && pageIndex == requestPage) {
                    pageIndex--;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * All five views route here. The three sort cases restyle the tabs, set sortType and reload
     * page 0.
     */
    @OnClick({R.id.iv_left, R.id.iv_search, R.id.ll_zonghe, R.id.ll_sales, R.id.ll_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                String searchStr = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showLongToast(context, "搜索内容不能为空");
                } else {
                    startActivity(new Intent(context, ShopSearchActivity.class).putExtra("searchStr", searchStr));
                }
                break;
            case R.id.ll_zonghe:
                mTvZonghe.setTextColor(getResources().getColor(R.color.app_color));
                mTvSales.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorBlackNine));

                mViewZh.setVisibility(View.VISIBLE);
                mViewSales.setVisibility(View.GONE);
                mViewPrice.setVisibility(View.GONE);

                mIvPriceAscending.setImageResource(R.mipmap.gray_shang);
                mIvPriceDescending.setImageResource(R.mipmap.gray_xia);

                // products is not cleared here. The first non-empty page-0 reply replaces its
                // contents.
                pageIndex = 0;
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

                pageIndex = 0;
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

                priceAscending = !priceAscending;
                // A green arrow marks the active direction and a grey one the other.
                mIvPriceAscending.setImageResource(priceAscending ? R.mipmap.green_shang : R.mipmap.gray_shang);
                mIvPriceDescending.setImageResource(priceAscending ? R.mipmap.gray_xia : R.mipmap.green_xia);

                sortType = priceAscending ? 3 : 4;

                pageIndex = 0;
                loadProducts();
                break;
        }
    }
}
