/*
 * Shows another tab of shop orders as a paged, pull-to-refresh list that mirrors the delivered tab
 * but requests type 4 and offers no receipt action. Pull-to-refresh, load-more and lazyLoad set
 * the shared pageIndex counter and call loadOrders. The loadOrders callback merges each page into
 * the orders list that backs the adapter. Unlike the delivered tab, it does not listen for
 * EventBus messages, and its reply handler checks each bound view for null before using it.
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
import com.lzy.okgo.model.Response;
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
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.MyWrapContentListView;
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FinishedOrderFragment extends BaseFragment {

    @BindView(R.id.lv_order)
    ListView mLvOrder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    private Unbinder unbinder;
    private FragmentActivity activity;
    private CommonAdapter<ShopOrderListBean.DataBean> adapter;
    /**
     * 1-based number of the latest requested page; replies and errors compare their captured page
     * against it.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size and used to detect the last page.
     */
    private final int pageSize = 10;

    /**
     * The same list instance is passed to the adapter and updated in place.
     */
    private List<ShopOrderListBean.DataBean> orders = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Must run before initListView, which uses the bound list and refresh layout.
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView();
    }

    /**
     * Stores the title in the fragment arguments, which the framework keeps when it re-creates the
     * fragment.
     */
    public static FinishedOrderFragment newInstance(String title) {
        FinishedOrderFragment fragment = new FinishedOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initListView() {
        // Uses the item_order_list row layout, which has a btn_comment button in place of a
        // receive button.
        adapter = new CommonAdapter<ShopOrderListBean.DataBean>(activity, orders, R.layout.item_order_list) {
            @Override
            public void convert(CommonViewHolder holder, final ShopOrderListBean.DataBean item) {
                List<ShopOrderListBean.DataBean.OrderItemDetailListBean> orderItemDetailList = item.getOrderItemDetailList();
                MyWrapContentListView lv_product = (MyWrapContentListView) holder.getView(R.id.lv_product);
                // Rebuilt on every bind so a recycled row shows only the current order's products.
                CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean> adapter_product = new CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean>(activity, orderItemDetailList, R.layout.item_order_product) {

                    @Override
                    public void convert(CommonViewHolder holder, ShopOrderListBean.DataBean.OrderItemDetailListBean item) {
                        Glide.with(activity).load(item.getProductPic()).into(((ImageView) holder.getView(R.id.iv_img)));
                        holder.setText(R.id.tv_name, item.getProductName() + " " + item.getSubTitle());
                        holder.setText(R.id.tv_desc, item.getProductAttr());
                        holder.getView(R.id.tv_desc).setVisibility(item.getProductAttr() != null && !TextUtils.isEmpty(item.getProductAttr()) ? View.VISIBLE : View.GONE);
                        int integration = item.getNeedIntegral();
                        // Rounded half-up to two places, e.g. 0.5 shows as "¥ 0.50".
                        String priceStr = "¥ " + item.getProductPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                        // The points suffix appears only when the needed points are nonzero.
                        holder.setText(R.id.tv_price, TextUtils.concat(MoneyTextUtil.changTvSizeWithYuan(priceStr), (integration == 0 ? "" : ("  +  " + integration + "积分"))));
                        holder.setText(R.id.tv_num, "x " + item.getProductQuantity());
                    }
                };
                lv_product.setAdapter(adapter_product);

                String money = "¥ " + item.getPayAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                holder.setText(R.id.tv_order_total_money, MoneyTextUtil.changTvSizeWithYuan(money));
                holder.setText(R.id.tv_shop_name, "订单号：" + item.getOrderNumber());
                // Counts detail lines rather than units summed across quantities.
                holder.setText(R.id.tv_order_total_quantity, "共" + orderItemDetailList.size() + "件商品");
                holder.setText(R.id.tv_order_state, "已完成");
                // The comment button is hidden on every row; its listener only shows a fixed
                // toast, through NoDoubleClickListener's onNoDoubleClick callback.
                holder.getView(R.id.btn_comment).setVisibility(View.GONE);
                holder.getView(R.id.btn_comment).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ToastUtils.showLongToast(activity, "开发中，敬请期待！");
                    }
                });
                holder.getView(R.id.itemview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The whole order bean is passed to the detail screen under "order".
                        startActivity(new Intent(activity, ShopOrderDetailActivity.class).putExtra("order", item));
                    }
                });
            }
        };
        mLvOrder.setAdapter(adapter);
        mSmartRefreshLayout.setEnableRefresh(true);//启用刷新
        mSmartRefreshLayout.setEnableLoadMore(true);//启用加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The indicator closes after 500 ms regardless of the reply; the counter advances
                // first so the next page is requested.
                refreshlayout.finishLoadMore(500);
                pageIndex++;
                loadOrders();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(500);
                // Resetting to page 1 makes the reply replace the list.
                pageIndex = 1;
                loadOrders();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Restarts at page 1 so the load replaces any rows already held.
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void loadOrders() {
        // Captured so late replies can be matched against the counter as it is when they arrive.
        final int requestedPage = pageIndex;
        // pageIndex still equals requestedPage here, since nothing runs between the two reads; 4
        // is passed where the delivered tab passes 3.
        HttpManager.getOrderRecord(activity, 4, pageIndex, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (requestedPage > pageIndex) {
                    // A reply for a page above the current counter arrived after a reset, e.g.
                    // page 4 after pull-to-refresh set the counter to 1, and is discarded.
                    return;
                }
                ParseBean parseBean = Parse.parseCommon(response.body());
                // Only code 200 is treated as success; the body is then parsed again into the full
                // list bean.
                if (parseBean.getCode() == 200) {
                    ShopOrderListBean bean = new Gson().fromJson(response.body(), ShopOrderListBean.class);
                    List<ShopOrderListBean.DataBean> data = bean.getData();
                    if (data != null && data.size() > 0) {
                        // Each view is checked separately because unbind may have nulled them; the
                        // orders list and adapter are still updated either way.
                        if (mEmptyView != null) {
                            mEmptyView.setVisibility(View.GONE);
                        }
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (requestedPage == 1) {
                            // Page 1 replaces the list; later pages append to it.
                            orders.clear();
                        }
                        orders.addAll(data);
                        adapter.setData(orders);
                        if (mSmartRefreshLayout != null) {
                            // A page shorter than 10 rows, e.g. 3, turns load-more off; a full
                            // page leaves it on.
                            mSmartRefreshLayout.setNoMoreData(data.size() < pageSize);
                        }
                    } else {
                        if (mEmptyView == null || mSmartRefreshLayout == null) {
                            // With no rows and no views there is nothing to update, so the reply
                            // is dropped.
                            return;
                        }
                        if (requestedPage == 1) {
                            // An empty first page shows the empty view in place of the list.
                            mEmptyView.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            // An empty later page ends paging and keeps the rows already shown.
                            mSmartRefreshLayout.setNoMoreData(true);
                        }
                    }
                } else {
                    // Non-200 codes go to baseCode with the server message.
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Rolls back only a failed load-more that is still current, e.g. page 3 fails and
                // the counter returns to 2, so the next pull retries page 3.
                if (requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex--;
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls the bound view fields and throws if called twice.
        unbinder.unbind();
        // Cancels OkGo requests tagged with this fragment object.
        OkGo.getInstance().cancelTag(this);
    }

}
