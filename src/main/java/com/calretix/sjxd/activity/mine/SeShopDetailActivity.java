/*
 * Shows one shop's detail screen. initData reads the shopId extra, and loadShopDetail fetches the
 * shop, fills the bound views, keeps the three image URLs and the shop's coordinate string, then
 * starts an AMap location request. onLocationChanged stores the device's latitude and longitude,
 * stops the client and calls fetchDistance, which queries AMap's driving-direction web API on a
 * background thread and writes the distance back on the UI thread. A follow click posts the change
 * and reloads the whole detail, which starts location again. Navigation needs a fix first, image
 * preview needs all three URLs, and a failed fix can prompt for GPS.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.found.PreviewImageActivity;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.SeShopDetailBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.AMapUtil;
import com.calretix.sjxd.util.StatusBarUtils;
import com.calretix.sjxd.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SeShopDetailActivity extends BaseActivity implements AMapLocationListener {

    /**
     * AMap's web API root from the system property "sjxd.amap"; without it AMap's own address.
     */
    private static final String AMAP_API = System.getProperty("sjxd.amap", "https://restapi.amap.com");

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_shop_area)
    TextView mTvShopArea;
    @BindView(R.id.tv_shop_follow)
    TextView mTvShopFollow;
    @BindView(R.id.tv_shop_fans)
    TextView mTvShopFans;
    @BindView(R.id.tv_shop_distance)
    TextView mTvShopDistance;
    @BindView(R.id.ll_nav)
    LinearLayout mLlNav;
    @BindView(R.id.tv_shop_circle)
    TextView mTvShopCircle;
    @BindView(R.id.tv_shop_business_hours)
    TextView mTvShopBusinessHours;
    @BindView(R.id.tv_shop_phone)
    TextView mTvShopPhone;
    @BindView(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @BindView(R.id.iv_img_one)
    ImageView mIvImgOne;
    @BindView(R.id.iv_img_two)
    ImageView mIvImgTwo;
    @BindView(R.id.iv_img_three)
    ImageView mIvImgThree;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;

    /**
     * Set to this activity in initData; the HTTP callbacks, toasts, dialogs and Glide all use it,
     * so it is null until initData has run.
     */
    private Context context;
    /**
     * Read from the "shopId" intent extra, 0 when the extra is absent; sent both in the detail
     * request and in the follow change.
     */
    private int shopId;
    /**
     * Device position from the last successful fix; 0 means no fix yet, which is what the
     * navigation click tests for.
     */
    private double latitude = 0;
    private double longitude = 0;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Shop coordinates from getLongitudeLatitude() as one comma-separated string; fetchDistance
     * uses it whole as the route origin, and navigation splits it at the comma.
     */
    private String shopLocation = "";//店铺坐标
    /**
     * After a detail load it holds the three image URLs in the order of the three image views, so
     * a clicked view's index 0, 1 or 2 maps straight into it; null before the first load.
     */
    private ArrayList<String> shopImages;

    @Override
    protected int setLayoutId() {
        StatusBarUtils.translucentStatusBar(this);
        return R.layout.activity_se_shop_detail;
    }

    @Override
    protected void initData() {
        context = this;
        shopId = getIntent().getIntExtra("shopId", 0);
        loadShopDetail();
    }

    @OnClick({R.id.iv_left, R.id.ll_nav,R.id.iv_img_one,R.id.iv_img_two,R.id.iv_img_three})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_nav:
                // latitude stays 0 until onLocationChanged records a fix, so navigation is offered
                // only after one; before that the user gets a toast.
                if (latitude != 0) {
                    // When AMapUtil reports the com.autonavi.minimap package as installed,
                    // navigation goes through goToNaviActivity; otherwise the mobile AMap web page
                    // opens in a browser.
                    boolean mapInstall = AMapUtil.isInstallByRead("com.autonavi.minimap");
                    if (mapInstall) {
                        // Passes the device latitude and longitude as strings, then the second and
                        // the first comma field of shopLocation, so shopLocation must contain a
                        // comma by the time this runs.
                        AMapUtil.goToNaviActivity(this, latitude + "", longitude + "",
                                shopLocation.split(",")[1], shopLocation.split(",")[0], "1", "0");
                    } else {
                        Uri uri = Uri.parse("https://mobile.amap.com/");
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showLongToast(context, "您当前定位不成功！");
                }
                break;
            case R.id.iv_img_one:
                // The size check means preview opens only once a detail load has filled
                // shopImages; image_pos tells PreviewImageActivity which of the three pictures to
                // show first.
                if (shopImages != null && shopImages.size()==3){
                    intent = new Intent(context, PreviewImageActivity.class);
                    intent.putStringArrayListExtra("images", shopImages);
                    intent.putExtra("image_pos",0);
                    startActivity(intent);
                }
                break;
                case R.id.iv_img_two:
                    if (shopImages != null && shopImages.size()==3){
                        intent = new Intent(context, PreviewImageActivity.class);
                        intent.putStringArrayListExtra("images", shopImages);
                        intent.putExtra("image_pos",1);
                        startActivity(intent);
                    }
                    break;
                    case R.id.iv_img_three:
                        if (shopImages != null && shopImages.size()==3){
                            intent = new Intent(context, PreviewImageActivity.class);
                            intent.putStringArrayListExtra("images", shopImages);
                            intent.putExtra("image_pos",2);
                            startActivity(intent);
                        }
                        break;
        }
    }

    /**
     * 加载店铺详情
     */
    private void loadShopDetail() {
        // The progress dialog opened here is closed on both the success and the error path of the
        // callback.
        mShowDialog("");
        HttpManager.getSeShopDetail(context, shopId, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                mCloseDialog();
                // parseCommon reads the shared code and message first; only code 200 goes on to a
                // full SeShopDetailBean parse, and any other code is passed to baseCode with the
                // server message.
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    SeShopDetailBean shopDetailBean = new Gson().fromJson(response.body(), SeShopDetailBean.class);
                    if (shopDetailBean != null) {
                        final SeShopDetailBean.DataBean dataBean = shopDetailBean.getData();
                        final int status = dataBean.getStatus(); //1:关注店铺  2：已关注
                        // Status 1 shows the follow label; any other value shows the
                        // already-followed label.
                        mTvShopFollow.setText(status == 1 ? "关注" : "已关注");
                        // The listener captures this load's status, and every reload sets a new
                        // listener, so after a follow change the next click uses the refreshed
                        // status.
                        mTvShopFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends attentionType 1 when status is 1 and 2 otherwise, so the
                                // value sent always equals the current status, for example status
                                // 2 sends 2.
                                attentionShop(shopId,status != 1 ? 2 : 1);
                            }
                        });
                        mTvNickname.setText(dataBean.getNickName());
                        Glide.with(context).load(
                                dataBean.getIcon()).
                                placeholder(R.mipmap.ic_launcher).
                                error(R.mipmap.ic_launcher).
                                into(mIvAvatar);
                        mTvPhone.setText(dataBean.getPhone());
                        mTvShopArea.setText(dataBean.getDistrict());
                        // The counts are joined to an empty string so that setText gets text; an
                        // int argument would be treated as a string resource id.
                        mTvShopFans.setText("" + dataBean.getAttention());
                        mTvShopCircle.setText("" + dataBean.getTalent());
                        mTvShopName.setText(dataBean.getShopName());
                        mTvShopBusinessHours.setText(dataBean.getBusinessHours());
                        mTvShopPhone.setText(dataBean.getShopPhone());
                        mTvShopAddress.setText(dataBean.getDetailAddress());
                        //加载图片
                        String imageOne = dataBean.getImageOne(); //图一
                        Glide.with(context).load(imageOne).into(mIvImgOne);
                        String imageTwo = dataBean.getImageTwo(); //图二
                        Glide.with(context).load(imageTwo).into(mIvImgTwo);
                        String imageThree = dataBean.getImageThree(); //图三
                        Glide.with(context).load(imageThree).into(mIvImgThree);
                        // A fresh list is built on every load, in the same order as the three
                        // image views, so the click indices 0 to 2 line up with it.
                        shopImages = new ArrayList<>();
                        shopImages.add(imageOne);
                        shopImages.add(imageTwo);
                        shopImages.add(imageThree);
                        // startLocation runs only after shopLocation is set, so the distance
                        // request built after the next fix uses this load's coordinates.
                        shopLocation = dataBean.getLongitudeLatitude();
                        startLocation();
                    }
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a failed request only the dialog is closed; the views keep whatever an
                // earlier load put there.
                mCloseDialog();
            }
        });
    }

    /**
     * 操作关注状态
     */
    private void attentionShop(int shopId,int attentionType){
        // The server message is toasted for every reply; on code 200 the whole detail is reloaded
        // so the label, the fan count and the click listener match the new state.
        HttpManager.doAttentionSeShop(context,shopId,attentionType, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                ToastUtils.showLongToast(context, parseBean.getMsg());
                if (parseBean.getCode() == 200) {
                    loadShopDetail();
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 开启定位sdk
     */
    private void startLocation() {
        // Builds a new client on every call, and this runs on every detail load. The previous
        // client is released first.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // The activity itself is the listener, so every result arrives in onLocationChanged.
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setWifiScan(true);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        // A 2000 ms interval is set, but onLocationChanged stops the client after its first
        // result, success or failure, so each start produces a single handled result.
        locationOption.setInterval(2000L);
        locationClient.setLocationOption(locationOption); //设置定位参数
        locationClient.startLocation();
    }

    /**
     * 获取定位结果
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // Only a zero result from getErrorCode() counts as a fix. Any other value shows a toast and may
            // prompt for GPS.
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                // With the client stopped, a later fix needs another startLocation, which
                // loadShopDetail and onActivityResult both call.
                locationClient.stopLocation();
                //计算与店铺的距离
                fetchDistance();
            } else {
                locationClient.stopLocation();
                ToastUtils.showShortToast(context, "定位失败,请检查是否开启手机定位");
                showGpsDialog();
            }
        }
    }

    /**
     * 获取距离
     */
    private void fetchDistance() {
        // The HTTP request blocks, so it runs on a plain thread; the view update is posted back
        // with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                BufferedReader reader = null;
                try {
                    // The shop's coordinate string is the route origin and the device's
                    // longitude,latitude the destination; output=json selects a JSON reply, which
                    // the parsing below relies on.
                    URL url = new URL(AMAP_API + "/v3/direction/driving?origin=" + shopLocation + "&destination=" + longitude + "," + latitude + "&extensions=all&output=json&key=YOUR_AMAP_WEB_API_KEY");
                    conn = (HttpURLConnection) url.openConnection();
                    // Connect and read each time out after 30 seconds; a timeout ends in the catch
                    // block and leaves the distance text unchanged.
                    conn.setConnectTimeout(30 * 1000);
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.setReadTimeout(30 * 1000);
                    InputStream in = conn.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in));
                    final StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String json = builder.toString();
                            // The value is cut from the raw text: from the first "distance": to
                            // the first ,"duration", quotes removed, then split at the colon.
                            // Example: "distance":"2345","duration" becomes distance:2345, giving
                            // 2345. The first distance key must come before the first duration
                            // key.
                            if (json.contains("distance")) {
                                String substring = json.substring(json.indexOf("\"distance\":"), json.indexOf(",\"duration\""));
                                String[] split = substring.replaceAll("\"", "").split(":");
                                double distance = Double.valueOf(split[1]);
                                // Above 1000 m it shows tenths of a km: 2345 gives round(23.45) =
                                // 23, shown as 2.3km. At 1000 m or less it shows whole metres, for
                                // example 850m.
                                if (distance > 1000) {
                                    mTvShopDistance.setText((Math.round(distance / 100) / 10.0) + "km");
                                } else {
                                    mTvShopDistance.setText(Double.valueOf(distance).intValue() + "m");
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * 判断GPS是否开启，未开启则提示打开
     */
    @SuppressWarnings("deprecation")
    private void showGpsDialog() {
        boolean gpsIsOPen;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //gps定位
        gpsIsOPen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsIsOPen) {
            Toast.makeText(context, "请打开GPS", Toast.LENGTH_SHORT).show();
            //封装对话框
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage("请打开GPS");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //跳转到手机GPS设置界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 100 is the value onActivityResult matches to start location
                    // again.
                    startActivityForResult(intent, 100);
                }
            });
            dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handler; those fields
        // are null until this call returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the location settings: a failed fix stopped the client, so locate again.
        if (requestCode == 100) {
            startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping and destroying the client ends location callbacks into this activity before it
        // goes away.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
