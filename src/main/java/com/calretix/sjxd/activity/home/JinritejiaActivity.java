/*
 * Shows one product channel as a two-column grid. initData builds the adapter over the shared
 * products list, wires the search box and loads page 0. Pull-to-refresh resets page to 0 and
 * load-more increments it, each after 500 ms. loadProducts then asks for that page; the answer
 * clears products for page 0 and is appended for any other page, and it tells the list whether
 * more remain. If a later page fails, page steps back so the next load-more asks for it again.
 * Subclasses set productType and title in their constructor, before initData reads them.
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
import com.calretix.sjxd.activity.shop.ShopGoodsDetailActivity;
import com.calretix.sjxd.adapter.QuanqiuxipinAdapter;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.ToastUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日特价: paged two-column list of one product channel (productType 6 here; JidizhigongActivity
 * reuses this screen for its own channel). page counts from 0: page 0 replaces the list and later
 * pages append to it. The search box hands off to ShopSearchActivity.
 */
public class JinritejiaActivity extends BaseActivity {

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
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    private Context context;
    /**
     * The channel listed, sent as productType, and the title shown for it.
     */
    protected int productType = 6;
    protected String title = "今日特价";

    /**
     * Index of the page last asked for, counting from 0.
     */
    private int page = 0;
    private final int pageSize = 10;

    private QuanqiuxipinAdapter adapter;
    /**
     * The list the adapter was built on: it is changed in place so the adapter sees new items, and
     * item clicks index into it.
     */
    private List<ProductBean.DataBean.ListBean> products = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_jinritejia;
    }

    @Override
    protected void initData() {
        context = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText(title);

        setupRecyclerView();
        setupSearch();
        loadProducts();
    }

    private void setupRecyclerView() {
        adapter = new QuanqiuxipinAdapter(context, products);
        adapter.setItemClickListener(new QuanqiuxipinAdapter.QuanqiuxipinItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes products, the same list the adapter shows, and the chosen bean
                // is passed on as the "product" extra.
                startActivity(new Intent(context, ShopGoodsDetailActivity.class)
                        .putExtra("product", products.get(position)));
            }
        });
        mXRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setLoadingMoreProgressStyle(2);
        mXRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Footer texts shown while a page is loading and once no more data remains.
        mXRecyclerView.setFootViewText("正在努力加载中...", "没有更多数据了~~");
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // refreshComplete runs right after the request is sent, not when its answer
                // arrives; the null check covers the field being cleared before the delayed task
                // runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 0 makes the response handler replace the old list.
                        page = 0;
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
                        // Example: with pages 0 and 1 loaded, load-more asks for page 2.
                        page++;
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; any other action is left to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The trimmed text must not be empty; otherwise it opens the search results.
     */
    private void search() {
        String name = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLongToast(context, "搜索内容不能为空");
        } else {
            startActivity(new Intent(context, ShopSearchActivity.class).putExtra("searchStr", name));
        }
    }

    private void loadProducts() {
        // The page is captured now, because page can change before the answer arrives, and the
        // callbacks must know which page they answer.
        final int requestPage = page;
        HttpManager.doShopSearch(context, "", productType, 0, 0,
                page, pageSize, new BaseStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // The body is read twice: first for the code and message, then, on 200, as
                        // a ProductBean for the list and total.
                        ParseBean bean = Parse.parseCommon(response.body());
                        if (bean.getCode() == 200) {
                            ProductBean.DataBean data = new Gson().fromJson(response.body(), ProductBean.class).getData();
                            int total = data.getTotal();
                            List<ProductBean.DataBean.ListBean> list = data.getList();
                            // A null list leaves both the products and the no-more state as they
                            // were.
                            if (list != null) {
                                if (requestPage == 0) {
                                    products.clear();
                                }
                                if (list.size() > 0) {
                                    products.addAll(list);
                                }
                                // Example: total 23 with pages of 10: after pages 0 and 1 there
                                // are 20 items and load-more stays on; page 2 brings the count to
                                // 23 and load-more stops.
                                adapter.notifyDataSetChanged();
                                // Load-more stops once every product of the total is shown.
                                mXRecyclerView.setNoMore(products.size() == total);
                            }
                        } else {
                            // Any code other than 200 goes to baseCode with the server's code and
                            // message.
                            baseCode(context, bean.getCode(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a failed later page is rolled back, and only if no refresh or other
                        // load-more has moved page since. Example: page 3 fails and page returns
                        // to 2, so the next load-more asks for 3 again.
                        if (requestPage > 0 && page == requestPage) {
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

    @OnClick({R.id.iv_left, R.id.iv_search})
    public void onViewClicked(View view) {
        // The back icon closes the screen; the search icon runs the same check as the keyboard's
        // search action.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                search();
                break;
        }
    }
}
