/*
 * Lists products that can still be refunded, paged with pull-to-refresh, and opens the refund
 * application screen for the chosen item. Page 1 is loaded from lazyLoad, on pull-to-refresh and
 * on the refresh EventBus message, while pulling up advances pageIndex. Each page-1 load starts a
 * new generation, and replies from an older generation are dropped, so a slow reply to an earlier
 * load cannot append to or replace the current list. Bound views exist only between onCreateView
 * and onDestroyView, and the callbacks check them for null.
 */
package com.calretix.sjxd.fragment.afterSales;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.calretix.sjxd.activity.mine.ApplicationForRefundActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseFragment;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.RefundProductListBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyOrderFragment extends BaseFragment {

    @BindView(R.id.lv_order)
    ListView mLvOrder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;

    private FragmentActivity activity;

    private Unbinder binder;

    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Counts page-1 loads; each request remembers the value it started under, and its callbacks
     * act only while that value is still current.
     */
    private int loadGeneration = 0;

    /**
     * Cleared only when a page-1 reply has rows; rows from later pages are appended.
     */
    private List<RefundProductListBean.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<RefundProductListBean.DataBean> adapter;

    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        binder = ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView; registering the same subscriber twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行

    public void onShowMessageEvent(MessageEvent event) {

        // Both fragments listen for this key, so one post reloads both lists from page 1 while
        // both views exist.
        if (event.getMessage().equals("refreshAfterSalesOrderList")) {
            pageIndex = 1;
            loadData();
        }

    }

    //通过静态方法传递参数
    public static ApplyOrderFragment newInstance(String title) {
        ApplyOrderFragment contentFragment = new ApplyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    private void initView() {
        // convert receives Object from the raw adapter and casts it to the product bean before
        // binding.
        adapter = new CommonAdapter(activity, dataList,
                R.layout.item_after_sales_order_list) {

            @Override
            public void convert(CommonViewHolder holder, Object item) {
                bind(holder, (RefundProductListBean.DataBean) item);
            }

            public void bind(CommonViewHolder holder, final RefundProductListBean.DataBean item) {
                //渲染图片
                Glide.with(activity)
                        .load(item.getPic())
                        .into((ImageView) holder.getView(R.id.iv_img));
                //商品名称
                holder.setText2(R.id.tv_name, item.getName());
                //数量
                holder.setText2(R.id.tv_num, "数量：" + item.getProductQuantity());
                //订单id
                holder.setText2(R.id.tv_order_num, "订单号：" + item.getOrderNumber());


                // The listener is set again on every bind so a reused row passes the item it shows
                // now; the bean goes into the Intent as an extra, which needs it to be
                // Serializable or Parcelable.
                holder.getView(R.id.btn_apply).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        startActivity(new Intent(activity, ApplicationForRefundActivity.class)
                        .putExtra("refundOrder",item));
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
                // The indicator closes after 500 ms whatever happens to the request.
                refreshlayout.finishLoadMore(500);
                pageIndex++;
                loadData();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(500);
                pageIndex = 1;
                loadData();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        pageIndex = 1;
        loadData();
    }

    private void loadData() {
        // Only page-1 loads start a new generation, so a load-more stays in the generation of the
        // list it extends.
        if (pageIndex == 1) {
            loadGeneration++;
        }
        // Page and generation are captured before the request because both fields may change
        // before the callback runs.
        final int requestPage = pageIndex;
        final int generation = loadGeneration;
        HttpManager.getRefundProductList(activity, pageIndex, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // Example: page 2 is requested in generation 1, then a refresh moves to generation
                // 2; the page-2 reply sees 1 != 2 and is ignored, so it is never appended after
                // the fresh page 1. super.onSuccess has already run by then.
                if (generation != loadGeneration) {
                    return;
                }
                ParseBean parse = Parse.parseCommon(response.body());
                if (parse.getCode() == 200) {
                    // Bound views are null after onDestroyView, so a reply after the view is gone
                    // changes nothing.
                    if (mEmptyView == null || mSmartRefreshLayout == null) return;
                    Gson gson = new Gson();
                    List<RefundProductListBean.DataBean> data = gson.fromJson(response.body(), RefundProductListBean.class).getData();
                    if (data != null && data.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        if (requestPage == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(data);
                        adapter.setData(dataList);
                    } else {
                        // An empty first page switches to the empty view; an empty later page only
                        // shows a no-more-data toast, and pageIndex keeps its advanced value.
                        if (requestPage == 1) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showShortToast(activity, "没有更多数据！");
                        }
                    }
                } else {
                    // Non-200 codes are handled by BaseFragment.baseCode with the server message,
                    // and the list is not changed.
                    baseCode(activity, parse.getCode(), parse.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Moves a failed load-more back so the next pull-up retries it, e.g. a failed page
                // 3 sets pageIndex to 2; a failed page 1 or a reply from an older generation
                // leaves pageIndex alone.
                if (generation == loadGeneration && requestPage > 1) {
                    pageIndex = requestPage - 1;
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
        // Cancels pending OkGo requests tagged with this fragment; the generation and null-view
        // checks cover replies that still arrive.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
