/*
 * Launch screen: it plays a scale animation while requesting storage, camera and location
 * permissions. Once they are granted it waits delayMillis (4 s) on the main handler, then opens
 * the guide when the first_open_sjxd flag, which defaults to true, is set, or otherwise asks the
 * server for an ad. An ad with an image URL opens AdvertisementActivity; a null image or a network
 * error goes to the login or main screen depending on islogin_sjxd. Pending delayed work is
 * removed in onDestroy.
 */
package com.calretix.sjxd.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.AdvertisementBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DefaultRationale;
import com.calretix.sjxd.util.PermissionSetting;
import com.calretix.sjxd.util.SPUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class StartActivity extends BaseActivity {
    @BindView(R.id.iv_start)
    ImageView mIvStart;
    @BindView(R.id.iv_anim)
    ImageView mIvAnim;
    private FragmentActivity activity;
    /**
     * Delay after permissions are granted before the next screen is chosen.
     */
    private long delayMillis = 4000;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main thread.
     */
    private Handler handler = new Handler();
    private DefaultRationale rationale;
    private PermissionSetting permissionSetting;

    private final String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};


    @Override
    protected int setLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        activity = this;
        rationale = new DefaultRationale();
        permissionSetting = new PermissionSetting(activity);

        requestPermissions(permissions);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
        mIvAnim.startAnimation(animation);
    }

    /**
     * 请求权限
     *
     * @param permissions
     */
    private void requestPermissions(String[] permissions) {
        // Nothing moves forward unless onGranted runs; on denial the screen stays here and offers
        // the settings page only for permissions denied with don't-ask-again.
        AndPermission.with(this)
                .rationale(rationale)
                .permission(permissions)
                //设置权限回调
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> list) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The default of true means a missing flag counts as a first
                                // launch, which returns before the ad check.
                                if (SPUtils.getBoolean(activity, "first_open_sjxd", true)) {
                                    //第一次打开
                                    goToGuide();
                                    return;
                                }

                                checkAdvertisement();
                            }
                        }, delayMillis);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> list) {
                        if (AndPermission.hasAlwaysDeniedPermission(activity, list)) {
                            permissionSetting.showSetting(list);
                        }
                    }
                })
                .start();
    }

    private void checkAdvertisement() {
        // A 200 with a null imageUrl enters main, a 200 with a URL shows the ad, other codes go to
        // baseCode without navigating, and network errors enter main.
        HttpManager.doCheckAd(activity, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);

                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    // The body is parsed twice: once for the common code, then into
                    // AdvertisementBean for its data.
                    AdvertisementBean advertisementBean = new Gson().fromJson(response.body(), AdvertisementBean.class);
                    AdvertisementBean.DataBean dataBean = advertisementBean.getData();
                    // Only null counts as no ad; an empty URL still opens AdvertisementActivity.
                    if (dataBean.getImageUrl() == null) {
                        enterMain();
                    } else {
                        showAdvertisement(dataBean);
                    }
                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                enterMain();
            }
        });
    }

    /**
     * 去到引导页
     */
    private void goToGuide() {
        // None of the routes here call finish, so this activity stays on the back stack.
        startActivity(new Intent(activity, GuideActivity.class));
    }

    /**
     * 未登录进入登录页面，已登录进入主页面
     */
    private void enterMain() {
        boolean islogin = SPUtils.getBoolean(activity, "islogin_sjxd", false);
        if (!islogin) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // Marks the origin as start for LoginActivity.
            intent.putExtra("from", "start");
            startActivity(intent);
        } else {
            startActivity(new Intent(activity, MainActivity.class));
        }
    }


    private void showAdvertisement(AdvertisementBean.DataBean dataBean) {
        // DataBean is passed as an Intent extra, so it must be Serializable or Parcelable.
        startActivity(new Intent(activity, AdvertisementActivity.class).putExtra("advertisementBean", dataBean));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed runnable so it cannot start another screen after this one is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }


}
