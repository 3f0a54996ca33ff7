/*
 * Shows a paged list of orders, each row holding a nested list of its products, a total and a
 * fixed state label, and opens the order detail screen when a row is tapped. Every load goes
 * through loadOrders, which is reached from lazyLoad, pull-to-refresh, load-more and a
 * "refreshOrderList" event. Load-more first advances pageIndex, while the other three first reset
 * it to 1. Results land in the orders list that backs orderAdapter, replacing it for page 1 and
 * extending it otherwise. The views bound in onCreateView and the event registration from
 * onViewCreated are both released in onDestroyView.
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
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.MoneyTextUtil;
import com.calretix.sjxd.view.MyWrapContentListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitToPayOrderFragment extends BaseFragment {

    @BindView(R.id.lv_order)
    ListView mLvOrder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;

    private FragmentActivity activity;
    /**
     * Created in initViews; loadOrders calls setData on it after every non-empty success, so loads
     * are expected only once the view has been set up.
     */
    private CommonAdapter<ShopOrderListBean.DataBean> orderAdapter;
    /**
     * One-based page number. It is captured when the request is sent, and that captured value
     * decides whether the result replaces or extends the list.
     */
    private int pageIndex = 1;
    /**
     * Sent with each request; a page that returns fewer rows than this marks the end of the list.
     */
    private final int pageSize = 10;
    private Unbinder binder;
    /**
     * Backing list shared with orderAdapter; it is cleared only when page 1 comes back with data,
     * so an empty or failed refresh leaves the old rows in place.
     */
    private List<ShopOrderListBean.DataBean> orders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        binder = ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView; EventBus refuses to register the same
        // subscriber twice, so each view must be destroyed before the next one registers.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        // Any other message is ignored; this one restarts from page 1, so the fresh first page
        // replaces the list.
        if (event.getMessage().equals("refreshOrderList")) {
            pageIndex = 1;
            loadOrders();
        }
    }

    /**
     * Puts the title in the arguments bundle, which Android restores when it re-creates the
     * fragment, unlike a constructor parameter.
     */
    public static WaitToPayOrderFragment newInstance(String title) {
        WaitToPayOrderFragment fragment = new WaitToPayOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;

    }

    private void initViews() {
        // Each time a row is bound, a new inner adapter is set on that row's product list, so a
        // reused row view always shows the products of the order now bound to it.
        orderAdapter = new CommonAdapter<ShopOrderListBean.DataBean>(activity, orders, R.layout.item_order_list) {
            @Override
            public void convert(CommonViewHolder holder, ShopOrderListBean.DataBean item) {
                bindOrder(holder, item);
            }

            public void bindOrder(CommonViewHolder holder, final ShopOrderListBean.DataBean order) {
                List<ShopOrderListBean.DataBean.OrderItemDetailListBean> orderItemDetailList = order.getOrderItemDetailList();
                MyWrapContentListView wrapContentListView = (MyWrapContentListView) holder.getView(R.id.lv_product);
                CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean> adapter = new CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean>(activity, orderItemDetailList, R.layout.item_order_product) {
                    @Override
                    public void convert(CommonViewHolder holder, ShopOrderListBean.DataBean.OrderItemDetailListBean dataBean) {
                        bindProduct(holder, dataBean);
                    }

                    public void bindProduct(CommonViewHolder holder, ShopOrderListBean.DataBean.OrderItemDetailListBean bean) {
                        Glide.with(activity).load(bean.getProductPic()).into(((ImageView) holder.getView(R.id.iv_img)));
                        holder.setText2(R.id.tv_name, bean.getProductName() + " " + bean.getSubTitle());
                        holder.setText2(R.id.tv_desc, bean.getProductAttr());
                        // Hides the description line when the product has no attribute text.
                        holder.getView(R.id.tv_desc).setVisibility((bean.getProductAttr() == null || TextUtils.isEmpty(bean.getProductAttr())) ? View.GONE : View.VISIBLE);
                        int needIntegral = bean.getNeedIntegral();
                        // The price is rounded half-up to two places, so 12.345 shows as "¥
                        // 12.35"; the points suffix appears only for a nonzero needIntegral, so 50
                        // adds "  +  50积分".
                        holder.setText2(R.id.tv_price, "¥ " + bean.getProductPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                                + (needIntegral == 0 ? "" : ("  +  " + needIntegral + "积分")));
                        holder.setText2(R.id.tv_num, "x " + bean.getProductQuantity());
                    }
                };
                wrapContentListView.setAdapter(adapter);

                holder.setText2(R.id.tv_order_total_money, MoneyTextUtil.changTvSizeWithYuan("¥ " + order.getPayAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                holder.setText2(R.id.tv_shop_name, "订单号：" + order.getOrderNumber());
                // Counts product lines, not units: two lines with quantities 3 and 1 show "共2件商品".
                holder.setText2(R.id.tv_order_total_quantity, "共" + orderItemDetailList.size() + "件商品");
                // The state text is fixed here and is not read from the order.
                holder.setText2(R.id.tv_order_state, "待付款");
                holder.getView(R.id.itemview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row's own order object is handed to the detail screen as the
                        // "order" extra.
                        startActivity(new Intent(activity, ShopOrderDetailActivity.class).putExtra("order", order));
                    }
                });

            }
        };
        mLvOrder.setAdapter(orderAdapter);

        mSmartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mSmartRefreshLayout.setEnableLoadMore(true);

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the footer after a fixed 500 ms delay, no matter when the response
                // arrives.
                refreshLayout.finishLoadMore(500);
                // Advancing before the request lets loadOrders capture the new page; onError steps
                // it back if that page fails.
                pageIndex++;
                loadOrders();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header after 500 ms; the reset to 1 makes the response replace the
                // list.
                refreshLayout.finishRefresh(500);
                pageIndex = 1;
                loadOrders();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        //加载网络数据
        pageIndex = 1;
        // Starting at page 1 makes the first load replace anything already in the list.
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadOrders() {
        // Fixes the page for this request, so a later pull or refresh that changes pageIndex
        // cannot change how this response is applied.
        final int page = pageIndex;
        HttpManager.getOrderRecord(activity, 1, page, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                // Only code 200 is treated as success; any other code goes to baseCode with the
                // server message, and the list and pageIndex stay as they are.
                if (parseBean.getCode() == 200) {
                    ShopOrderListBean listBean = new Gson().fromJson(response.body(), ShopOrderListBean.class);
                    List<ShopOrderListBean.DataBean> data = listBean.getData();
                    if (data != null && data.size() > 0) {
                        // The view fields are null-checked because onDestroyView unbinds them and
                        // a response can still arrive afterwards.
                        if (mEmptyView != null)
                            mEmptyView.setVisibility(View.GONE);
                        if (mSmartRefreshLayout != null)
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        // A page-1 result replaces the list, and any later page appends to it.
                        if (page == 1) {
                            orders.clear();
                        }
                        orders.addAll(data);
                        orderAdapter.setData(orders);

                        if (mSmartRefreshLayout != null)
                            mSmartRefreshLayout.setNoMoreData(data.size() < pageSize);
                    } else {
                        // An empty first page swaps the list for the empty view; an empty later
                        // page only ends paging and keeps the rows already shown.
                        if (page == 1) {
                            if (mEmptyView != null)
                                mEmptyView.setVisibility(View.VISIBLE);
                            if (mSmartRefreshLayout != null)
                                mSmartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            if (mSmartRefreshLayout != null)
                                mSmartRefreshLayout.setNoMoreData(true);
                        }
                    }
                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Rolls back a failed load-more only while its page is still current. If page 3
                // fails, pageIndex goes back to 2 and the next pull asks for 3 again. If a refresh
                // reset pageIndex to 1 in between, 3 ≠ 1 and nothing changes. Page 1 never steps
                // back, so pageIndex stays at 1 or more.
                if (page > 1 && pageIndex == page) {
                    pageIndex--;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why loadOrders checks them. cancelTag
        // cancels OkGo requests whose tag is this fragment, and unregister balances the register
        // in onViewCreated.
        binder.unbind();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
