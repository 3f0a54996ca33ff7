/*
 * Shows orders as a paged pull-to-refresh list, with each row nesting its own list of products.
 * Loads come from lazyLoad, refresh, load-more or the EventBus message "refreshOrderList". All of
 * them go through loadData, which uses the shared page counter to replace or extend the items
 * behind the outer adapter and turns load-more off after a short page. Rows with status 2 show a
 * bottom bar that opens a confirm dialog; confirming calls applyRefund, which on success reloads
 * page 1 and opens the after-sales list. Tapping a row opens the order detail with the order
 * object attached.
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
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.MoneyTextUtil;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.MyWrapContentListView;
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllOrderFragment extends BaseFragment {

    private Unbinder unbinder;
    private FragmentActivity activity;
    /**
     * 1 or more: reset to 1 by lazyLoad, a refresh, the refresh event and a successful refund;
     * raised by load-more and lowered again when that page fails.
     */
    private int page = 1; //页码
    private final int pageSize = 10;
    private CommonAdapter<ShopOrderListBean.DataBean> adapter;
    /**
     * Backing list shared with the outer adapter and changed in place by loadData.
     */
    private List<ShopOrderListBean.DataBean> items = new ArrayList<>();
    @BindView(R.id.lv_order)
    ListView mLvOrder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        // The Unbinder is kept so onDestroyView can null the bound views; the load callbacks
        // null-check them for that reason.
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister in onDestroyView, so each created view registers exactly once.
        EventBus.getDefault().register(this);
        initViews();
    }

    /**
     * Delivered on the UI thread; only "refreshOrderList" reloads from page 1, and other messages
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("refreshOrderList")) {
            page = 1;
            loadData();
        }
    }
    /**
     * Factory that stores the given title in the arguments bundle under the key "title".
     */
    public static AllOrderFragment newInstance(String title) {

        Bundle bundle = new Bundle();

        bundle.putString("title", title);

        AllOrderFragment allOrderFragment = new AllOrderFragment();

        allOrderFragment.setArguments(bundle);

        return allOrderFragment;

    }

    private void initViews() {
        // Outer row binder. Each bind gives the row's nested product list a fresh adapter over
        // that order's items, then fills the total, order number, state and click handlers.
        // Because rows are reused, each of these is set again on every bind.
        adapter = new CommonAdapter<ShopOrderListBean.DataBean>(activity, items, R.layout.item_order_list) {
            @Override
            public void convert(CommonViewHolder helper, ShopOrderListBean.DataBean item) {
                bindOrder(helper, item);
            }

            public void bindOrder(final CommonViewHolder holder, final ShopOrderListBean.DataBean order) {

                // Used both for the nested adapter and for the count below, so the count is of
                // entries, not units: entries with quantities 3 and 1 show "共2件商品".
                List<ShopOrderListBean.DataBean.OrderItemDetailListBean> orderItemDetailList = order.getOrderItemDetailList();

                ((MyWrapContentListView) holder.getView(R.id.lv_product)).setAdapter(new CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean>(activity, orderItemDetailList, R.layout.item_order_product) {
                    @Override
                    public void convert(CommonViewHolder helper, ShopOrderListBean.DataBean.OrderItemDetailListBean item) {
                        bindProduct(helper, item);
                    }

                    public void bindProduct(CommonViewHolder holder, ShopOrderListBean.DataBean.OrderItemDetailListBean pd) {
                        Glide.with(activity).load(pd.getProductPic())
                                .into((ImageView) holder.getView(R.id.iv_img));
                        holder.setText(R.id.tv_name, pd.getProductName() + " " + pd.getSubTitle());
                        holder.setText(R.id.tv_desc, pd.getProductAttr());
                        // The attribute line is shown only when the attribute is non-null and
                        // non-empty.
                        holder.getView(R.id.tv_desc).setVisibility(!(pd.getProductAttr() == null) && !TextUtils.isEmpty(pd.getProductAttr()) ? View.VISIBLE : View.GONE);
                        int integral = pd.getNeedIntegral();
                        // The price is rounded half-up to two decimals and printed in plain
                        // digits, and points are added only when nonzero. Price 9.9 with 50 points
                        // reads "¥ 9.90  +  50积分"; with 0 points it reads just "¥ 9.90".
                        // TextUtils.concat keeps any spans set by changTvSizeWithYuan.
                        holder.setText(R.id.tv_price, TextUtils.concat(MoneyTextUtil.changTvSizeWithYuan("¥ " + pd.getProductPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()),
                                (integral == 0 ? "" : "  +  " + integral + "积分")));
                        holder.setText(R.id.tv_num, "x " + pd.getProductQuantity());
                    }
                });
                // The pay amount uses the same half-up, two-decimal rounding, so 12.345 shows as
                // "¥ 12.35".
                holder.setText(R.id.tv_order_total_money, MoneyTextUtil.changTvSizeWithYuan("¥ " + order.getPayAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                holder.setText(R.id.tv_shop_name, "订单号：" + order.getOrderNumber());
                holder.setText(R.id.tv_order_total_quantity, "共" + orderItemDetailList.size() + "件商品");
                // Statuses 1 to 6 mean pending payment, pending shipment, pending receipt,
                // complete, closed and cancelled. Only status 2 shows the bottom bar, and each
                // case sets the bar's visibility because rows are reused.
                switch (order.getStatus()) {
                    case 1:
                        holder.setText(R.id.tv_order_state, "待付款");
                        holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.setText(R.id.tv_order_state, "待发货");
                        holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                        // The bar passes the order number to showCancelDialog, which forwards it
                        // on to the refund call.
                        holder.getView(R.id.ll_bottom).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                showCancelDialog(order.getOrderNumber());
                            }
                        });
                        break;
                    case 3:
                        holder.setText(R.id.tv_order_state, "待收货");
                        holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
                        break;
                    case 4:
                        holder.setText(R.id.tv_order_state, "交易完成");
                        holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
                        break;
                    case 5:
                        holder.setText(R.id.tv_order_state, "交易关闭");
                        holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
                        break;
                    case 6:
                        holder.setText(R.id.tv_order_state, "交易取消");
                        holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
                        break;
                }
                // The detail screen receives the whole order object under "order", not an id.
                holder.getView(R.id.itemview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, ShopOrderDetailActivity.class)
                                .putExtra("order", order));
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
                // Both spinners close after a fixed 500 ms, independent of the request; load-more
                // advances page first and relies on onError to step it back on failure.
                refreshlayout.finishLoadMore(500);
                page++;
                loadData();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(500);
                page = 1;
                loadData();
            }
        });

    }

    @Override
    protected void lazyLoad() {
        // Starts again from page 1, so the result replaces whatever the list held.
        page = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        // Pins the page this call asked for. The check below compares it with the live counter: if
        // load-more asks for page 3 and a refresh resets page to 1 before it answers, 3 > 1 and
        // the page 3 result is discarded.
        final int requestPage = page;
        HttpManager.getOrderRecord(activity, 0, requestPage, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A later page that was overtaken by a refresh is dropped.
                if (requestPage > page) return;
                ParseBean parseBean = Parse.parseCommon(response.body());
                // Only code 200 counts as success; otherwise the inherited baseCode gets the
                // server code and message.
                if (parseBean.getCode() == 200) {
                    ShopOrderListBean shopOrderListBean = new Gson().fromJson(response.body(), ShopOrderListBean.class);
                    List<ShopOrderListBean.DataBean> dataBeans = shopOrderListBean.getData();
                    if (dataBeans != null && dataBeans.size() > 0) {
                        // Each view access is null-checked because unbind in onDestroyView nulls
                        // these fields while a request can still answer.
                        if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
                        if (mSmartRefreshLayout != null) mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        if (requestPage == 1) {
                            items.clear();
                        }
                        items.addAll(dataBeans);
                        adapter.setData(items);
                        // A page shorter than pageSize ends paging: 7 results set no-more-data.
                        // Exactly 10 results leave load-more on until a later empty page sets the
                        // flag below. A full page 1 after a refresh clears the flag again.
                        if (mSmartRefreshLayout != null) mSmartRefreshLayout.setNoMoreData(dataBeans.size() < pageSize);//是否禁止加载更多。
                    } else {
                        // An empty page 1 swaps the list for the empty view without touching
                        // items; an empty later page only stops further load-more.
                        if (requestPage == 1) {
                            if (mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
                            if (mSmartRefreshLayout != null) mSmartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            if (mSmartRefreshLayout != null) mSmartRefreshLayout.setNoMoreData(true);//是否禁止加载更多。
                        }
                    }

                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Steps back only if no refresh or later load moved page meanwhile: a failed page
                // 3 returns page to 2, so the next pull retries page 3, and page 1 is never
                // lowered.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }
        });
    }

    /**
     * Builds the confirm dialog from dialog_simple, centred at 80% of the display width with its
     * height wrapped: a 1080-pixel-wide display gives an 864-pixel dialog. Touching outside or
     * pressing Cancel only dismisses; Confirm dismisses and then calls applyRefund with the
     * received order number.
     */
    private void showCancelDialog(final String order_id) {
        final Dialog dialog;
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        View vDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_simple, null);
        dialog.setContentView(vDialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //对弹出框大小进行调节
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay()
                .getWidth() * 0.8);//弹出框为屏幕宽度0.8
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//弹出框高度自适应
        dialogWindow.setAttributes(lp);

        TextView tv_msg = (TextView) dialog
                .findViewById(R.id.simple_dialog_message_tv);
        tv_msg.setText("申请退款，确认取消该订单？");
        TextView button_ok = (TextView) dialog
                .findViewById(R.id.simple_dialog_confirm_btn);
        button_ok.setText("确定");
        TextView button_cancel = (TextView) dialog
                .findViewById(R.id.simple_dialog_cancel_btn);
        button_cancel.setText("取消");

        button_ok.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        applyRefund(order_id);
                    }
                });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void applyRefund(String order_id) {
        // On code 200 the server message is toasted, the list reloads from page 1 so the row
        // matches the server, and the after-sales list opens on top. Other codes go to baseCode,
        // and a network error does nothing beyond the base callback.
        HttpManager.doOrderRefund(activity, order_id, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ToastUtils.showLongToast(activity, parseBean.getMsg());
                    page = 1;
                    loadData();
                    startActivity(new Intent(activity, AftersSalesOrderListActivity.class));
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the views that loadData null-checks, cancelTag stops OkGo requests tagged
        // with this fragment, and unregistering matches the register in onViewCreated.
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
