/*
 * Lists nearby shops, page by page, for the city that the location client reports. Each onResume
 * shows a loading dialog and restarts location. A successful fix stores the city name, stops
 * updates and calls loadShops, which fetches the page in pageNum and either replaces (page 1) or
 * extends dataList. Pull-to-refresh resets pageNum to 1 and load-more increments it; changing a
 * shop's follow status also reloads from page 1. A failed fix closes the dialog and may prompt the
 * user to turn on GPS.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calretix.sjxd.R;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.NearbySeShopBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DisplayUtil;
import com.calretix.sjxd.util.StatusBarUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.util.glide.MyRoundCornersTransformation;
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as its own location listener, so every fix or failure arrives in onLocationChanged.
 */
public class NearbySeShopActivity extends BaseActivity implements AMapLocationListener {

    private Context context;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private CommonAdapter<NearbySeShopBean.DataBean> adapter;
    /**
     * Backing list shared with the adapter; loadShops clears it on page 1 and appends to it on
     * later pages.
     */
    private List<NearbySeShopBean.DataBean> dataList = new ArrayList<>();
    /**
     * One-based page index that loadShops reads at request time, so callers must set it before
     * calling.
     */
    private int pageNum = 1;
    /**
     * A response with fewer than this many items is treated as the last page.
     */
    private final int pageSize = 10;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    @Override
    protected int setLayoutId() {
        StatusBarUtils.translucentStatusBar(this); //设置状态栏透明
        return R.layout.activity_nearby_se_shop;
    }

    @Override
    protected void initData() {

        // Must be set before initList, because the adapter, Glide and the HTTP calls all read this
        // field.
        context = this;

        initList();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Location restarts on every resume, including the return from the location settings
        // screen opened by checkGpsEnabled.
        startLocation();

        // Reset so that the load triggered by the coming fix requests the first page and replaces
        // the list.
        pageNum = 1;
    }

    /**
     * Empty until the first successful fix; sent as the city filter in getNearbySeShop.
     */
    private String cityName = "";

