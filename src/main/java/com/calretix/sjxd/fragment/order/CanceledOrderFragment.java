/*
 * Shows a paged, pull-to-refresh list of orders fetched from the server, where each row lists its
 * product lines through a nested adapter and opens a detail screen when tapped. initViews wires
 * the adapters and refresh listeners once the view exists. lazyLoad, refresh and load-more each
 * set or move the shared page counter and then call loadOrders, whose callback replaces the orders
 * list on page 1 and appends to it otherwise. An empty first page swaps the list for an empty
 * view, and a failed request steps the page back. onDestroyView unbinds the views and cancels
 * tagged requests, which is why the success path checks for null views.
 */
package com.calretix.sjxd.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.order.ShopOrderDetailActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseFragment;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ShopOrderListBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.MoneyTextUtil;
import com.calretix.sjxd.view.MyWrapContentListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CanceledOrderFragment extends BaseFragment {
    @BindView(R.id.lv_order)
    ListView mLvOrder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Shown in place of the refresh layout when the first page comes back empty. After unbind it
     * is null, like every bound view.
     */
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder binder;
    /**
     * One-based index of the page most recently requested. lazyLoad and refresh reset it to 1,
     * load-more increments it, and a failed request decrements it.
     */
    private int page = 1;
    /**
     * Sent with every request, and also used as the last-page threshold: a page with fewer than 10
     * rows ends paging.
     */
    private final int pageSize = 10;
    /**
     * Captured in onCreateView and used as the Context for the adapters, Glide, intents and the
     * order request.
     */
    private FragmentActivity activity;
    /**
     * Rows gathered across all loaded pages. The list adapter is built on this list and is handed
     * it again after each successful load.
     */
    private List<ShopOrderListBean.DataBean> orders = new ArrayList<>();
    private CommonAdapter<ShopOrderListBean.DataBean> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen here, before onViewCreated runs initViews, because initViews uses
        // mLvOrder and mSmartRefreshLayout.
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        binder = ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Puts the given title into the argument bundle under the key "title" before returning the new
     * fragment.
     */
    public static  CanceledOrderFragment newInstance(String title) {
        CanceledOrderFragment fragment = new CanceledOrderFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        // Each order row is bound from one DataBean: its product lines, total, order number, item
        // count, a fixed state label and a click handler.
        adapter = new CommonAdapter<ShopOrderListBean.DataBean>(activity, orders, R.layout.item_order_list) {
            @Override
            public void convert(CommonViewHolder holder, ShopOrderListBean.DataBean order) {
                List<ShopOrderListBean.DataBean.OrderItemDetailListBean> orderItemDetailList = order.getOrderItemDetailList();
                MyWrapContentListView lv = (MyWrapContentListView) holder.getView(R.id.lv_product);
                // A new inner adapter is built on every row bind, so a recycled row view shows the
                // current order's items instead of the previous order's.
                CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean> mAdapter = new CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean>(activity, orderItemDetailList, R.layout.item_order_product) {
                    @Override
                    public void convert(CommonViewHolder holder, ShopOrderListBean.DataBean.OrderItemDetailListBean bean) {
                        Glide.with(activity).load(bean.getProductPic()).into((ImageView) holder.getView(R.id.iv_img));
                        holder.setText(R.id.tv_name, bean.getProductName() +" "+bean.getSubTitle());
                        holder.setText(R.id.tv_desc, bean.getProductAttr());
                        // The attribute line is hidden when the attribute is null or empty, so
                        // rows without attributes take up no space for it.
                        holder.getView(R.id.tv_desc).setVisibility(bean.getProductAttr()==null||TextUtils.isEmpty(bean.getProductAttr())?View.GONE:View.VISIBLE);
                        int needIntegral = bean.getNeedIntegral();
                        // The price is rounded half-up to two places, so 12.345 becomes "¥ 12.35".
                        // A non-zero needIntegral adds a points suffix such as "  +  50积分", and 0
                        // adds nothing.
                        holder.setText(R.id.tv_price, TextUtils.concat(MoneyTextUtil.changTvSizeWithYuan("¥ " + bean.getProductPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()), (needIntegral == 0 ? "" : ("  +  " + needIntegral + "积分"))));
                        holder.setText(R.id.tv_num, "x " + bean.getProductQuantity());
                    }
                };
                lv.setAdapter(mAdapter);
                // The pay amount is rounded half-up to two decimals before formatting, so 99.995
                // becomes "100.00". toPlainString keeps exponent notation out of the text.
                holder.setSpannableText(R.id.tv_order_total_money, MoneyTextUtil.changTvSizeWithYuan(order.getPayAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                holder.setText(R.id.tv_shop_name, "订单号："+order.getOrderNumber());
                // This counts detail entries, not the sum of their quantities. Two lines of
                // quantity 3 each read as 共2件商品.
                holder.setText(R.id.tv_order_total_quantity, "共" + orderItemDetailList.size() + "件商品");
                holder.setText(R.id.tv_order_state, "已取消");
                // The listener is set again on every bind, so the captured order always matches
                // the row being shown.
                holder.getView(R.id.itemview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ShopOrderDetailActivity.class);
                        // The whole order bean is passed under the key "order".
                        intent.putExtra("order", order);
                        startActivity(intent);
                    }
                });
            }
        };
        mLvOrder.setAdapter(adapter);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // finishLoadMore(500) closes the footer indicator after 500 ms, whether or not the
                // request has answered by then.
                refreshlayout.finishLoadMore(500 );
                // The page moves forward before the request is sent. onError rolls it back if the
                // request fails.
                page++;
                loadOrders();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(500 );
                // Restarting at page 1 makes the success callback clear the old rows instead of
                // appending to them.
                page = 1;
                loadOrders();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first load also starts from page 1, so it replaces anything already in the list.
        page = 1;
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests the current page with a fixed first argument of 6 and pageSize. The callback
     * decides whether to replace rows, append them, show the empty view or mark the end of the
     * data.
     */
    private void loadOrders() {
        HttpManager.getOrderRecord(activity, 6, page, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                super.onSuccess(response);
                ParseBean parse = Parse.parseCommon(response.body());
                // Only code 200 is parsed into orders. Any other code and its message go to
                // baseCode.
                if (parse.getCode() == 200) {
                    // Once onDestroyView has unbound the views they are null. Returning here stops
                    // a late response from touching them.
                    if (mEmptyView == null || mSmartRefreshLayout == null) return;
                    Gson gson = new Gson();
                    // The body is parsed twice: once above for code and message, and once here
                    // into the full bean.
                    ShopOrderListBean orderListBean = gson.fromJson(response.body(), ShopOrderListBean.class);
                    List<ShopOrderListBean.DataBean> data = orderListBean.getData();
                    if (data != null && data.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        if (page == 1)
                            orders.clear();
                        orders.addAll(data);
                        adapter.setData(orders);
                        // With 23 orders, the pages return 10, 10 and 3 rows, and the third page
                        // sets no-more-data. With exactly 20, the third page is empty and the
                        // final else branch sets it instead.
                        mSmartRefreshLayout.setNoMoreData(data.size() < pageSize);
                    } else if (page == 1) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        // An empty later page ends paging, so load-more stops being offered.
                        mSmartRefreshLayout.setNoMoreData(true);
                    }
                } else {
                    baseCode(activity, parse.getCode(), parse.getMsg());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                // Stepping back makes the next load-more ask for the same page again. If page 3
                // fails, it becomes 2, and the next load-more requests 3. Page 1 stays at 1.
                if (page > 1)
                    page--;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the four bound views to null. A second unbind on the same binder throws.
        binder.unbind();
        // Cancels any OkGo requests whose tag is this fragment.
        OkGo.getInstance().cancelTag(this);
    }
}
