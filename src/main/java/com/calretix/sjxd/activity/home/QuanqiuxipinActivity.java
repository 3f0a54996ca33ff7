/*
 * Shows a product listing screen with a banner carousel on top, a two-column product grid below, a
 * search box and three sort tabs (overall, sales, price). initData wires up the grid and the
 * search box, then sends one banner request and a first page request. Sort taps, pull-to-refresh
 * and load-more all go through loadProducts, which reads the shared pageIndex and sortType fields
 * and replaces or appends entries in the products list that the adapter also displays. Each
 * product reply is checked against the current page and sort, so replies to superseded requests
 * are dropped.
 */
package com.calretix.sjxd.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.H5Activity;
import com.calretix.sjxd.activity.shop.ShopGoodsDetailActivity;
import com.calretix.sjxd.adapter.QuanqiuxipinAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.bean.ShopBannerBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.util.glide.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class QuanqiuxipinActivity extends BaseActivity {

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
    @BindView(R.id.qqxp_banner)
    Banner mQqxpBanner;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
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
    @BindView(R.id.iv_price_ascending)
    ImageView mIvPriceAscending;
    @BindView(R.id.iv_price_descending)
    ImageView mIvPriceDescending;
    private QuanqiuxipinAdapter adapter;
    /**
     * Zero-based page number sent to the server. Refresh and every sort tab reset it to 0,
     * load-more increments it, and a failed load-more decrements it again.
     */
    private int pageIndex = 0;
    private final int pageSize = 10;
    /**
     * The adapter is given this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ProductBean.DataBean.ListBean> products = new ArrayList<>();
    /**
     * Flipped on every price-tab tap and never reset by the other tabs, so returning to the price
     * tab picks the opposite of the direction last used.
     */
    private boolean priceAscending;
    // 商品排序类型：0：综合；2：销量排序；3：价格从低到高；4：价格从高到低
    private int sortType = 0;
    /**
     * Image URLs in the same order as the banner data list, so a carousel click position indexes
     * both.
     */
    private ArrayList<Object> bannerImages;
    private Context context;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_qqxp;
    }

    @Override
    protected void initData() {
        // Kept so the anonymous listeners below can use the activity as their Context.
        context = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        setupRecyclerView();
        setupSearch();

        // The banner and product requests are independent, and either may finish first.
        loadBanner();
        sortType = 0;
        loadProducts();
    }

    private void setupRecyclerView() {
        adapter = new QuanqiuxipinAdapter(context, products);
        adapter.setItemClickListener(new QuanqiuxipinAdapter.QuanqiuxipinItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used as an index into products.
                startActivity(new Intent(context, ShopGoodsDetailActivity.class)
                        .putExtra("product", products.get(position)));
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
                // The work runs 500 ms later on a Handler bound to the current (main) thread's
                // looper. Refresh restarts from page 0, but products is only cleared once a
                // non-empty page 0 reply arrives, so old items stay visible until then.
                // refreshComplete runs right after the request is sent, not when it returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 0;
                        loadProducts();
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
                        // Advanced before loading so that loadProducts asks for the next page; the
                        // onError branch in loadProducts undoes this step if that request fails.
                        pageIndex++;
                        loadProducts();
                        if (mXRecyclerView != null) {
                            mXRecyclerView.loadMoreComplete();
                        }
                    }
                }, 500);
            }
        });
        mXRecyclerView.setAdapter(adapter);
    }

    private void setupSearch() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled, and it is consumed even when the
                // text is empty; other actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showLongToast(context, "搜索内容不能为空");
                    } else {
                        // A search opens ShopSearchActivity with the trimmed text under
                        // "searchStr" instead of filtering this list.
                        startActivity(new Intent(context, ShopSearchActivity.class)
                                .putExtra("searchStr", s));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void loadBanner() {
        // A non-200 code in the common envelope goes to baseCode. A 200 with a null or empty list
        // leaves the banner unconfigured and not started.
        HttpManager.getBanner(context, 3, new BaseStringCallback() {  // 轮播图数据
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    final ShopBannerBean shopBannerBean = new Gson().fromJson(response.body(), ShopBannerBean.class);
                    final List<ShopBannerBean.DataBean> banners = shopBannerBean.getData();
                    if (banners != null && banners.size() > 0) {
                        bannerImages = new ArrayList<>();
                        for (int i = 0; i < banners.size(); i++) {
                            String imgBanner = banners.get(i).getImageUrl();
                            bannerImages.add(imgBanner);
                        }
                        if (bannerImages.size() > 0) {
                            mQqxpBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                            mQqxpBanner.setImageLoader(new GlideImageLoader());
                            mQqxpBanner.setImages(bannerImages);
                            mQqxpBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // banners is the list captured from this reply, so position
                                    // maps to the entry whose image was shown. Only URLs
                                    // containing "http" open in H5Activity; any other URL is
                                    // ignored.
                                    String url = banners.get(position).getJumpUrl();
                                    if (url != null && url.contains("http")) {
                                        startActivity(new Intent(context, H5Activity.class).putExtra("url", url));
                                    }
                                }
                            });
                            mQqxpBanner.start();
                        }
                    }
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void loadProducts() {
        // A snapshot of the page and sort this request was sent for, compared against the live
        // fields when the reply arrives.
        final int requestPage = pageIndex;
        final int requestSort = sortType;
        HttpManager.doShopSearch(context, "", 1, 0,
                sortType, pageIndex, pageSize, new BaseStringCallback() {  // 获取筛选后的商品数据
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // Drops replies to superseded requests. Example: page 2 is in flight when
                        // the user taps the sales tab, which sets pageIndex 0 and sortType 2; the
                        // page-2 reply has requestPage 2 > 0 and is discarded.
                        if (requestPage > pageIndex || requestSort != sortType) {
                            return;
                        }
                        ParseBean parseBean = Parse.parseCommon(response.body());
                        if (parseBean.getCode() == 200) {
                            ProductBean productBean = new Gson().fromJson(response.body(), ProductBean.class);
                            ProductBean.DataBean dataBean = productBean.getData();
                            int totalCount = dataBean.getTotal();
                            List<ProductBean.DataBean.ListBean> listBeans = dataBean.getList();
                            if (listBeans != null) {
                                if (listBeans.size() > 0) {
                                    // Page 0 replaces the list and later pages append to it; an
                                    // empty page leaves the list unchanged.
                                    if (requestPage == 0) {
                                        products.clear();
                                    }
                                    products.addAll(listBeans);
                                    adapter.notifyDataSetChanged();
                                }

                                // Checked after each accepted page: no-more is set once the list
                                // size equals the server total. Example: with a total of 23 and
                                // pages of 10, the list holds 10, then 20, then 23, so the third
                                // page switches no-more on.
                                mXRecyclerView.setNoMore(products.size() == totalCount);
                            }
                        } else {
                            baseCode(context, parseBean.getCode(), parseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Rolls pageIndex back only when the failed request is the latest
                        // load-more for the current sort, so the next load-more asks for the same
                        // page again. Example: page 3 fails, pageIndex drops to 2, and the next
                        // load-more requests 3 again. A failed page 0 has nothing to roll back.
                        if (requestPage > 0 && requestPage == pageIndex && requestSort == sortType) {
                            pageIndex--;
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler below to its views.
        ButterKnife.bind(this);
    }

    /**
     * Handles the back button, the search icon and the three sort tabs. Each tab recolours the tab
     * texts, shows only its own underline, resets pageIndex to 0 and reloads.
     */
    @OnClick({R.id.iv_left, R.id.iv_search, R.id.ll_zonghe, R.id.ll_sales, R.id.ll_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                // Uses the same empty check and the same hand-off as the keyboard search action in
                // setupSearch.
                String s = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showLongToast(context, "搜索内容不能为空");
                } else {
                    startActivity(new Intent(context, ShopSearchActivity.class)
                            .putExtra("searchStr", s));
                }
                break;
            case R.id.ll_zonghe:
                mTvZonghe.setTextColor(getResources().getColor(R.color.app_color));
                mTvSales.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvPrice.setTextColor(getResources().getColor(R.color.colorBlackNine));

                // Leaving the price tab greys both arrows but keeps priceAscending as it was.
                mIvPriceAscending.setImageResource(R.mipmap.gray_shang);
                mIvPriceDescending.setImageResource(R.mipmap.gray_xia);

                mViewZh.setVisibility(View.VISIBLE);
                mViewSales.setVisibility(View.GONE);
                mViewPrice.setVisibility(View.GONE);

                pageIndex = 0;
                sortType = 0; // 商品排序:综合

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
                sortType = 2; // 商品排序:销量排序

                loadProducts();
                break;
            case R.id.ll_price:
                mTvZonghe.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvSales.setTextColor(getResources().getColor(R.color.colorBlackNine));
                mTvPrice.setTextColor(getResources().getColor(R.color.app_color));

                mViewZh.setVisibility(View.GONE);
                mViewSales.setVisibility(View.GONE);
                mViewPrice.setVisibility(View.VISIBLE);

                // The first tap turns false into true, which gives sortType 3 (low to high) with
                // the up arrow green; the next tap gives 4 with the down arrow green.
                priceAscending = !priceAscending;

                mIvPriceAscending.setImageResource(priceAscending ? R.mipmap.green_shang : R.mipmap.gray_shang);
                mIvPriceDescending.setImageResource(priceAscending ? R.mipmap.gray_xia : R.mipmap.green_xia);

                sortType = priceAscending ? 3 : 4; // 价格从低到高/从高到低
                pageIndex = 0;
                loadProducts();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mQqxpBanner != null) {
            // Stops the carousel's automatic scrolling once the screen is destroyed.
            mQqxpBanner.stopAutoPlay(); // 停止轮播
        }
    }
}
