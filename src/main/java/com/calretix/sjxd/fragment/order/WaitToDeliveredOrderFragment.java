/*
 * Shows a paged, pull-to-refresh list of orders awaiting shipment, requested with status 2, and
 * lets the user ask for a refund on any of them. onCreateView inflates and binds the views,
 * onViewCreated builds the nested adapters and refresh listeners, and lazyLoad fetches page one.
 * Refresh and load-more then go through loadOrders, which shares the pageIndex counter and the
 * dataList that backs the adapter. Confirming the refund dialog posts the refund, reloads page one
 * and opens the after-sales list. onDestroyView unbinds the views and cancels OkGo requests tagged
 * with this fragment.
 */
package com.calretix.sjxd.fragment.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Display;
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
import com.calretix.sjxd.activity.mine.AftersSalesOrderListActivity;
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

/**
 * 待发货订单
 */
public class WaitToDeliveredOrderFragment extends BaseFragment {

    @BindView(R.id.lv_order)
    ListView mLvOrder;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Released in onDestroyView; after that the bound view fields are null.
     */
    private Unbinder unbinder;
    /**
     * Captured in onCreateView and used as the context for adapters, dialogs, requests and
     * intents.
     */
    private FragmentActivity activity;
    private CommonAdapter<ShopOrderListBean.DataBean> adapter;
    /**
     * One-based number of the page last requested. Refresh resets it to 1, load-more increments
     * it, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Also the end-of-data threshold: a page with fewer than 10 rows is taken as the last one.
     */
    private final int pageSize = 10;
    /**
     * Backs the outer adapter; page-one replies replace its contents and later pages append to it.
     */
    private List<ShopOrderListBean.DataBean> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Binding must happen here, because onViewCreated runs next and initList uses mLvOrder and
        // mSmartRefreshLayout straight away.
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
    }

    @Override
    protected void lazyLoad() {
        // Resetting to page one makes a lazy reload replace the list instead of appending to it.
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static WaitToDeliveredOrderFragment newInstance(String title) {
        WaitToDeliveredOrderFragment mFragment = new WaitToDeliveredOrderFragment();
        Bundle bundle = new Bundle();
        // The title is kept in the arguments under the key "title".
        bundle.putString("title", title);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    private void initList() {
        adapter = new CommonAdapter<ShopOrderListBean.DataBean>(activity, dataList, R.layout.item_order_list) {

            @Override
            public void convert(CommonViewHolder holder, ShopOrderListBean.DataBean item) {
                bindOrderItem(holder, item);
            }

            public void bindOrderItem(CommonViewHolder holder, final ShopOrderListBean.DataBean item) {
                // This list backs the nested product list, and its size gives the count shown, so
                // an order with three detail lines reads 共3件商品.
                List<ShopOrderListBean.DataBean.OrderItemDetailListBean> entyList = item.getOrderItemDetailList();
                //商品列表
                MyWrapContentListView lvProduct = (MyWrapContentListView) holder.getView(R.id.lv_product);
                // A fresh product adapter is built on every bind because a recycled row may now
                // show a different order.
                CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean> cartProductAdapter = new CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean>(activity, entyList, R.layout.item_order_product) {
                    @Override
                    public void convert(CommonViewHolder holder, ShopOrderListBean.DataBean.OrderItemDetailListBean entity) {
                        bindProduct(holder, entity);
                    }

                    public void bindProduct(CommonViewHolder holder, ShopOrderListBean.DataBean.OrderItemDetailListBean entity) {
                        Glide.with(activity).load(entity.getProductPic()).into((ImageView) holder.getView(R.id.iv_img));
                        holder.setText2(R.id.tv_name, entity.getProductName() + " " + entity.getSubTitle());

                        holder.setText2(R.id.tv_desc, entity.getProductAttr());
                        // TextUtils.isEmpty already treats null as empty, so the description is
                        // hidden for both null and "".
                        holder.getView(R.id.tv_desc).setVisibility(entity.getProductAttr() != null && !TextUtils.isEmpty(entity.getProductAttr()) ? View.VISIBLE : View.GONE);
                        //商品价格 x 数量
                        int needIntegral = entity.getNeedIntegral();
                        // Example: a price of 12.345 rounds half-up to "12.35" and shows as "¥
                        // 12.35". With needIntegral 50 it becomes "¥ 12.35  +  50积分"; with 0
                        // nothing is appended.
                        holder.setText2(R.id.tv_price, TextUtils.concat(MoneyTextUtil.changTvSizeWithYuan("¥ " + entity.getProductPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()), (needIntegral == 0 ? "" : "  +  " + needIntegral + "积分")));
                        holder.setText2(R.id.tv_num, "x " + entity.getProductQuantity());
                    }
                };
                lvProduct.setAdapter(cartProductAdapter);

                //合计
                holder.setText2(R.id.tv_order_total_money, MoneyTextUtil.changTvSizeWithYuan("¥ " + item.getPayAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                holder.setText2(R.id.tv_shop_name, "订单号：" + item.getOrderNumber());
                holder.setText2(R.id.tv_order_total_quantity, "共" + entyList.size() + "件商品");
                holder.setText2(R.id.tv_order_state, "待发货");
                holder.getView(R.id.itemview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen and hands it the whole order bean under the
                        // "order" extra.
                        startActivity(new Intent(activity, ShopOrderDetailActivity.class).putExtra("order", item));
                    }
                });
                //可以申请退款
                holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                // The bottom bar is visible on every row, and a tap opens the refund confirmation
                // for that row's order number.
                holder.getView(R.id.ll_bottom).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        showRefundDialog(item.getOrderNumber());
                    }
                });
            }
        };
        mLvOrder.setAdapter(adapter);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // finishLoadMore(500) stops the footer spinner after 500 ms whatever the request's
        // outcome. Then, for example, pageIndex 2 becomes 3 and page 3 is requested.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(500);
                pageIndex++;
                loadOrders();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is stopped the same way; the success handler clears dataList only
                // for a page-one reply.
                refreshlayout.finishRefresh(500);
                pageIndex = 1;
                loadOrders();
            }
        });
    }

    //加载订单(待发货:2)
    private void loadOrders() {
        // Records the page at send time, because pageIndex can change while the request is in
        // flight. Example: page 3 is sent, then a refresh sets pageIndex to 1. The page-3 reply
        // sees 3 > 1 and is dropped, while the page-1 reply passes because 1 > 1 is false.
        final int requestPage = pageIndex;
        HttpManager.getOrderRecord(activity, 2, pageIndex, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A later page that was overtaken by a refresh is dropped.
                if (requestPage > pageIndex) return;
                ParseBean mCommonBean = Parse.parseCommon(response.body());
                // Only code 200 fills the list; any other code is passed to baseCode along with
                // the server's message.
                if (mCommonBean.getCode() == 200) {
                    // These fields are null once onDestroyView has unbound them, so a reply
                    // arriving after the view is gone changes nothing.
                    if (mSmartRefreshLayout == null || mEmptyView == null) return;
                    // The body is parsed twice: once above for code and message, and again here
                    // into the full list bean.
                    ShopOrderListBean entity = new Gson().fromJson(response.body(), ShopOrderListBean.class);
                    List<ShopOrderListBean.DataBean> list = entity.getData();
                    if (list != null && list.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        if (requestPage == 1) dataList.clear();
                        dataList.addAll(list);
                        // Example: a full page of 10 rows leaves load-more enabled, while 7 rows
                        // marks the end of the data.
                        mSmartRefreshLayout.setNoMoreData(list.size() < pageSize);
                    } else {
                        // An empty first page swaps the list for the empty view. An empty later
                        // page only marks the end and keeps the rows already loaded.
                        if (requestPage == 1) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            mSmartRefreshLayout.setNoMoreData(true);
                        }
                    }
                    adapter.setData(dataList);
                } else {
                    baseCode(activity, mCommonBean.getCode(), mCommonBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Rolls back a failed load-more so the next one asks for the same page again, but
                // only if nothing has moved pageIndex since. Example: page 3 fails while pageIndex
                // is still 3, so it becomes 2 and the next load-more requests 3 again. Page one is
                // never rolled back.
                if (requestPage > 1 && pageIndex == requestPage) pageIndex--;
            }
        });
    }

    //显示退款对话框
    private void showRefundDialog(final String ordersNo) {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_simple, null);
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        // The dialog takes 80% of the display width; on a 1080-pixel-wide display that is 864
        // pixels, cast down to an int.
        params.width = (int) (d.getWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // These ids come from dialog_simple, and the code fills the message and both button labels
        // itself.
        TextView message = (TextView) dialog.findViewById(R.id.simple_dialog_message_tv);
        message.setText("申请退款，确认取消该订单？");

        final TextView confirm = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirm.setText("确定");
        TextView cancel = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        cancel.setText("取消");

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request goes out, so the confirm button
                // cannot be pressed twice.
                dialog.dismiss();
                refundOrder(ordersNo);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //退款
    private void refundOrder(String ordersNo) {
        HttpManager.doOrderRefund(activity, ordersNo, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean mCommonBean = Parse.parseCommon(response.body());
                if (mCommonBean.getCode() == 200) {
                    // Shows the server's own success message.
                    ToastUtils.showLongToast(activity, mCommonBean.getMsg());
                    //退款成功，刷新列表
                    pageIndex = 1;
                    // Page one is reloaded while the after-sales screen opens at once; the new
                    // activity does not wait for the reload.
                    loadOrders();

                    startActivity(new Intent(activity, AftersSalesOrderListActivity.class));
                } else {
                    // Non-200 refund replies go through the same baseCode handling as the list
                    // request.
                    baseCode(activity, mCommonBean.getCode(), mCommonBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is what the null check in loadOrders'
        // success handler relies on; a second unbind would throw.
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
    }


}
