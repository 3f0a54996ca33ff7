/*
 * Shows a paged list of after-sales service records in a pull-to-refresh list. The first page is
 * fetched from lazyLoad, on pull-to-refresh, and whenever an EventBus MessageEvent with the
 * refresh key arrives, while pulling up advances pageIndex and fetches the next page. Each reply
 * replaces dataList when it answers page 1 and is appended otherwise, and the one adapter renders
 * that list. The ButterKnife views and the EventBus registration exist only between view creation
 * and onDestroyView, so the network callback checks the views for null before using them.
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
import com.calretix.sjxd.activity.mine.AftersSalesOrderDetailActivity;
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
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AfterSalesRecordFragment extends BaseFragment {
    @BindView(R.id.lv_order) ListView mLvOrder;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_empty) TextView mTvEmpty;
    @BindView(R.id.empty_view) RelativeLayout mEmptyView;

    private FragmentActivity activity;

    private Unbinder binder;

    /**
     * Next page to request, starting at 1; load-more increments it before loading, refresh and
     * events reset it to 1, and it is moved back when a later page comes back empty or fails.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;

    /**
     * The list handed to the adapter; it is cleared only when a page-1 reply has rows, so an empty
     * page-1 reply keeps the old rows but hides the list behind the empty view.
     */
    private List<AftersSalesRecordBean.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<AftersSalesRecordBean.DataBean> adapter;

    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        // The Unbinder is kept so onDestroyView can null the bound views, which is how late
        // network callbacks detect that the view is gone.
        binder = ButterKnife.bind(this,view);
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView so the subscription follows the view's
        // lifetime; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行

    public void onShowMessageEvent(MessageEvent event) {

        // Any other message is ignored; this key rebuilds the list from the first page.
        if (event.getMessage().equals("refreshAfterSalesOrderList")) {
            pageIndex = 1;
            loadData();
        }

    }

    //通过静态方法传递参数
    public static AfterSalesRecordFragment newInstance(String title)
    {
        AfterSalesRecordFragment contentFragment = new AfterSalesRecordFragment();
        Bundle bundle = new Bundle();
        // Passing the title through the arguments bundle lets it survive the fragment being
        // re-created by the system.
        bundle.putString("title", title);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    private void initView() {
        // The raw CommonAdapter hands each item to convert as Object, so convert casts it and
        // forwards to the typed bind.
        adapter = new CommonAdapter(activity, dataList,
                R.layout.item_after_sales_record_list) {

            @Override
            public void convert(CommonViewHolder holder, Object item) {
                bind(holder, (AftersSalesRecordBean.DataBean) item);
            }

            public void bind(CommonViewHolder holder, final AftersSalesRecordBean.DataBean item) {
                //渲染图片
                Glide.with(activity)
                        .load(item.getProductPic())
                        .into((ImageView) holder.getView(R.id.iv_img));
                //商品名称
                holder.setText2(R.id.tv_name, item.getProductName() + " " + item.getProductAttr());
                //数量
                holder.setText2(R.id.tv_num, "数量：" + item.getProductCount());
                //订单id
                holder.setText2(R.id.tv_order_num, "服务单号：" + item.getId());


                // Only status 2 (refund text and icon_refund) and status 3 (refusal text and
                // icon_refuse) set the state label and icon; any other value leaves both views as
                // they are.
                switch (item.getStatus()){
                    case 2:
                        ((TextView)holder.getView(R.id.tv_state)).setText("退款成功");
                        Glide.with(activity).load(R.mipmap.icon_refund).into((ImageView) holder.getView(R.id.iv_state));
                        break;
                    case 3:
                        ((TextView)holder.getView(R.id.tv_state)).setText("拒绝退款");
                        Glide.with(activity).load(R.mipmap.icon_refuse).into((ImageView) holder.getView(R.id.iv_state));
                        break;
                }

                // A new listener is set on every bind because rows are reused, so a click always
                // opens the detail screen with the id of the record the row shows now.
                holder.getView(R.id.btn_detail).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        startActivity(new Intent(activity, AftersSalesOrderDetailActivity.class)
                        .putExtra("id",item.getId()));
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
                // The indicator closes after 500 ms whether or not the request has finished.
                refreshlayout.finishLoadMore(500);
                // Example: with pages 1 and 2 shown, pageIndex becomes 3 and page 3 is requested.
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
        // The page is captured now because a refresh, an event or another load-more can change
        // pageIndex before the reply arrives; replace-or-append is decided by requestPage, not by
        // the field.
        final int requestPage = pageIndex;
        HttpManager.getAfterSaleRecord(activity, 2, requestPage, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parse = Parse.parseCommon(response.body());
                if (parse.getCode() == 200) {
                    // After onDestroyView the unbinder has set these views to null, so a reply
                    // that arrives late stops here before any view or list is touched.
                    if (mEmptyView == null || mSmartRefreshLayout == null) return;
                    Gson gson = new Gson();
                    // The body is parsed twice: first by Parse.parseCommon for the status code,
                    // then by Gson into the full record bean.
                    List<AftersSalesRecordBean.DataBean> data = gson.fromJson(response.body(), AftersSalesRecordBean.class).getData();
                    if (data != null && data.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        if (requestPage == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(data);
                        adapter.setData(dataList);
                    } else {
                        // An empty first page means there are no records, so the empty view
                        // replaces the list; an empty later page only means the end was reached.
                        if(requestPage == 1){
                            mEmptyView.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            // Undoes the earlier increment so the next pull-up asks for the same
                            // page; e.g. page 3 coming back empty sets pageIndex back to 2, unless
                            // a refresh or another load-more has already changed it.
                            if (pageIndex == requestPage) pageIndex--;
                            ToastUtils.showShortToast(activity, "没有更多数据！");
                        }
                    }
                } else {
                    // Non-200 codes go to BaseFragment.baseCode with the server message, and the
                    // list stays as it was.
                    baseCode(activity, parse.getCode(), parse.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed page 1 leaves pageIndex at 1; a failed later page is moved back like an
                // empty one so that it can be retried.
                if (requestPage > 1 && pageIndex == requestPage) pageIndex--;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called a second time, so it must run once per created view; it nulls
        // the views that the response handler checks.
        binder.unbind();
        EventBus.getDefault().unregister(this);
        // Cancels any pending OkGo requests whose tag is this fragment, so their callbacks do not
        // run for a view that is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
