/*
 * Shows a banner picked by the intent's type extra and a paged list of products whose search
 * keyword comes from the title extra. initData fills the title, the banner, the list with its
 * refresh and load-more handlers, and the keyboard search, then loads the first page. pageNo,
 * products and adapter are shared: refresh sets pageNo to 0 so the reply replaces products,
 * load-more increments it so the reply is appended, and a failed load-more steps it back. Tapping
 * a row opens ShopGoodsDetailActivity for that product, and a non-empty search string opens
 * ShopSearchActivity.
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
import com.calretix.sjxd.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EnshiBaguanActivity extends BaseActivity {

    /**
     * Set to this activity in initData; used for Glide, intents, toasts and the HTTP call.
     */
    private Context context;
    /**
     * Zero-based page index sent with each search; 0 means the reply replaces the list, and any
     * higher value means it is appended.
     */
    private int pageNo = 0;
    private final int pageSize = 10;
    private CommonAdapter adapter;
    /**
     * Rows shown by the adapter, which holds this same list; item clicks index into it, so it must
     * only change together with notifyDataSetChanged.
     */
    private List<ProductBean.DataBean.ListBean> products = new ArrayList<>();
    /**
     * Read from the intent with default 0; only chooses the banner.
     */
    private int type = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_enshibaguan;
    }

    @Override
    protected void initData() {
        context = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        type = getIntent().getIntExtra("type", 0);
        setBannerByType(type);
        setupList();
        setupSearch();
        loadProducts();
    }

    /**
     * Types 1 to 8 each choose one mipmap; any other value, including the default 0, leaves
     * bannerResId at 0, and that value is still handed to Glide.
     */
    private void setBannerByType(int type) {
        Integer bannerResId = 0;
        switch (type) {
            case 1:
                bannerResId = R.mipmap.enshiguan_b;
                break;
            case 2:
                bannerResId = R.mipmap.lichuanguan_b;
                break;
            case 3:
                bannerResId = R.mipmap.badongguan_b;
                break;
            case 4:
                bannerResId = R.mipmap.jianshiguan_b;
                break;
            case 5:
                bannerResId = R.mipmap.xuanenguan_b;
                break;
            case 6:
                bannerResId = R.mipmap.xianfeng_banner;
                break;
            case 7:
                bannerResId = R.mipmap.fengheguan_b;
                break;
            case 8:
                bannerResId = R.mipmap.laifengguan_b;
                break;
        }
        Glide.with(context).load(bannerResId).into(mImageView);
    }

    private void setupList() {
        // Each row shows name and subtitle, the price and the product picture, from the products
        // list.
        adapter = new CommonAdapter(context, products, R.layout.item_china_landmark) {
            @Override
            public void convert(CommonViewHolder holder, Object item) {
                bindGoodsItem(holder, (ProductBean.DataBean.ListBean) item);
            }

            public void bindGoodsItem(CommonViewHolder holder, ProductBean.DataBean.ListBean item) {
                holder.setText(R.id.tv_goods_name, item.getName() + " " + item.getSubTitle());

                // Rounds toward negative infinity, e.g. 12.349
                // shows as "¥ 12.34".
                holder.setSpannableText(R.id.tv_price,
                        MoneyTextUtil.changTvSizeWithYuan(
                                "¥ " + item.getPrice().setScale(2, BigDecimal.ROUND_FLOOR).toPlainString()));
                // The outer context is named explicitly because this code runs inside the
                // anonymous adapter.
                Glide.with(EnshiBaguanActivity.this.context).load(item.getPic()).into((ImageView) holder.getView(R.id.iv_goods));
            }
        };
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into products; no header rows are
                // added here, so positions line up with the list.
                startActivity(new Intent(context, ShopGoodsDetailActivity.class).putExtra("product", products.get(position)));
            }
        });
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed after 1000 ms whatever the response; resetting pageNo to 0
                // makes the reply replace the current rows.
                refreshlayout.finishRefresh(1000);
                pageNo = 0;
                loadProducts();
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
                // Advanced before the request, e.g. after page 0 the next load-more asks for page
                // 1; onError steps it back if that request fails.
                pageNo++;
                loadProducts();
            }
        });
        loadProducts();
    }

    private void setupSearch() {
        // Returns true only for the keyboard's search action, so other editor actions keep their
        // default handling.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isConsume = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(searchStr)) {
                        ToastUtils.showLongToast(context, "搜索内容不能为空");
                    } else {
                        startActivity(new Intent(context, ShopSearchActivity.class).putExtra("searchStr", searchStr));
                    }
                    isConsume = true;
                }
                return isConsume;
            }
        });
    }

    private void loadProducts() {
        // The search keyword is the title up to "馆"
        String title = mTvTitle.getText().toString().split("馆")[0];
        // Captured so onError can tell whether pageNo still refers to this request; if a refresh
        // has since reset it to 0, no rollback happens.
        final int requestedPage = pageNo;
        HttpManager.doShopSearch(context, title, 3,
                0, 0, pageNo, pageSize, new BaseStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // Only the common code is read first; the full ProductBean is parsed only
                        // when that code is 200.
                        ParseBean bean = Parse.parseCommon(response.body());
                        if (bean.getCode() == 200) {
                            ProductBean productBean = new Gson().fromJson(response.body(), ProductBean.class);
                            ProductBean.DataBean data = productBean.getData();
                            int total = data.getTotal();
                            List<ProductBean.DataBean.ListBean> list = data.getList();
                            if (list != null) {
                                if (list.size() > 0) {
                                    // Reads the current pageNo, so a reply for page 0 clears old
                                    // rows before adding the new ones.
                                    if (pageNo == 0) {
                                        products.clear();
                                    }
                                    products.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                                // Runs even when the page came back empty, e.g. total 23 fills
                                // after pages 0, 1 and 2 (10 + 10 + 3), then size equals total and
                                // load-more stops.
                                mSmartRefreshLayout.setNoMoreData(products.size() == total);
                            }
                        } else {
                            // Any other code is passed to baseCode with the server's message, and
                            // the list stays as it is.
                            baseCode(context, bean.getCode(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a load-more page is rolled back, and only if pageNo has not changed
                        // since, e.g. 2 became 3, page 3 failed, pageNo returns to 2 so the next
                        // load-more asks for 3 again.
                        if (requestedPage > 0 && pageNo == requestedPage) {
                            pageNo--;
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate so the annotated fields and the clicks below are wired to
        // this activity.
        ButterKnife.bind(this);
    }

    /**
     * Back closes the screen; the search icon applies the same empty check as the keyboard action
     * before opening ShopSearchActivity.
     */
    @OnClick({R.id.iv_left, R.id.iv_search})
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
        }
    }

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
    @BindView(R.id.iv)
    ImageView mImageView;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
}
