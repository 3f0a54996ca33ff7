/*
 * Drives the discovery screen: a banner, a strip of nearby shops for the located city, and a paged
 * feed of posts from one of two list types. Loading starts only when a "refreshFound" event
 * arrives on the EventBus, which calls refresh(); that builds both adapters, requests the banner
 * and feed, and starts location, whose callback then loads the nearby shops. The fields foundList,
 * pageNo and viewType are shared by the feed loader, the pull-to-refresh and load-more listeners,
 * the tab clicks and the report flow, so each of these resets pageNo before reloading. Each feed
 * row offers save, share and report dialogs.
 */
package com.calretix.sjxd.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.H5Activity;
import com.calretix.sjxd.activity.found.IssueActivity;
import com.calretix.sjxd.activity.found.PreviewImageActivity;
import com.calretix.sjxd.activity.home.ShopSearchActivity;
import com.calretix.sjxd.activity.mine.NearbySeShopActivity;
import com.calretix.sjxd.activity.mine.SeShopDetailActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.adapter.ReportAdapter;
import com.calretix.sjxd.base.AppUrls;
import com.calretix.sjxd.base.BaseFragment;
import com.calretix.sjxd.bean.FoundListBean;
import com.calretix.sjxd.bean.NearbySeShopBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ReportReasonBean;
import com.calretix.sjxd.bean.ShopBannerBean;
import com.calretix.sjxd.bean.UserInfoBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DateUtils;
import com.calretix.sjxd.util.DisplayUtil;
import com.calretix.sjxd.util.FileUtils;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.util.glide.GlideImageLoader;
import com.calretix.sjxd.util.glide.MyRoundCornersTransformation;
import com.calretix.sjxd.util.wxshare.WXShare;
import com.calretix.sjxd.view.AttachButton;
import com.calretix.sjxd.view.HorizontalListView;
import com.calretix.sjxd.view.NoDoubleClickListener;
import com.calretix.sjxd.view.WrapContentListView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.github.com.widget.PhotoContents;
import razerdp.github.com.widget.adapter.PhotoContentsBaseAdapter;

/**
 * @desc :发现
 */
