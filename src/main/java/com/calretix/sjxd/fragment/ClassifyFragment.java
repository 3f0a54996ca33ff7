/*
 * Runs the category tab as a chain: a refreshClassify event loads the categories, choosing a
 * category resets paging, and each product request fills or extends the right list. The fields
 * categoryId and pageNo are shared by the click, refresh and load-more handlers and the network
 * callbacks. Each request copies them when sent, so its answer can be dropped, or its page rolled
 * back, if they have moved meanwhile. Both lists are backed by fields the adapters render, and
 * every change to them is followed by setData.
 */
package com.calretix.sjxd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.shop.ShopGoodsDetailActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseFragment;
import com.calretix.sjxd.bean.ChinaLandmarkClassifyTitleBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.MoneyTextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类, the second main tab: the product categories on the left, the products of the chosen one
 * on the right (paged from 0, pull-to-refresh and load-more). It loads on "refreshClassify",
 * which MainActivity posts each time the tab is chosen.
 */
public class ClassifyFragment extends BaseFragment {

    @BindView(R.id.lv_classify_title)
    ListView mLvClassifyTitle;
    @BindView(R.id.lv_classify_item)
    ListView mLvClassifyItem;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private Unbinder unbinder;
    private FragmentActivity activity;
    private CommonAdapter<ChinaLandmarkClassifyTitleBean> classifyAdapter;
    /**
     * Backs the left adapter; the checked flag of each entry decides which row is highlighted.
     */
    private List<ChinaLandmarkClassifyTitleBean> classifyTitles = new ArrayList<>();
    private CommonAdapter<ProductBean.DataBean.ListBean> productAdapter;
    /**
     * Backs the right adapter and is indexed by click position, so it must stay in step with what
     * the list shows.
     */
    private List<ProductBean.DataBean.ListBean> products = new ArrayList<>();
    /**
     * The chosen category, sent as productCategoryId.
     */
    private int categoryId;
    /**
     * The page last asked for: refresh and a new category set it to 0, load-more raises it first,
     * and a failed later page lowers it back.
     */
    private int pageNo = 0;
    /**
     * Rows per page; with a total of 23, the pages hold 10, 10 and 3.
     */
    private final int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView; EventBus rejects a second registration.
        EventBus.getDefault().register(this);
        initClassifyList();
        initProductList();
    }

    /**
     * Loads nothing; the first data arrives only through the refreshClassify event.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * MAIN delivers on the UI thread, which the adapter updates below need. Since each matching
     * event reloads and reselects, a category the user picked earlier is lost on every such event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("refreshClassify")) {
            loadCategories();
        }
    }

    private void initClassifyList() {
        classifyAdapter = new CommonAdapter<ChinaLandmarkClassifyTitleBean>(activity, classifyTitles, R.layout.item_classify_title) {
            @Override
            public void convert(CommonViewHolder holder, ChinaLandmarkClassifyTitleBean bean) {
                // The chosen category shows its indicator line on a white row.
                holder.getView(R.id.view_line).setVisibility(bean.isChecked() ? View.VISIBLE : View.INVISIBLE);
                holder.getView(R.id.itemview).setBackgroundColor(getResources().getColor(bean.isChecked() ? R.color.white : R.color.gray_f3));
                holder.setText2(R.id.tv_item_classify_title, bean.getTitle());
            }
        };
        mLvClassifyTitle.setAdapter(classifyAdapter);
        mLvClassifyTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCategory(position);
            }
        });
    }

    private void initProductList() {
        productAdapter = new CommonAdapter<ProductBean.DataBean.ListBean>(activity, products, R.layout.item_china_landmark) {
            @Override
            public void convert(CommonViewHolder holder, ProductBean.DataBean.ListBean item) {
                holder.setText2(R.id.tv_goods_name, item.getName() + " " + item.getSubTitle());
                // Floors the price to two places before formatting, e.g. 12.999 shows as 12.99 and
                // 5 as 5.00.
                holder.setSpannableText(R.id.tv_price, MoneyTextUtil.changTvSizeWithYuan("¥ " + item.getPrice().setScale(2, BigDecimal.ROUND_FLOOR).toPlainString()));
                Glide.with(activity).load(item.getPic()).into((ImageView) holder.getView(R.id.iv_goods));
            }
        };
        mLvClassifyItem.setAdapter(productAdapter);
        mLvClassifyItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(activity, ShopGoodsDetailActivity.class).putExtra("product", products.get(position)));
            }
        });
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header after 1000 ms whatever the request does, so the spinner does
                // not wait for the network.
                refreshLayout.finishRefresh(1000);
                // Back to page 0 so the answer replaces the list instead of appending.
                pageNo = 0;
                loadProducts();
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // Raised before sending; if this page fails, the error handler lowers it again so
                // the next load-more asks for the same page.
                pageNo++;
                loadProducts();
            }
        });
    }

    /**
     * Checks only the category at position and lists its products from page 0.
     */
    private void selectCategory(int position) {
        // Exactly one entry ends up checked, the one at position, and any other that was checked
        // before is cleared.
        for (int i = 0; i < classifyTitles.size(); i++) {
            classifyTitles.get(i).setChecked(i == position);
        }
        classifyAdapter.setData(classifyTitles);
        categoryId = classifyTitles.get(position).getId();
        pageNo = 0;
        loadProducts();
    }

    /**
     * 商品分类: data is a list of {id, name}; the first category is chosen.
     */
    private void loadCategories() {
        HttpManager.getProductCategory(activity, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    // Parses the body again as a plain JsonObject to read the data array field by
                    // field.
                    JsonArray data = new Gson().fromJson(response.body(), JsonObject.class).getAsJsonArray("data");
                    // Cleared before refilling, so repeated events never duplicate categories.
                    classifyTitles.clear();
                    // The null check covers an answer with no data array; each entry needs an int
                    // id and a string name, or reading it fails.
                    for (int i = 0; data != null && i < data.size(); i++) {
                        JsonObject category = data.get(i).getAsJsonObject();
                        classifyTitles.add(new ChinaLandmarkClassifyTitleBean(category.get("id").getAsInt(), false, category.get("name").getAsString(), null));
                    }
                    classifyAdapter.setData(classifyTitles);
                    // With an empty list nothing is selected, so categoryId and the product list
                    // keep their old values.
                    if (classifyTitles.size() > 0) {
                        selectCategory(0);
                    }
                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void loadProducts() {
        // Copies the page and category at sending time, because the fields can change before the
        // answer arrives.
        final int requestPage = pageNo;
        final int requestCategory = categoryId;
        HttpManager.doShopSearch(activity, "", 0, categoryId, 0, pageNo, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    // Drops out-of-date answers: e.g. page 2 was sent, then a refresh set pageNo
                    // to 0, so 2 > 0 and the old page is not appended; a change of category drops
                    // the answer too.
                    if (requestPage > pageNo || requestCategory != categoryId) {
                        return;
                    }
                    ProductBean.DataBean data = new Gson().fromJson(response.body(), ProductBean.class).getData();
                    // Page 0 replaces the list, and later pages append to it.
                    if (requestPage == 0) {
                        products.clear();
                    }
                    // A null list adds nothing and leaves the no-more-data flag unchanged.
                    if (data.getList() != null) {
                        products.addAll(data.getList());
                        // Recomputed on each page, so a refresh clears it again; e.g. with total
                        // 23, after pages 0, 1 and 2 the list holds 23 and load-more turns off.
                        mSmartRefreshLayout.setNoMoreData(products.size() == data.getTotal());
                    }
                    productAdapter.setData(products);
                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Lowers pageNo only for a failed later page that is still current, e.g. page 2
                // fails, pageNo goes back to 1, and the next load-more asks for 2 again; page 0 is
                // never lowered to -1.
                if (requestPage > 0 && requestPage == pageNo && requestCategory == categoryId) {
                    pageNo--;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the OkGo requests tagged with this fragment object.
        OkGo.getInstance().cancelTag(this);
        // Unregistering here lets the next onViewCreated register again and keeps events from
        // reaching unbound views.
        EventBus.getDefault().unregister(this);
    }
}