    private void initList() {

        // Each row uses item_other_xipu, and convert delegates to bindItem for every visible item.
        adapter = new CommonAdapter<NearbySeShopBean.DataBean>(context, dataList, R.layout.item_other_xipu) {
            @Override
            public void convert(CommonViewHolder holder, NearbySeShopBean.DataBean o) {
                bindItem(holder, o);
            }

            public void bindItem(CommonViewHolder viewHolder, final NearbySeShopBean.DataBean item) {

                viewHolder.setText2(R.id.tv_shop_name, item.getShopName());
                viewHolder.setText2(R.id.tv_phone, item.getPhone());

                // The image is centre-cropped, then its left corners are rounded by 4 dp converted
                // to pixels for the device.
                Glide.with(context)
                        .load(item.getImage())
                        .transform(new BitmapTransformation[]{
                                new CenterCrop(context),
                                new MyRoundCornersTransformation(context, DisplayUtil.dip2px(context, 4),
                                        MyRoundCornersTransformation.CornerType.LEFT)
                        })
                        .crossFade()
                        .into((ImageView) viewHolder.getView(R.id.iv_img));


                ((ImageView) viewHolder.getView(R.id.iv_guanzhu))
                        .setImageResource(item.getStatus() == 1 ? R.mipmap.guanzhu1 : R.mipmap.guanzhu);
                // The icon reflects status 1 versus any other value; the click below sends a
                // status chosen by the same test.
                viewHolder.getView(R.id.ll_guanzhu)
                        .setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {

                                // A current status of 1 sends 1 and every other value sends 2; for
                                // example, an item with status 0 sends 2.
                                int status = item.getStatus() != 1 ? 2 : 1;
                                attentionShop(item.getShopId(), status);
                            }
                        });

                viewHolder.getView(R.id.tv_into).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {

                        // Opens the detail screen with the shop's id passed as the "shopId" extra.
                        startActivity(new Intent(context, SeShopDetailActivity.class)
                                .putExtra("shopId", item.getShopId()));

                    }
                });

            }
        };

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // finishLoadMore(1000) ends the footer animation after 1000 ms, whatever the request
        // outcome; pageNum is incremented before loadShops so the request asks for the next page.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
                pageNum++;
                loadShops();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header is dismissed after a fixed 1000 ms delay, not when the data arrives.
                refreshlayout.finishRefresh(1000);
                pageNum = 1;
                loadShops();
            }
        });

        mListView.setAdapter(adapter);

    }

    //关注
    private void attentionShop(int shopId, int status) {

        HttpManager.doAttentionSeShop(context, shopId, status, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);

                // The message is shown as a toast whatever the code; only code 200 reloads the
                // list from page 1 so the icons show the new status.
                ParseBean bean = Parse.parseCommon(response.body());

                ToastUtils.showLongToast(context, bean.getMsg());

                if (bean.getCode() == 200) {
                    pageNum=1;
                    loadShops();

                } else {
                    baseCode(context, bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    //点击事件
    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // Only the back icon is wired to this handler; it closes the screen.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }


    private void loadShops() {

        HttpManager.getNearbySeShop(context, cityName, pageNum, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);

                // The dialog opened by startLocation closes on any response, including non-200
                // codes.
                mCloseDialog();

                ParseBean bean = Parse.parseCommon(response.body());

                if (bean.getCode() == 200) {

                    Gson gson = new Gson();
                    // The body is parsed twice: once for the common code and message, then fully
                    // into the page bean.
                    NearbySeShopBean gsonData = gson.fromJson(response.body(), NearbySeShopBean.class);
                    List<NearbySeShopBean.DataBean> data = gsonData.getData();

                    if (data != null && data.size() > 0) {

                        // Page 1 replaces the old rows; later pages append, so a refresh never
                        // shows stale items.
                        if (pageNum == 1) {
                            dataList.clear();
                        }

                        dataList.addAll(data);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);

                        adapter.setData(dataList);

                        // A short page ends paging; for example, 7 items with pageSize 10 sets
                        // no-more-data, while 10 items leaves load-more enabled for the next page.
                        mSmartRefreshLayout.setNoMoreData(data.size() < pageSize);

                    } else {

                        // An empty first page hides the whole list; an empty later page only marks
                        // the end, and pageNum stays at the page just requested.
                        if (pageNum == 1) {

                            mSmartRefreshLayout.setVisibility(View.GONE);

                        } else {
                            mSmartRefreshLayout.setNoMoreData(true);
                        }

                    }

                } else {
                    baseCode(context, bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mCloseDialog();
            }
        });

    }

    //开始定位
    private void startLocation() {

        // Closed by the loadShops callbacks after a fix, or by a failed fix.
        mShowDialog("定位中...");

        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // Any earlier client is destroyed first, so only one client ever reports to this listener.
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(this);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setWifiScan(true);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        // Continuous mode with a 2000 ms interval, but onLocationChanged stops the client after
        // the first callback whichever way it goes.
        locationOption.setInterval(2000L);

        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // A null location is ignored, which leaves the dialog open.
        if (amapLocation != null) {
            // Any other value from getErrorCode() counts as a failure: a toast, then the GPS check.
            if (amapLocation.getErrorCode() == 0) {

                amapLocation.getLocationType();

                // Stored for later page loads, shown in the header, and used by loadShops as the
                // city filter.
                cityName = amapLocation.getCity();
                mTvCity.setText(cityName);

                // Stopped before loading so later fixes cannot start repeated page-1 loads.
                locationClient.stopLocation();

                loadShops();

            } else {

                mCloseDialog();
                locationClient.stopLocation();
                ToastUtils.showShortToast(context, "定位失败,请检查是否开启手机定位");
                checkGpsEnabled();

            }
        }

    }

    //检测GPS是否打开
    private void checkGpsEnabled() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; if it is on, the user sees nothing beyond the failure
        // toast.
        boolean gpsEnabled = lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        if (!gpsEnabled) {
            Toast.makeText(context, "请打开GPS", Toast.LENGTH_SHORT).show();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("请打开GPS");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) { // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 100; when the user returns from settings, onResume starts a new
                    // location attempt.
                    startActivityForResult(intent, 100); // 设置完成后返回到原来的界面
                }
            });
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            });
            builder.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-icon click through
        // NearbySeShopActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the location client, which may still exist if no fix ever arrived.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
