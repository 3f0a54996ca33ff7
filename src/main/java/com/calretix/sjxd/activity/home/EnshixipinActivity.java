/*
 * Runs a product screen with a banner carousel, a search box, eight region buttons and a paged
 * product grid under pull-to-refresh. initData sets up the grid adapter, the refresh listeners and
 * the keyboard search action, then sends the banner request and the request for the first product
 * page. The products list is shared state: the adapter renders it, loadProducts clears it on page
 * 0 and appends later pages, and item clicks index into it. pageIndex is the page cursor: refresh
 * resets it to 0, load-more raises it before requesting, and onError lowers it again when the
 * latest later page fails.
 */
package com.calretix.sjxd.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.H5Activity;
import com.calretix.sjxd.activity.shop.ShopGoodsDetailActivity;
import com.calretix.sjxd.adapter.EnshixipinGoodsAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.bean.ShopBannerBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.util.glide.GlideImageLoader;
import com.calretix.sjxd.view.MyGridView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class EnshixipinActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_enshi)
    TextView mTvEnshi;
    @BindView(R.id.tv_lichuan)
    TextView mTvLichuan;
    @BindView(R.id.tv_badong)
    TextView mTvBadong;
    @BindView(R.id.tv_jianshi)
    TextView mTvJianshi;
    @BindView(R.id.tv_xuanen)
    TextView mTvXuanen;
    @BindView(R.id.tv_xianfeng)
    TextView mTvXianfeng;
    @BindView(R.id.tv_hefeng)
    TextView mTvHefeng;
    @BindView(R.id.tv_laifeng)
    TextView mTvLaifeng;
    @BindView(R.id.grid_view)
    MyGridView mGridView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Assigned to this at the start of initData; the adapter, toasts, intents and both requests
     * use it, so nothing may run before that assignment.
     */
    private Context context;
    /**
     * Rebuilt on each successful banner response from the same loop over the data, so banner
     * position i matches entry i of that response.
     */
    private ArrayList<Object> bannerImages;
    /**
     * Zero-based page sent with the next product request; 0 is the only page that clears products
     * before new rows are added.
     */
    private int pageIndex = 0;
    /**
     * Rows per request; with total from the server, the no-more flag turns on once products holds
     * total rows, e.g. total 23 after pages 0, 1 and 2 (10 + 10 + 3).
     */
    private final int pageSize = 10;
    /**
     * Rows shown in the grid and read by item clicks; only loadProducts changes it, clearing it
     * for page 0 and appending for any other page.
     */
    private List<ProductBean.DataBean.ListBean> products = new ArrayList<>();
    private EnshixipinGoodsAdapter goodsAdapter;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_enshixipin;
    }

    @Override
    protected void initData() {
        context = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        initGoodsList();
        initSearchListener();
        loadBanner();
        loadProducts();
    }

    /**
     * Turns on both refresh and load-more; each gesture sets pageIndex first and then calls
     * loadProducts, which takes its copy of the page at call time.
     */
    private void initGoodsList() {
        goodsAdapter = new EnshixipinGoodsAdapter(context, products);
        mGridView.setAdapter(goodsAdapter);

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //结束刷新
                refreshLayout.finishLoadMore(1000);
                // The indicator closes after a fixed 1000 ms rather than when the response
                // arrives; the cursor moves up before the request, and if that page fails onError
                // moves it back, e.g. 2 returns to 1 so the next pull asks for 2 again.
                pageIndex++;
                loadProducts();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //结束刷新
                refreshLayout.finishRefresh(1000);
                // With the cursor at 0, the next successful response replaces the list, and the
                // guard in onSuccess drops any still-pending answer for a higher page.
                pageIndex = 0;
                loadProducts();
            }
        });
        //商品item点击跳转详情
        goodsAdapter.setOnItemClickListener(new EnshixipinGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes into products, the same list the adapter shows.
                startActivity(new Intent(context, ShopGoodsDetailActivity.class)
                        .putExtra("product", products.get(position)));
            }
        });
    }

    /**
     * Handles only the keyboard's search action; returning true consumes it, while any other
     * action returns false and gets the default handling.
     */
    private void initSearchListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming makes input that is only spaces count as empty, so it shows the
                    // toast instead of opening the search screen.
                    String key = mEtSearch.getText().toString().trim();

                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.showLongToast(context, "搜索内容不能为空");
                    } else {
                        startActivity(new Intent(context, ShopSearchActivity.class)
                                .putExtra("searchStr", key));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * On code 200 with a non-empty data list, collects each entry's image URL and starts the
     * carousel; null or empty data leaves the banner untouched; any other code goes to baseCode
     * with the server message.
     */
    private void loadBanner() {
        HttpManager.getBanner(context, 4, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    // The body is parsed twice: once by Parse.parseCommon to read the code, and
                    // then by Gson into the full bean, which happens only when the code is 200.
                    ShopBannerBean bannerBean = new Gson().fromJson(response.body(), ShopBannerBean.class);
                    List<ShopBannerBean.DataBean> beans = bannerBean.getData();
                    if (beans != null && beans.size() > 0) {
                        bannerImages = new ArrayList<>();
                        for (int i = 0; i < beans.size(); i++) {
                            String url = beans.get(i).getImageUrl();
                            bannerImages.add(url);
                        }
                        if (bannerImages.size() > 0) {
                            mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                            mBanner.setImageLoader(new GlideImageLoader());
                            mBanner.setImages(bannerImages);
                            mBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // The position indexes beans, which the listener captures and
                                    // which lines up with bannerImages; only a jump URL containing
                                    // "http" opens H5Activity, and a null or other URL does
                                    // nothing.
                                    String url = beans.get(position).getJumpUrl();
                                    if (null != url && url.contains("http")) {
                                        startActivity(new Intent(context, H5Activity.class)
                                                .putExtra("url", url));
                                    }
                                }
                            });
                            // Called last, so the style, loader, images and click listener are
                            // already set when the carousel starts.
                            mBanner.start();
                        }
                    }
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only the base handling runs; the banner keeps whatever it showed before.
                super.onError(response);
            }
        });
    }

    /**
     * One handler for the back icon, the search icon and eight region labels, chosen by view id;
     * each region opens EnshiBaguanActivity with a display title and a type from 1 to 8, in the
     * order the cases list them.
     */
    @OnClick({R.id.iv_left, R.id.iv_search, R.id.tv_enshi, R.id.tv_lichuan, R.id.tv_badong,
            R.id.tv_jianshi, R.id.tv_xuanen, R.id.tv_xianfeng, R.id.tv_hefeng, R.id.tv_laifeng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                // Same empty check as the keyboard search action, so the icon and the keyboard
                // behave the same way.
                String key = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showLongToast(context, "搜索内容不能为空");
                } else {
                    startActivity(new Intent(context, ShopSearchActivity.class)
                            .putExtra("searchStr", key));
                }
                break;
            case R.id.tv_enshi:
                startActivity(new Intent(context, EnshiBaguanActivity.class)
                        .putExtra("title", "恩施馆")
                        .putExtra("type", 1));
                break;
            case R.id.tv_lichuan:
                startActivity(new Intent(context, EnshiBaguanActivity.class)
                        .putExtra("title", "利川馆")
                        .putExtra("type", 2));
                break;
            case R.id.tv_badong:
                startActivity(new Intent(context, EnshiBaguanActivity.class)
                        .putExtra("title", "巴东馆")
                        .putExtra("type", 3));
                break;
            case R.id.tv_jianshi:
                startActivity(new Intent(context, EnshiBaguanActivity.class)
                        .putExtra("title", "建始馆")
                        .putExtra("type", 4));
                break;
            case R.id.tv_xuanen:
                startActivity(new Intent(context, EnshiBaguanActivity.class)
                        .putExtra("title", "宣恩馆")
                        .putExtra("type", 5));
                break;
            case R.id.tv_xianfeng:
                startActivity(new Intent(context, EnshiBaguanActivity.class)
                        .putExtra("title", "咸丰馆")
                        .putExtra("type", 6));
                break;
            case R.id.tv_hefeng:
                startActivity(new Intent(context, EnshiBaguanActivity.class)
                        .putExtra("title", "鹤峰馆")
                        .putExtra("type", 7));
                break;
            case R.id.tv_laifeng:
                startActivity(new Intent(context, EnshiBaguanActivity.class)
                        .putExtra("title", "来凤馆")
                        .putExtra("type", 8));
                break;
        }
    }

    /**
     * 搜索商品，按页加载
     */
    private void loadProducts() {
        // Copy of the page this call asks for; pageIndex can change before the callback runs, so
        // both callbacks compare against this copy.
        final int requestPage = pageIndex;
        // Only the page cursor changes between calls; the other arguments are the same on every
        // call from this screen.
        HttpManager.doShopSearch(context, "", 3, 0, 0, pageIndex, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    // An answer for a later page sent before a refresh is dropped.
                    if (requestPage > pageIndex) return;
                    ProductBean bean = new Gson().fromJson(response.body(), ProductBean.class);
                    ProductBean.DataBean dataBean = bean.getData();
                    // Total row count reported by the server, compared with the list size below to
                    // decide whether load-more stays enabled.
                    int total = dataBean.getTotal();
                    List<ProductBean.DataBean.ListBean> beans = dataBean.getList();
                    // A null list leaves the rows and the no-more flag as they were; an empty list
                    // adds nothing but still sets the flag from the current size against total.
                    if (beans != null) {
                        if (beans.size() > 0) {
                            // Page 0 replaces the rows so a refresh does not show duplicates;
                            // because clearing happens only when rows arrive, a refresh that
                            // returns none keeps the old rows on screen.
                            if (requestPage == 0) {
                                products.clear();
                            }
                            products.addAll(beans);
                            //商品列表刷新
                            goodsAdapter.notifyDataSetChanged();
                        }
                        //当没有更多数据
                        mSmartRefreshLayout.setNoMoreData(products.size() == total);
                    }
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Lowers the cursor only when the failed page is above 0 and is still the current
                // page, so a failed first page or a failure that arrives after a refresh leaves it
                // alone; e.g. page 3 failing with pageIndex 3 sets it to 2.
                if (requestPage > 0 && requestPage == pageIndex) pageIndex--;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the click bindings through
        // EnshixipinActivity_ViewBinding; the views must already be in the activity's content when
        // this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the carousel's auto-play when the screen is destroyed; the null check covers a
        // field that was never bound or was cleared.
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

}
