/*
 * Lists products returned by a shop search request in a two-column grid, with pull-to-refresh,
 * paging on load-more, and a search box that opens ShopSearchActivity. initData builds the adapter
 * and list, wires the search box, then asks for page 0. Each loadProducts call remembers the page
 * it asked for. Its answer replaces products for page 0, appends for later pages, and sets no-more
 * once the count matches the server's total. A failed later page moves page back by one, and a
 * tapped item opens ShopGoodsDetailActivity with that product.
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

public class PifagongyingActivity extends BaseActivity {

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
     * Zero-based: 0 is the first page, refresh sets it back to 0 and load-more raises it before
     * asking.
     */
    private int page = 0;
    private final int pageSize = 10;

    private QuanqiuxipinAdapter adapter;
    /**
     * Handed to the adapter and changed in place; the item click listener reads from it by
     * position.
     */
    private List<ProductBean.DataBean.ListBean> products = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_pifagongying;
    }

    @Override
    protected void initData() {
        context = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);

        // Order matters: the adapter must exist before loadProducts, whose answer notifies it.
        setupRecyclerView();
        setupSearch();
        loadProducts();
    }

    private void setupRecyclerView() {
        adapter = new QuanqiuxipinAdapter(context, products);
        adapter.setItemClickListener(new QuanqiuxipinAdapter.QuanqiuxipinItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes products directly.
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
                // refreshComplete runs right after the request is sent, so the indicator closes
                // before the answer arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                        // For example page 0 becomes 1 and page 1 is asked for; if that request
                        // fails, onError puts page back to 0.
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
                // Only the search action is consumed; returning false for other actions leaves
                // them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = mEtSearch.getText().toString().trim();
                    // Text is trimmed first, so input of only spaces counts as empty and shows the
                    // toast instead of opening the search.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showLongToast(context, "搜索内容不能为空");
                    } else {
                        startActivity(new Intent(context, ShopSearchActivity.class).putExtra("searchStr", name));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void loadProducts() {
        // Captured so the callback still knows which page it asked for after later refreshes or
        // load-mores change page.
        final int requestedPage = page;
        // Only page and pageSize (10) vary between calls; the other arguments stay fixed.
        HttpManager.doShopSearch(context, "", 9, 0, 0,
                page, pageSize, new BaseStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        ParseBean bean = Parse.parseCommon(response.body());
                        if (bean.getCode() == 200) {
                            // An answer for a later page sent before a refresh is dropped.
                            if (requestedPage > page) return;
                            ProductBean.DataBean data = new Gson().fromJson(response.body(), ProductBean.class).getData();

                            // Example with total 25: page 0 gives 10 items, page 1 gives 20, page
                            // 2 gives 25, and only then is no-more set to true.
                            int total = data.getTotal();
                            List<ProductBean.DataBean.ListBean> products = data.getList();
                            // A null list changes nothing, not even the no-more flag; an empty
                            // list keeps the old items, even on page 0, but still updates no-more.
                            if (products != null) {
                                if (products.size() > 0) {
                                    if (requestedPage == 0) {
                                        PifagongyingActivity.this.products.clear();
                                    }
                                    PifagongyingActivity.this.products.addAll(products);
                                    adapter.notifyDataSetChanged();
                                }
                                mXRecyclerView.setNoMore(PifagongyingActivity.this.products.size() == total);
                            }
                        } else {
                            // Codes other than 200 go to baseCode with the server's message, and
                            // the list is left as it was.
                            baseCode(context, bean.getCode(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback reports the error; a failed later page is stepped
                        // back so the next load-more asks for it again.
                        super.onError(response);
                        // For example a failed page 3 with page still 3 moves page to 2; a failure
                        // on page 0, or after page has moved on, leaves it alone.
                        if (requestedPage > 0 && page == requestedPage) {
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

    /**
     * The search icon repeats the editor's search-action check, so both paths reject empty text
     * the same way.
     */
    @OnClick({R.id.iv_left, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                String name = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showLongToast(context, "搜索内容不能为空");
                } else {
                    startActivity(new Intent(context, ShopSearchActivity.class).putExtra("searchStr", name));
                }
                break;
        }
    }
}
