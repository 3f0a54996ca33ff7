/*
 * Shows one tab of the user's shop orders as a paged, pull-to-refresh list in which each order can
 * be opened or confirmed as received. Pull-to-refresh, load-more, lazyLoad and the EventBus
 * handler all share the pageIndex counter: each resets it to 1 or advances it, then calls
 * loadOrders. The loadOrders callback merges the returned page into the orders list that backs the
 * adapter. Confirming receipt goes through a dialog and a server call, then posts an EventBus
 * message that this fragment receives to reload page 1. EventBus registration in onViewCreated
 * must stay paired with the unregistration in onDestroyView.
 */
package com.calretix.sjxd.fragment.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.MyWrapContentListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliveredOrderFragment extends BaseFragment {

    /**
     * Bound views are set by ButterKnife in onCreateView and set back to null by unbind in
     * onDestroyView, which is why the reply callbacks check them for null before use.
     */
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
     * 1-based number of the most recently requested page; each reply compares its own captured
     * page against it to decide whether it still applies.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as the page size and also used as the threshold for deciding that no
     * further pages exist.
     */
    private final int pageSize = 10;
    /**
     * Single list instance handed to the adapter when it is created; replies clear and append to
     * it in place rather than replacing it.
     */
    private List<ShopOrderListBean.DataBean> orders = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Binding must happen here, before initListView runs in onViewCreated, because
        // initListView dereferences mLvOrder and mSmartRefreshLayout.
        unbinder = ButterKnife.bind(this, view);
        // Cached activity is the context for adapters, Glide, dialogs and HTTP calls, including
        // inside network callbacks.
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册eventBus
        EventBus.getDefault().register(this);
        // The adapter and refresh listeners can only be attached once the bound views exist.
        initListView();
    }

    @Override
    protected void lazyLoad() {
        // Starts from the first page so the reply replaces the list instead of appending to it.
        pageIndex = 1;
        loadOrders();
    }

    /**
     * Delivered on the main thread, so it may touch views and pageIndex directly; a
     * "refreshOrderList" message, such as the one confirmReceive posts, reloads page 1 and so
     * replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("refreshOrderList")) {
            pageIndex = 1;
            loadOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the title in the fragment arguments, which the framework keeps when it re-creates the
     * fragment.
     */
    public static DeliveredOrderFragment newInstance(String title) {
        DeliveredOrderFragment fragment = new DeliveredOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;

    }

    private void initListView() {
        adapter = new CommonAdapter<ShopOrderListBean.DataBean>(activity, orders, R.layout.item_wait_to_receive_order_list) {
            @Override
            public void convert(CommonViewHolder holder, final ShopOrderListBean.DataBean item) {
                List<ShopOrderListBean.DataBean.OrderItemDetailListBean> orderItemDetailList = item.getOrderItemDetailList();
                MyWrapContentListView lv_product = (MyWrapContentListView) holder.getView(R.id.lv_product);
                // A new product adapter is built on every bind, so a recycled row always shows the
                // current order's items.
                CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean> adapter_product = new CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean>(activity, orderItemDetailList, R.layout.item_order_product) {

                    @Override
                    public void convert(CommonViewHolder holder, ShopOrderListBean.DataBean.OrderItemDetailListBean item) {
                        Glide.with(activity).load(item.getProductPic()).into(((ImageView) holder.getView(R.id.iv_img)));
                        holder.setText(R.id.tv_name, item.getProductName() + " " + item.getSubTitle());
                        holder.setText(R.id.tv_desc, item.getProductAttr());
                        // The description line collapses when the attribute is null or empty.
                        holder.getView(R.id.tv_desc).setVisibility(item.getProductAttr() != null && !TextUtils.isEmpty(item.getProductAttr()) ? View.VISIBLE : View.GONE);
                        int integration = item.getNeedIntegral();
                        // Price is rounded half-up to two places, e.g. 12.345 becomes "¥ 12.35".
                        String priceStr = "¥ " + item.getProductPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                        // Points are appended only when nonzero: a need of 50 adds "  +  50"
                        // followed by the points label, while zero adds nothing.
                        holder.setText(R.id.tv_price, TextUtils.concat(MoneyTextUtil.changTvSizeWithYuan(priceStr), (integration == 0 ? "" : ("  +  " + integration + "积分"))));
                        holder.setText(R.id.tv_num, "x " + item.getProductQuantity());
                    }
                };
                lv_product.setAdapter(adapter_product);

                // The order total uses payAmount with the same half-up rounding, e.g. 99.995 shows
                // as "¥ 100.00".
                String money = "¥ " + item.getPayAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                holder.setText(R.id.tv_order_total_money, MoneyTextUtil.changTvSizeWithYuan(money));
                holder.setText(R.id.tv_shop_name, "订单号：" + item.getOrderNumber());
                // Counts detail lines, not units: two lines of x 3 each show 2.
                holder.setText(R.id.tv_order_total_quantity, "共" + orderItemDetailList.size() + "件商品");
                // Every row in this tab shows the same fixed state label.
                holder.setText(R.id.tv_order_state, "待收货");
                holder.getView(R.id.itemview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The whole order bean travels to the detail screen as the "order" extra.
                        startActivity(new Intent(activity, ShopOrderDetailActivity.class).putExtra("order", item));
                    }
                });

                holder.getView(R.id.btn_receive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Receipt is only sent after the user confirms in the dialog.
                        showConfirmDialog(item.getOrderNumber());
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
                // The indicator closes on a 500 ms timer rather than when the reply arrives; the
                // counter then advances so loadOrders asks for the next page.
                refreshlayout.finishLoadMore(500);
                pageIndex++;
                loadOrders();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply clear the list before adding rows.
                refreshLayout.finishRefresh(500);
                pageIndex = 1;
                loadOrders();
            }
        });
    }

    private void loadOrders() {
        // Captured so the callbacks know which page this reply belongs to, even if pageIndex
        // changes before it arrives.
        final int requestedPage = pageIndex;
        // Type 3 selects this tab's orders. The request is tagged with the activity, so its reply
        // can arrive after onDestroyView has cleared the views.
        HttpManager.getOrderRecord(activity, 3, requestedPage, pageSize, new BaseStringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A later page requested before the counter was reset is no longer wanted.
                if (requestedPage > pageIndex) {
                    // Example: page 3 is sent, then a refresh resets the counter to 1; the page 3
                    // reply returns here while the page 1 reply goes on.
                    return;
                }
                ParseBean parseBean = Parse.parseCommon(response.body());
                // Only code 200 counts as success; the body is then parsed a second time into the
                // full list bean.
                if (parseBean.getCode() == 200) {
                    ShopOrderListBean bean = new Gson().fromJson(response.body(), ShopOrderListBean.class);
                    // The bound views are null once unbind has run, and the reply is then dropped.
                    if (mSmartRefreshLayout == null) {
                        return;
                    }
                    List<ShopOrderListBean.DataBean> data = bean.getData();
                    if (data != null && data.size() > 0) {
                        if (mEmptyView != null) {
                            mEmptyView.setVisibility(View.GONE);
                        }
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        if (requestedPage == 1) {
                            // Page 1 replaces the list; later pages append to it.
                            orders.clear();
                        }
                        orders.addAll(data);
                        // The adapter receives the same list instance it already holds, now with
                        // the new rows.
                        adapter.setData(orders);
                        // A short page ends paging: 7 rows against a size of 10 disable load-more,
                        // while exactly 10 leaves it on so that the next request decides.
                        mSmartRefreshLayout.setNoMoreData(data.size() < pageSize);
                    } else {
                        if (requestedPage == 1) {
                            // An empty first page swaps the list for the empty view.
                            mEmptyView.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            // An empty later page only ends paging and keeps the rows already
                            // shown.
                            mSmartRefreshLayout.setNoMoreData(true);
                        }
                    }
                } else {
                    // Non-200 codes are handed to baseCode together with the server message.
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Rolls the counter back only for a failed load-more that is still the latest, so
                // the next load-more asks for the same page again. Example: page 2 fails and the
                // counter returns to 1, so the next pull requests page 2. Page 1 and superseded
                // pages leave the counter alone.
                if (requestedPage > 1 && requestedPage == pageIndex) {
                    pageIndex--;
                }
            }
        });
    }



    /**
     * 显示确认收货对话框
     */
    private void showConfirmDialog(final String orderNumber) {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        // Tapping outside dismisses the dialog without confirming.
        dialog.setCanceledOnTouchOutside(true);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_simple, null);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the display width, e.g. 864 px on a 1080 px display; height wraps the
        // content.
        lp.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.simple_dialog_message_tv);
        tvMsg.setText("确认已收到宝贝了么？");

        final TextView confirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirm.setText("确定");
        final TextView cancel = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        cancel.setText("取消");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request starts; the outcome is reported only by a
                // toast or by baseCode.
                dialog.dismiss();
                confirmReceive(orderNumber);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls the bound view fields and throws if it is called a second time.
        unbinder.unbind();
        // Cancels OkGo requests tagged with this fragment object.
        OkGo.getInstance().cancelTag(this);
        // Matches the register call in onViewCreated so that no further events reach this
        // destroyed view.
        EventBus.getDefault().unregister(this);
    }

    private void confirmReceive(String orderNumber) {
        // On a 200 reply the server message is toasted and a refresh event is posted, which
        // onShowMessageEvent turns into a page 1 reload.
        HttpManager.doConfirmReceiveOrder(activity, orderNumber, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ToastUtils.showLongToast(activity, parseBean.getMsg());
                    EventBus.getDefault().post(new MessageEvent("refreshOrderList"));
                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failure runs only the base callback handling, and the list is left unchanged.
                super.onError(response);

            }
        });
    }
}
