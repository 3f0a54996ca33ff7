/*
 * Runs a product search for the term passed in the "searchStr" extra and shows the results in a
 * two-column grid. The grid pages by pull-up and restarts by pull-down or by the search icon. All
 * three triggers set the shared 0-based page field and call loadProducts, whose callback replaces
 * the list on page 0, appends otherwise, and compares the list size with the server's total to end
 * paging. A failed or non-200 reply steps page back so that page is asked for again. The
 * keyboard's search action only hides the keyboard; only the search icon starts a new search.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.shop.ShopGoodsDetailActivity;
import com.calretix.sjxd.adapter.SearchResultAdapter;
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
 * 商城搜索
 */
public class ShopSearchActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;

    private Context context;
    /**
     * The term sent with each request; only a non-empty input on the search icon replaces it, so
     * pull-down repeats the last submitted term rather than any unsubmitted edits.
     */
    private String searchStr;
    /**
     * 0-based here, unlike the records screen.
     */
    private int page = 0;
    private final int pageSize = 10;
    /**
     * Items in the grid; the adapter holds this list and is told to redraw after each change.
     */
    private List<ProductBean.DataBean.ListBean> productList = new ArrayList<>();
    private SearchResultAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void initData() {
        context = this;
        searchStr = getIntent().getStringExtra("searchStr");
        mEtSearch.setText(searchStr);
        // Puts the cursor at the end of the prefilled term.
        mEtSearch.setSelection(searchStr.length());
        setupSearchInput();
        mIvLeft.setImageResource(R.mipmap.icon_back_black);

        setupRecyclerView();
        loadProducts();
    }

    /**
     * 设置recyclerView
     */
    private void setupRecyclerView() {
        adapter = new SearchResultAdapter(context, productList);
        mXRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setLoadingMoreProgressStyle(2);
        mXRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mXRecyclerView.setFootViewText("正在努力加载中...", "没有更多数据了~~");
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms, then restarts at page 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        loadProducts();
                        // refreshComplete runs right after the request is sent, so the header
                        // closes without waiting for the reply. The null check covers the delayed
                        // runnable running after the field has been cleared.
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
                        // The page advances before the request and is reverted if the reply
                        // fails.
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
        adapter.setOnItemClickListener(new SearchResultAdapter.SearchResultItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes productList directly, and the tapped product object is passed
                // as the "product" extra.
                startActivity(new Intent(context, ShopGoodsDetailActivity.class).putExtra("product", productList.get(position)));
            }
        });
    }

    /**
     * 键盘回车键让键盘收起
     */
    private void setupSearchInput() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions lets the
                // editor's default handling proceed, and no request is sent from here.
                Boolean isHandle = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                    isHandle = true;
                }
                return isHandle;
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                // Input is trimmed, so whitespace-only input counts as empty and shows the toast.
                String inputStr = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtils.showLongToast(context, "搜索内容不能为空");
                } else {
                    InputMethodManager mInputMethodManager = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);

                    // A new search starts at page 0, so its reply replaces the current results.
                    page = 0;
                    searchStr = inputStr;
                    loadProducts();
                }
                break;
        }
    }

    /**
     * 搜索商品
     */
    private void loadProducts() {
        HttpManager.doShopSearchSimple(context, searchStr, -1, page, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean bean = Parse.parseCommon(response.body());
                if (bean.getCode() == 200) {
                    ProductBean productBean = new Gson().fromJson(response.body(), ProductBean.class);
                    ProductBean.DataBean dataBean = productBean.getData();

                    int total = dataBean.getTotal();
                    List<ProductBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                            mXRecyclerView.setVisibility(View.VISIBLE);
                            // page is read when the reply arrives, not when the request was sent.
                            if (page == 0) productList.clear();
                            productList.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty later page leaves the list as it is.
                            if (page == 0) {
                                mEmptyView.setVisibility(View.VISIBLE);
                                mXRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        // For a total of 23, the list holds 10, 20 and then 23 items after pages
                        // 0, 1 and 2, so the third reply turns on no-more. This also runs for
                        // empty pages.
                        mXRecyclerView.setNoMore(productList.size() == total);
                    }
                } else {
                    // A non-200 reply undoes the load-more step just as a network error does; page
                    // 0 is left unchanged.
                    if (page > 0) page--;
                    baseCode(context, bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (page > 0) page--;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
