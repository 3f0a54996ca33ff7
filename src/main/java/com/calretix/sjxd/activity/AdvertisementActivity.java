/*
 * Shows a full-screen ad image passed in through the intent and counts down on a label. It then
 * opens LoginActivity (marked "start") or MainActivity, depending on a stored login flag.
 * Navigation starts either from the skip button or from the timer's tick once the count drops
 * below 2. Each of these paths cancels and nulls the timer before it navigates. Tapping the image
 * opens its link in a browser when the ad allows it.
 */
package com.calretix.sjxd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.AdvertisementBean;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.StatusBarUtils;

public class AdvertisementActivity extends BaseActivity {

    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.tv_time)
    TextView mTvTime;


    private FragmentActivity activity;
    //广告倒计时
    private AdSkipTimer skipTimer;
    /**
     * Ad data read from the "advertisementBean" extra in initData; it supplies both the image URL
     * and the click-through link.
     */
    private AdvertisementBean.DataBean adBean;

    @Override
    protected int setLayoutId() {
        StatusBarUtils.translucentStatusBar(this);
        return R.layout.activity_advertisement;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        this.activity = this;
        // The extra 50 ms keeps the first tick's value just above 5000. Integer division then
        // gives 5, so the label starts at 4s rather than 3s.
        skipTimer = new AdSkipTimer(5 * 1000 + 50, 1000);
        skipTimer.start();
        Intent intent = getIntent();
        adBean = (AdvertisementBean.DataBean) intent.getSerializableExtra("advertisementBean");
        // error() shows the bundled ad drawable when the URL fails to load.
        Glide.with(activity).load(adBean.getImageUrl())
                .error(R.drawable.ad)
                .into(mIvAd);
    }

    //跳转界面
    private void jumpToNextPage() {
        // The stored login flag, false when it is absent, decides which screen opens next.
        boolean islogin = SPUtils.getBoolean(activity, "islogin_sjxd", false);
        if (!islogin) {
            //未登录
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("from", "start");
            startActivity(intent);
        } else {
            startActivity(new Intent(activity, MainActivity.class));
        }
        // Finishing removes the ad from the back stack, so pressing back on the next screen does
        // not return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);

        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }

    }

    //返回键不处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // The back key never reaches super.onKeyDown and returns false, so the framework's back
        // handling is not started from here. Other keys keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK)
            handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    @OnClick({R.id.iv_ad, R.id.btn_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                String linkUrl = adBean.getLinkUrl();
                // Click-through happens only when the status is 1 and the link is non-empty and
                // contains "http"; in every other case the tap does nothing.
                if (adBean.getStatus() == 1) {
                    //如果跳转链接，就进行跳转
                    if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("http")) {
                        Uri content_url = Uri.parse(linkUrl);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_skip:
                // Cancelling before navigating stops a pending tick from also calling
                // jumpToNextPage.
                if (skipTimer != null) {
                    skipTimer.cancel();
                    skipTimer = null;
                }
                jumpToNextPage();
                break;
        }
    }

    //广告倒计时
    private class AdSkipTimer extends CountDownTimer {
        AdSkipTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The field is checked because a tick may arrive after the binding has cleared it.
            if (mTvTime != null) {
                // With the 5050 ms timer, ticks near 5050, 4050, 3050 and 2050 ms give 4, 3, 2 and
                // 1. At 1 the value is below 2, so the timer is cancelled and the next page opens,
                // about three seconds after the start.
                int second = (int) millisUntilFinished / 1000 - 1;
                mTvTime.setText(second + "s");
                if (second < 2) {
                    if (skipTimer != null) {
                        skipTimer.cancel();
                        skipTimer = null;
                        jumpToNextPage();
                    }
                }
            }
        }
    }

}
