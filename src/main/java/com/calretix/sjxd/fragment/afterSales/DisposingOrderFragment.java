/*
 * Shows a paged list of after-sales records in a pull-to-refresh list. Loads come from lazyLoad,
 * from a pull-down or pull-up on the refresh layout, or from the main-thread EventBus message
 * "refreshAfterSalesOrderList". Each of these goes through loadData with the shared page counter,
 * and the response either replaces or extends the items list that backs the adapter. Tapping a row
 * opens one of two detail screens, chosen by the record's status. Views are bound in onCreateView
 * and the adapter is built in onViewCreated; onDestroyView undoes the binding, the EventBus
 * registration and any requests tagged with this fragment.
 */
package com.calretix.sjxd.fragment.afterSales;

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
import com.calretix.sjxd.activity.mine.AftersSalesOrderDetailActivity;
import com.calretix.sjxd.activity.mine.DisposingOrderDetailActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseFragment;
import com.calretix.sjxd.bean.AftersSalesRecordBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisposingOrderFragment extends BaseFragment {

    private Unbinder unbinder;
    private FragmentActivity activity;
    /**
     * Always 1 or more: set to 1 by lazyLoad, a refresh or the refresh event, raised by one on
     * each load-more, and lowered again when that load fails.
     */
    private int page = 1; //页码
    private final int pageSize = 10;
    private CommonAdapter<AftersSalesRecordBean.DataBean> adapter;
    /**
     * Backing list for the adapter, changed in place: it is cleared only when page 1 comes back
     * non-empty, and every non-empty page is appended to it.
     */
    private List<AftersSalesRecordBean.DataBean> items = new ArrayList<>();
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
        // ButterKnife fills the @BindView fields from the inflated view; the returned Unbinder is
        // kept so onDestroyView can null those fields again.
        unbinder = ButterKnife.bind(this, view);
        // Cached for the adapter, Glide, intents and toasts used by the callbacks below.
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister in onDestroyView, so a recreated view registers again without
        // EventBus rejecting a double registration.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void lazyLoad() {
        // Resets to the first page so the result replaces the list instead of appending to it.
        page = 1;
        loadData();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so loadData and its view updates can
     * run directly; any other message text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("refreshAfterSalesOrderList")) {//刷新售后列表
            page = 1;
            loadData();
        }
    }
    /**
     * Factory that stores the given title in the arguments bundle under the key "title".
     */
    public static DisposingOrderFragment newInstance(String title) {

        Bundle bundle = new Bundle();

        bundle.putString("title", title);

        DisposingOrderFragment fragment = new DisposingOrderFragment();

        fragment.setArguments(bundle);

        return fragment;

    }

    private void initViews() {
        // Row binder for each record: it loads the picture through Glide, joins name and attribute
        // with a space, and labels the count and service id. The button is reset to gray styling
        // on every bind because rows are reused.
        adapter = new CommonAdapter<AftersSalesRecordBean.DataBean>(activity, items, R.layout.item_after_sales_order_list) {
            @Override
            public void convert(CommonViewHolder helper, AftersSalesRecordBean.DataBean item) {
                bindItem(helper, item);
            }
            public void bindItem(CommonViewHolder holder, AftersSalesRecordBean.DataBean item) {
                Glide.with(activity).load(item.getProductPic())
                        .into((ImageView) holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_name, item.getProductName() + " " + item.getProductAttr());
                holder.setText(R.id.tv_num, "数量：" + item.getProductCount());
                holder.setText(R.id.tv_order_num, "服务单号：" + item.getId());
                holder.getView(R.id.btn_apply).setBackgroundResource(R.drawable.shape_kuang_gray);
                ((TextView) holder.getView(R.id.btn_apply)).setTextColor(getResources().getColor(R.color.gray_99));
                // Status 0 labels the button "待处理" (pending) and status 1 labels it "退款中"
                // (refunding); any other status leaves the label as it was.
                switch (item.getStatus()) {
                    case 0:
                        ((TextView) holder.getView(R.id.btn_apply)).setText("待处理");
                        break;
                    case 1:
                        ((TextView) holder.getView(R.id.btn_apply)).setText("退款中");
                        break;
                }
            }
        };
        mLvOrder.setAdapter(adapter);

        mLvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position i indexes items directly, which works because the same list
                        // backs the adapter and no header rows are added.
                        AftersSalesRecordBean.DataBean dataBean = items.get(i);
                int status = dataBean.getStatus();
                // Status 0 opens AftersSalesOrderDetailActivity and status 1 opens
                // DisposingOrderDetailActivity, both with the record id under "id"; any other
                // status does nothing.
                if (status == 0) {
                    Intent intent = new Intent(activity, AftersSalesOrderDetailActivity.class);
                    intent.putExtra("id",dataBean.getId());
                    startActivity(intent);
                }
                if (status == 1) {
                    Intent intent = new Intent(activity, DisposingOrderDetailActivity.class);
                    intent.putExtra("id",dataBean.getId());
                    startActivity(intent);
                }
            }
        });
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The load-more spinner closes after 500 ms, whether or not the request has
                // returned.
                refreshlayout.finishLoadMore(500);
                // Advances the page before loading; if that request fails, onError steps it back
                // so the next pull asks for the same page again.
                page++;
                loadData();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1, so the result clears and replaces the list.
                refreshlayout.finishRefresh(500);
                page = 1;
                loadData();
            }
        });

    }


    private void loadData() {
        // Captured so the callbacks act on the page this request asked for, even if page changes
        // before the response arrives.
        final int requestPage = page;
        HttpManager.getAfterSaleRecord(activity, 1, requestPage, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // Only code 200 is treated as success; any other code goes to the inherited
                // baseCode together with the server message.
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    // unbind in onDestroyView nulls these views, so a response arriving after the
                    // view is gone stops here instead of throwing.
                    if (mEmptyView == null || mSmartRefreshLayout == null) return;
                    AftersSalesRecordBean aftersSalesRecordBean = new Gson().fromJson(response.body(), AftersSalesRecordBean.class);
                    List<AftersSalesRecordBean.DataBean> dataBeans = aftersSalesRecordBean.getData();
                    if (dataBeans != null && dataBeans.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        // Page 1 replaces the list and later pages append to it: two pulls of 10
                        // give 20 items, and a refresh brings the list back to 10.
                        if (requestPage == 1) {
                            items.clear();
                        }
                        items.addAll(dataBeans);
                        adapter.setData(items);
                    } else {
                        // An empty page 1 swaps in the empty view; an empty later page only shows
                        // a "no more data" toast and leaves the list as it is.
                        if (requestPage == 1) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showShortToast(activity, "没有更多数据！");
                        }
                    }

                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Steps back only if no refresh or later load changed page meanwhile. A failed
                // page 3 returns page to 2, so the next load-more asks for page 3 again; page 1 is
                // never lowered.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields that the success callback checks, cancelTag stops OkGo
        // requests tagged with this fragment, and unregistering matches the register in
        // onViewCreated.
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