public class FoundFragment extends BaseFragment implements AMapLocationListener {
    @BindView(R.id.found_banner)
    Banner mFoundBanner;
    @BindView(R.id.stly)
    ImageView mStly;
    @BindView(R.id.jpzbj)
    ImageView mJpzbj;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_found_search)
    ImageView mIvSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_sbxp_more)
    TextView mTvSbxpMore;
    @BindView(R.id.hlv_xipu)
    HorizontalListView mHlvXipu;
    @BindView(R.id.iv_empty_xipu)
    ImageView mIvEmptyXipu;
    @BindView(R.id.tv_fxdrq)
    TextView mTvFxdrq;
    @BindView(R.id.view_fxdrq)
    View mViewFxdrq;
    @BindView(R.id.ll_fxdrq)
    LinearLayout mLlFxdrq;
    @BindView(R.id.tv_mrxsc)
    TextView mTvMrxsc;
    @BindView(R.id.view_mrxsc)
    View mViewMrxsc;
    @BindView(R.id.ll_mrxsc)
    LinearLayout mLlMrxsc;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.lv_found)
    WrapContentListView mLvFound;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fab)
    AttachButton mFab;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;

    /**
     * Backing list for the feed adapter; loadFoundList appends pages to it, or clears it first
     * when pageNo is 1, and then hands it back to the adapter.
     */
    private List<FoundListBean.DataBean> foundList = new ArrayList<>();
    private List<NearbySeShopBean.DataBean> nearbyShops = new ArrayList<>();
    /**
     * Both adapters are created again on every refresh() call, and each new adapter is attached to
     * its list view over the same backing list.
     */
    private CommonAdapter<FoundListBean.DataBean> foundAdapter;
    private CommonAdapter<NearbySeShopBean.DataBean> nearbyAdapter;
    /**
     * Page of the feed to request next; load-more increments it, and any full reload sets it back
     * to 1.
     */
    private int pageNo = 1;
    /**
     * Also sets the nearby-shop request size; a feed page with fewer rows than this marks the end
     * of the data.
     */
    private final int pageSize = 10;
    private Unbinder unbinder;
    /**
     * Set from getActivity() in onViewCreated and again at the start of refresh(); used as the
     * Context for every dialog, request, toast and Glide call.
     */
    public Context activity;
    /**
     * Only one client is kept: startLocation destroys any earlier one before it builds a new one,
     * and onDestroyView destroys it and sets it to null.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * Set to 0 each time the report dialog opens, so 0 means no reason has been picked yet and
     * blocks submission.
     */
    private int reportType;//举报类型：1=低俗色情，2=政治敏感，3=违法行为，4=广告垃圾内容，5=侮辱谩骂，6=未成年人有害行为,7=感官不适，8=其他
    private boolean loadEnabled = true;
    private int viewType = 2;   //商圈列表类型，由顶部两个标签切换（1 或 2）
    /**
     * The list type (viewType) that hides reporting.
     */
    private final int viewTypeWithoutReport = 1;
    /**
     * Stays null until a banner response with at least one image arrives; onResume checks it
     * before restarting autoplay.
     */
    private List<String> bannerImages;
    private int savedCount = 0;
    /**
     * Kept so that checkGpsEnabled can tell whether its prompt is already on screen before it
     * builds another.
     */
    private AlertDialog gpsDialog;

    /**
     * 跨线程通知
     */
    private Handler imageHandler = new Handler() {
        // Only message code 1 is handled: its obj is a Bitmap fetched by a download thread in
        // showSaveDialog, and it is written to the gallery from here. Messages with any other code
        // are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    final Bitmap bitmap = (Bitmap) msg.obj;
                    savedCount++;
                    FileUtils.saveImageToGallery(activity, bitmap, "found");
                    break;
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_found, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Registers for EventBus here, paired with unregister in onDestroyView; without it the
     * "refreshFound" event never reaches this fragment and nothing loads.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        activity = getActivity();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Order matters: the adapters must exist before loadFoundList's callback calls
        // foundAdapter.setData, and the nearby adapter must exist before the location callback
        // loads shops.
        activity = getActivity();
        //加载广告
        loadBanner();
        //初始化发现列表
        initFoundList();
        //初始化附近烯铺列表
        initNearbyList();
        //加载商圈列表
        loadFoundList();
        //启动定位
        startLocation();

        mSmartRefreshLayout.setEnableRefresh(true);//设置是否开启下拉刷新
        mSmartRefreshLayout.setEnableLoadMore(true);//设置是否开启上拉加载
        // Load-more moves to the next page; if that request fails, onError in loadFoundList steps
        // pageNo back so the next pull asks for the same page again.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
                pageNo++;
                loadFoundList();
            }
        });
        // Pull-to-refresh reloads the banner and page 1 of the current list type. Nearby shops are
        // reloaded only when a city was already located, because the city comes from mTvCity.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(1000);
                //加载广告
                loadBanner();
                // The city text is empty until onLocationChanged gets a successful fix, so nothing
                // is requested before that.
                if (!TextUtils.isEmpty(mTvCity.getText().toString()))
                    loadNearbyShops(mTvCity.getText().toString());
                // Clearing here empties the list at once; loadFoundList also clears on page 1 when
                // the response arrives.
                foundList.clear();
                pageNo = 1;
                loadFoundList();
            }
        });

        setupSearchListener();
    }

    /**
     * Makes the keyboard's search action behave like the search icon in onViewClicked: a trimmed,
     * non-empty query opens ShopSearchActivity with it as "searchStr".
     */
    private void setupSearchListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(searchStr)) {
                        ToastUtils.showShortToast(activity, "搜索内容不能为空");
                    } else {
                        startActivity(new Intent(activity, ShopSearchActivity.class).putExtra("searchStr", searchStr));
                    }
                    // Returning true for the search action, even on empty input, stops any further
                    // handling of that key press.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化发现列表
     */
    private void initFoundList() {
        // Each row shows the poster's avatar, time, name, text and up to nine images, plus save,
        // share and report buttons that act on that row's item.
        foundAdapter = new CommonAdapter<FoundListBean.DataBean>(activity, foundList, R.layout.item_found_list) {
            @Override
            public void convert(CommonViewHolder holder, FoundListBean.DataBean o) {
                bindFoundItem(holder, o);
            }

            // Rebuilds the image adapter and every click listener on each bind, because list rows
            // are reused and must point at the item now shown.
            private void bindFoundItem(CommonViewHolder holder, FoundListBean.DataBean item) {
                PhotoContents photoContents = holder.getView(R.id.photo_contents);
                PhotoImageAdapter photoAdapter = new PhotoImageAdapter();
                // Image fields are collected in order and null ones are skipped, so a post with
                // images one, two and four gives a list of three; this same list goes to the grid
                // and the save dialog.
                ArrayList<String> images = new ArrayList<>();
                if (null != item.getImgOne()) images.add(item.getImgOne());
                if (null != item.getImgTwo()) images.add(item.getImgTwo());
                if (null != item.getImgThree()) images.add(item.getImgThree());
                if (null != item.getImgFour()) images.add(item.getImgFour());
                if (null != item.getImgFive()) images.add(item.getImgFive());
                if (null != item.getImgSix()) images.add(item.getImgSix());
                if (null != item.getImgSeven()) images.add(item.getImgSeven());
                if (null != item.getImgEight()) images.add(item.getImgEight());
                if (null != item.getImgNice()) images.add(item.getImgNice());
                // The list is passed by reference, so the grid, the preview intent and the save
                // dialog all read this one list.
                photoAdapter.setImages(images);
                photoContents.setAdapter(photoAdapter);
                /*处理点击事件*/
                holder.getView(R.id.rl_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSaveDialog(item, images);
                    }
                });
                holder.getView(R.id.rl_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog(item);
                    }
                });
                // Reporting is offered only on the type-2 list.
                holder.getView(R.id.rl_report).setVisibility(viewType == viewTypeWithoutReport ? View.GONE : View.VISIBLE);
                holder.getView(R.id.rl_report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showReportDialog(item);
                    }
                });
                // Avatar is center-cropped, then rounded by 4dp at the top and at the bottom.
                Glide.with(activity).load(item.getIcon())
                        .transform(new BitmapTransformation[]{
                                new CenterCrop(activity),
                                new MyRoundCornersTransformation(activity, DisplayUtil.dip2px(activity, 4f), MyRoundCornersTransformation.CornerType.TOP),
                                new MyRoundCornersTransformation(activity, DisplayUtil.dip2px(activity, 4f), MyRoundCornersTransformation.CornerType.BOTTOM)
                        })
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.iv_avatar));
                // Creation time is formatted by DateUtils before display; name and content are
                // shown as received.
                holder.setText2(R.id.tv_time, DateUtils.formatTime(item.getCreatedTime()));
                holder.setText2(R.id.tv_name, item.getNickName());
                holder.setText2(R.id.tv_content, item.getContent());
            }
        };
        mLvFound.setAdapter(foundAdapter);
    }

    /**
     * 检举弹窗
     *
     * @param item
     */
    private void showReportDialog(FoundListBean.DataBean item) {
        // Clears the choice left by an earlier dialog, since reportType is a field and not local
        // to this dialog.
        reportType = 0;
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        // Built as a bottom sheet: full width, wrap-content height, gravity at the bottom, closed
        // by a touch outside.
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_report, null));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //举报原因列表
        ListView mListView = dialog.findViewById(R.id.lv_report);
        //准备数据
        final List<ReportReasonBean> reasons = new ArrayList<>();
        reasons.add(new ReportReasonBean("低俗色情", 1, false));
        reasons.add(new ReportReasonBean("政治敏感", 2, false));
        reasons.add(new ReportReasonBean("违法行为", 3, false));
        reasons.add(new ReportReasonBean("广告垃圾内容", 4, false));
        reasons.add(new ReportReasonBean("侮辱谩骂", 5, false));
        reasons.add(new ReportReasonBean("未成年人有害行为", 6, false));
        reasons.add(new ReportReasonBean("感官不适", 7, false));
        reasons.add(new ReportReasonBean("其他", 8, false));
        final ReportAdapter adapter = new ReportAdapter(activity, reasons);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The reason's own type code is stored, not the row index; tapping row 4 stores
                // type 5.
                reportType = reasons.get(i).getType();
                for (int p = 0; p < reasons.size(); p++) {
                    reasons.get(p).setSelect(p == i);
                }
                // Only the tapped row stays selected; all others are cleared before the adapter is
                // refreshed.
                adapter.setData(reasons);
            }
        });
        TextView doneView = dialog.findViewById(R.id.tv_done);
        doneView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Submission needs a chosen reason; with none the dialog stays open and a toast
                // asks for one.
                if (reportType == 0) {
                    ToastUtils.showLongToast(activity, "请选择举报原因！");
                } else {
                    dialog.dismiss();
                    // The dialog is closed before the request, so a later error is reported
                    // through baseCode and not in the dialog.
                    reportBusiness(item.getBusinessId());
                }
            }
        });
        ImageView deleteView = dialog.findViewById(R.id.iv_delete);
        deleteView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 举报
     *
     * @param businessId
     */
    private void reportBusiness(int businessId) {
        // Sends the chosen reason with the post's businessId; on code 200 page 1 of the current
        // list is reloaded, and any other code goes to baseCode.
        HttpManager.reportBusiness(activity, reportType, businessId, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean common = Parse.parseCommon(response.body());
                if (common.getCode() == 200) {
                    // With pageNo at 1 the loader clears foundList when the response arrives, so
                    // the whole list is replaced by the first page.
                    pageNo = 1;
                    loadFoundList();
                } else {
                    baseCode(activity, common.getCode(), common.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog(FoundListBean.DataBean item) {
        // Same bottom-sheet setup as the report dialog. Copy, chat and timeline all use the link
        // built from HTTP_SHARE_FOUND plus businessId, and each closes the dialog after acting.
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_share, null));
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView copyToClipboard = dialog.findViewById(R.id.dialog_share_copy);//复制链接
        TextView shareWeixinAction = dialog.findViewById(R.id.dialog_share_weixin);//微信
        TextView shareFriendAction = dialog.findViewById(R.id.dialog_share_friend);//朋友圈
        TextView shareCancelAction = dialog.findViewById(R.id.dialog_share_cancel);//取消
        copyToClipboard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The link is copied, not the post text; copyToClipboard also shows the
                // confirmation toast.
                copyToClipboard(AppUrls.HTTP_SHARE_FOUND + item.getBusinessId());
                dialog.dismiss();
            }
        });

        shareWeixinAction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                WXShare mWXShare = new WXShare(activity);
                // Both buttons share the same link, built by appending businessId to
                // HTTP_SHARE_FOUND, and the same title and content.
                mWXShare.shareUrl(SendMessageToWX.Req.WXSceneSession, activity, AppUrls.HTTP_SHARE_FOUND + item.getBusinessId(),
                        "示例商城-" + item.getNickName() + "的商圈",
                        item.getContent());
                dialog.dismiss();
            }
        });

        shareFriendAction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                WXShare mWXShare = new WXShare(activity);
                // Differs from the chat button only in the scene constant, which sends the same
                // link to the WeChat timeline and not to a single chat.
                mWXShare.shareUrl(SendMessageToWX.Req.WXSceneTimeline, activity, AppUrls.HTTP_SHARE_FOUND + item.getBusinessId(),
                        "示例商城-" + item.getNickName() + "的商圈",
                        item.getContent());
                dialog.dismiss();
            }
        });
        shareCancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        //初始化client
        if (locationClient != null) {
            // Stops and destroys any earlier client first, since refresh() may run many times and
            // would otherwise leave several clients reporting to this listener.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // This fragment is the listener, so each fix arrives in onLocationChanged.
        locationClient = new AMapLocationClient(activity);
        //设置定位回调监听
        locationClient.setLocationListener(this);
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 其余定位参数
        locationOption.setNeedAddress(true);
        locationOption.setWifiScan(true);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        // Fixes repeat every 2000 ms until onLocationChanged stops the client after the first
        // success; failures keep coming at this rate.
        locationOption.setInterval(2000L);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is ignored without a toast or GPS check.
        if (aMapLocation != null) {
            // Error code 0 is success; any other code is handled as a failure.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功
                aMapLocation.getLocationType();
                String city = aMapLocation.getCity();
                mTvCity.setText(city);
                //加载附近烯铺列表
                loadNearbyShops(city);
                // One good fix is enough: stopping here keeps the city and shop list from
                // reloading every two seconds.
                locationClient.stopLocation();
            } else {
                ToastUtils.showShortToast(activity, "定位失败,请检查是否开启手机定位");
                // Runs on every failed fix; the dialog guard inside keeps repeated failures from
                // stacking GPS prompts.
                checkGpsEnabled();
            }
        }
    }

    /**
     * 如果未开启GPS则弹窗提示
     */
    private void checkGpsEnabled() {
        // Checks only the GPS provider, so it prompts even when network location may be on.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Prompts only when GPS is off and no earlier prompt is still showing; a dismissed prompt
        // lets the next failure show a new one.
        if (!ok && (gpsDialog == null || !gpsDialog.isShowing())) {
            Toast.makeText(activity, "请打开GPS", Toast.LENGTH_SHORT).show();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("请打开GPS");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Opens the system location settings; request code 100 is passed, but no
                    // result handler for it appears here.
                    startActivityForResult(intent, 100);

                }
            });
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The dialog is shown on a failed fix that finds GPS off, unless one is already showing.
            gpsDialog = builder.show();
        }
    }

    /**
     * 初始化附近
     */
    private void initNearbyList() {
        // Nearby shops appear in a horizontal strip of images rounded at the top, each with its
        // shop name.
        nearbyAdapter = new CommonAdapter<NearbySeShopBean.DataBean>(activity, nearbyShops, R.layout.item_found_shenbian_list) {
            @Override
            public void convert(CommonViewHolder holder, NearbySeShopBean.DataBean o) {
                bindNearbyItem(holder, o);
            }

            private void bindNearbyItem(CommonViewHolder holder, NearbySeShopBean.DataBean bean) {
                Glide.with(activity).load(bean.getImage())
                        .transform(new BitmapTransformation[]{
                                new CenterCrop(activity),
                                new MyRoundCornersTransformation(activity, DisplayUtil.dip2px(activity, 4f), MyRoundCornersTransformation.CornerType.TOP)
                        })
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.iv_goods));
                holder.setText2(R.id.tv_goods_name, bean.getShopName());
            }
        };
        mHlvXipu.setAdapter(nearbyAdapter);
        mHlvXipu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the shop from nearbyShops by position, so this list must stay the same
                // list the adapter shows.
                startActivity(new Intent(activity, SeShopDetailActivity.class)
                        .putExtra("shopId", nearbyShops.get(i).getShopId()));
            }
        });
    }

    /**
     * 保存素材弹窗
     *
     * @param item
     * @param images
     */
    private void showSaveDialog(FoundListBean.DataBean item, final List<String> images) {
        // Centered dialog sized to 80% of the display width; with a 1080 px wide display that is
        // 864 px.
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_material_choose, null));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width comes from the deprecated Display.getWidth(), cast down to int.
        lp.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        //文字素材
        final CheckBox wordCheckBox = dialog.findViewById(R.id.cb_word);
        //图片素材
        final CheckBox picCheckBox = dialog.findViewById(R.id.cb_pic);
        TextView confirmView = dialog.findViewById(R.id.btn_confirm);
        TextView cancelView = dialog.findViewById(R.id.btn_cancel);
        confirmView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Either box, both or neither may be checked; with neither the confirm button only
                // closes the dialog.
                if (wordCheckBox.isChecked()) {
                    copyToClipboard(item.getContent());
                }
                if (picCheckBox.isChecked()) {
                    //下载图片到本地相册
                    for (int i = 0; i < images.size(); i++) {
                        // Only entries containing "http" are fetched; any other string in the list
                        // is skipped.
                        if (images.get(i).contains("http")) {
                            final int position = i;
                            // A thread per image fetches the bitmap off the UI thread, then hands
                            // it to imageHandler to save.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap mediaBitmap = FileUtils.getBitmap(images.get(position));
                                    if (mediaBitmap != null) {
                                        Message m = new Message();
                                        m.what = 1;
                                        m.arg1 = images.size();
                                        m.obj = mediaBitmap;
                                        // Each fetched bitmap is a separate message, so a post
                                        // with three images saves three files as they arrive, in
                                        // any order.
                                        imageHandler.sendMessage(m);
                                    }
                                }
                            }).start();
                        }
                    }
                    //保存素材日志
                    downloadBusiness(item.getBusinessId());
                }
                // Closes at once; the downloads and the log request go on after the dialog is
                // gone.
                dialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 记录下载素材日志
     *
     * @param businessId
     */
    private void downloadBusiness(int businessId) {
        // Logs one save for the post, not one per image, and shows the server's message as a toast
        // on code 200.
        HttpManager.doDownloadBusiness(activity, businessId, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean common = Parse.parseCommon(response.body());
                if (common.getCode() == 200) {
                    ToastUtils.showLongToast(activity, common.getMsg());
                } else {
                    baseCode(activity, common.getCode(), common.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 加载附近商铺
     *
     * @param city
     */
    private void loadNearbyShops(String city) {
        // Always asks for page 1 with pageSize rows for the given city.
        HttpManager.getNearbySeShop(activity, city, 1, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean common = Parse.parseCommon(response.body());
                if (common.getCode() == 200) {
                    List<NearbySeShopBean.DataBean> data = new Gson().fromJson(response.body(), NearbySeShopBean.class).getData();
                    // On an empty or missing result the strip is hidden and the empty image shown;
                    // the old shops are left in the list.
                    if (data != null && data.size() > 0) {
                        nearbyShops.clear();
                        nearbyShops.addAll(data);
                        nearbyAdapter.setData(nearbyShops);
                        mHlvXipu.setVisibility(View.VISIBLE);
                        mIvEmptyXipu.setVisibility(View.GONE);
                    } else {
                        mHlvXipu.setVisibility(View.GONE);
                        mIvEmptyXipu.setVisibility(View.VISIBLE);
                    }
                } else {
                    baseCode(activity, common.getCode(), common.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 加载发现
     */
    private void loadFoundList() {
        // The page and list type are saved when the request is sent so onError can tell whether
        // the user has since switched tabs or reloaded.
        final int requestPage = pageNo;
        final int requestType = viewType;
        // The request is built from the live viewType and pageNo, and the success path reads
        // pageNo again when the response arrives.
        HttpManager.viewBusiness(activity, viewType, pageNo, pageSize, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean common = Parse.parseCommon(response.body());
                if (common.getCode() == 200) {
                    List<FoundListBean.DataBean> data = new Gson().fromJson(response.body(), FoundListBean.class).getData();
                    // Page 1 replaces the list; any later page is appended.
                    if (pageNo == 1) foundList.clear();
                    if (data != null && data.size() > 0) {
                        // Fewer rows than pageSize marks the end: with pageSize 10, a page of 7
                        // rows stops load-more, while a page of 10 allows another pull.
                        foundList.addAll(data);
                        //设置是否还有更多数据
                        mSmartRefreshLayout.setNoMoreData(data.size() < pageSize);
                    } else {
                        // An empty or missing page also ends load-more; after a clear on page 1
                        // this leaves the list empty.
                        mSmartRefreshLayout.setNoMoreData(true);
                    }
                    // Runs even when nothing was added, so a cleared page-1 list is redrawn as
                    // empty.
                    foundAdapter.setData(foundList);
                } else {
                    baseCode(activity, common.getCode(), common.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Steps back only a failed page past the first, and only if nothing has changed
                // since: if page 3 fails while pageNo is still 3 and the type unchanged, pageNo
                // goes back to 2 and the next load-more asks for page 3 again.
                if (requestPage > 1 && requestPage == pageNo && requestType == viewType) pageNo--;
            }
        });
    }

    /**
     * 刷新发现列表
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        // "refreshFound" runs the full setup; "refreshFoundList" only reloads page 1 of the
        // current feed and assumes refresh() already built the adapter.
        if (messageEvent.getMessage().equals("refreshFound")) {
            //刷新
            refresh();
        } else if (messageEvent.getMessage().equals("refreshFoundList")) {
            // Setting page 1 makes the loader clear foundList when the response arrives, so the
            // reload replaces the whole list.
            pageNo = 1;
            loadFoundList();
        }
    }

    /**
     * Nothing is loaded here; all loading waits for the "refreshFound" event.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * 检查登录用户是否是店主，不是店主不能发布
     */
    private void checkShopOwnerAndIssue() {
        // Reads the stored user id, defaulting to 0 when none is saved, and asks the server for
        // that user's details.
        HttpManager.getUserInfo(activity, SPUtils.getInt(activity, "userId_sjxd", 0), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    UserInfoBean userInfo = new Gson().fromJson(response.body(), UserInfoBean.class);
                    if (userInfo != null) {
                        // Level 1 is refused with a toast; any other level opens IssueActivity.
                        if (userInfo.getData().getLevel() == 1) {
                            ToastUtils.showLongToast(activity, "您目前还不是消费店主，暂无发布商圈权限！");
                        } else {
                            startActivity(new Intent(activity, IssueActivity.class));
                        }
                    }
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

    /**
     * One handler for the search icon, two placeholder tiles, the more-shops link, the two list
     * tabs and the floating publish button.
     */
    @OnClick({R.id.iv_found_search, R.id.jpzbj, R.id.stly, R.id.tv_sbxp_more, R.id.ll_fxdrq, R.id.ll_mrxsc, R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_found_search://搜索
                String searchStr = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtils.showShortToast(activity, "搜索内容不能为空");
                } else {
                    startActivity(new Intent(activity, ShopSearchActivity.class).putExtra("searchStr", searchStr));
                }
                break;
            case R.id.jpzbj:
                ToastUtils.showShortToast(activity, "即将开放，敬请期待！");
                break;
            case R.id.stly:
                ToastUtils.showShortToast(activity, "即将开放，敬请期待！");
                break;
            case R.id.tv_sbxp_more://更多烯铺
                startActivity(new Intent(activity, NearbySeShopActivity.class));
                break;
            case R.id.ll_fxdrq://切换到类型2的列表
                mTvFxdrq.setTextColor(getResources().getColor(R.color.colorBlackThree));
                mTvMrxsc.setTextColor(getResources().getColor(R.color.gray_99));
                mViewFxdrq.setVisibility(View.VISIBLE);
                mViewMrxsc.setVisibility(View.GONE);
                // Switches to type 2 and reloads from page 1; clearing first also blanks the list
                // while the request is in flight.
                pageNo = 1;
                viewType = 2;
                foundList.clear();
                loadFoundList();
                break;
            case R.id.ll_mrxsc://切换到类型1的列表
                mTvFxdrq.setTextColor(getResources().getColor(R.color.gray_99));
                mTvMrxsc.setTextColor(getResources().getColor(R.color.colorBlackThree));
                mViewFxdrq.setVisibility(View.GONE);
                mViewMrxsc.setVisibility(View.VISIBLE);
                // Switches to type 1 and reloads from page 1; the old rows stay until the
                // response, when page 1 clears them.
                pageNo = 1;
                viewType = 1;
                loadFoundList();
                break;
            case R.id.fab:
                //发布商圈（只有店主才可以发布商圈）
                checkShopOwnerAndIssue();
                break;
        }
    }

    /**
     * 加载广告
     */
    private void loadBanner() {
        // Asks for banner position 2 and rebuilds the image list from the response; no list is
        // built when the response has no banners.
        HttpManager.getBanner(activity, 2, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean common = Parse.parseCommon(response.body());
                if (common.getCode() == 200) {
                    final List<ShopBannerBean.DataBean> banners = new Gson().fromJson(response.body(), ShopBannerBean.class).getData();
                    // With no banners, bannerImages keeps its earlier value and the banner is left
                    // untouched.
                    if (banners != null && banners.size() > 0) {
                        bannerImages = new ArrayList<>();
                        for (int i = 0; i < banners.size(); i++) {
                            bannerImages.add(banners.get(i).getImageUrl());
                        }
                        if (bannerImages.size() > 0) {
                            mFoundBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                            mFoundBanner.setImageLoader(new GlideImageLoader());
                            mFoundBanner.setImages(bannerImages);
                            mFoundBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Indexes the banners list from the same response, which
                                    // matches bannerImages position for position; only links
                                    // containing "http" open in H5Activity.
                                    String linkUrl = banners.get(position).getJumpUrl();
                                    if (linkUrl != null && linkUrl.contains("http")) {
                                        startActivity(new Intent(activity, H5Activity.class)
                                                .putExtra("url", linkUrl));
                                    }
                                }
                            });
                            mFoundBanner.start();
                        }
                    }
                } else {
                    baseCode(activity, common.getCode(), common.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Undoes the setup in reverse ways: unbinds views, cancels OkGo requests tagged with this
     * fragment, leaves EventBus, stops the banner and destroys the location client.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels only requests tagged with this fragment object.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        if (mFoundBanner != null) {
            mFoundBanner.stopAutoPlay();
        }
        // Setting the client to null lets a later startLocation start from scratch without
        // stopping a destroyed client.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Banner autoplay is stopped while the fragment is not visible and restarted in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mFoundBanner != null) {
            mFoundBanner.stopAutoPlay();
        }
    }

    /**
     * Restarts only after a banner load has filled bannerImages, so an empty banner is never
     * started.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFoundBanner != null) {
            if (bannerImages != null && bannerImages.size() > 0) {
                mFoundBanner.start();
            }
        }
    }

    /**
     * 商圈photoContents内图片显示适配器
     */
    private class PhotoImageAdapter extends PhotoContentsBaseAdapter {
        /**
         * The row's image list, set before the adapter is attached; count, binding and preview all
         * read it.
         */
        private ArrayList<String> images;

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        @Override
        public ImageView onCreateView(ImageView preView, final ViewGroup parent, final int position) {
            // The click listener is set on every call, so a reused view opens this adapter's
            // images. The intent carries the whole images list plus the tapped position.
            ImageView currView = preView;
            // A recycled view is reused; a new one is created only when none is passed in, and it
            // uses center-crop.
            if (currView == null) {
                currView = new ImageView(activity);
                currView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            currView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, PreviewImageActivity.class);
                    intent.putStringArrayListExtra("images", images);
                    intent.putExtra("image_pos", position);
                    startActivity(intent);
                }
            });
            return currView;
        }

        @Override
        public void onBindData(final int position, @NonNull ImageView imageView) {
            // Loads the URL at this position into the view as it is, with no transform.
            Glide.with(activity).load(images.get(position)).into(imageView);
        }

        @Override
        public int getCount() {
            // Fails if setImages was never called; bindFoundItem always calls it before attaching
            // the adapter.
            return images.size();
        }
    }

    /**
     * 复制文案到剪切板
     *
     * @param copy
     */
    public void copyToClipboard(String copy) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文案放到系统剪贴板里。
        cm.setText(copy);
        // Shows the same toast for every copy, whether the text is a post's content or a share
        // link.
        ToastUtils.showLongToast(activity, "文案已成功复制到剪切板！");
    }
}
