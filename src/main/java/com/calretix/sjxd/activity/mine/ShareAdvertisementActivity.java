/*
 * Shows five share posters in a cover-flow pager, each overlaid with the user's invite code and a
 * QR code, and lets the user save the selected poster to the gallery or send the share link
 * through WeChat. initData sizes the pager and requests the invite code; only a successful reply
 * fills the poster list and attaches CoverPagerAdapter, whose pages start showQrCode on worker
 * threads. The page listener keeps currentPage for the save button, and shareInfo gates the page
 * text, the QR codes and sharing.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.AppUrls;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.CommonBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DisplayUtil;
import com.calretix.sjxd.util.FileUtils;
import com.calretix.sjxd.util.QRCodeUtil;
import com.calretix.sjxd.util.StatusBarUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.util.Utils;
import com.calretix.sjxd.util.wxshare.WXShare;

import java.util.ArrayList;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PagerContainer;

public class ShareAdvertisementActivity extends BaseActivity {
    private Context context;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private ViewPager viewPager;
    @BindView(R.id.pager_container)
    PagerContainer mPagerContainer;
    @BindView(R.id.iv_top)
    ImageView mIvTop;

    private CoverPagerAdapter pagerAdapter;
    /**
     * Static, so every instance of this screen shares it; each successful reply clears and refills
     * it, and its size is the adapter's page count.
     */
    public static ArrayList<Integer> shareImageIds = new ArrayList<>();
    /**
     * Created with the activity, so it posts to that thread's looper; it is used to delay the
     * gallery save.
     */
    private Handler handler = new Handler();
    private int currentPage;
    private int posterHeight;
    /**
     * Null until loadInviteCode succeeds; its data value is the invite code.
     */
    private CommonBean shareInfo;

    @Override
    protected int setLayoutId() {
        StatusBarUtils.translucentStatusBar(this);
        return R.layout.activity_share_ad;
    }

    @Override
    protected void initData() {
        context = this;

        viewPager = mPagerContainer.getViewPager();

        // Side pages shrink by the 0.3 scale and are spaced by the banner margin dimension.
        new CoverFlow.Builder()
                .with(viewPager)
                .scale(0.3f)
                .pagerMargin(getResources().getDimensionPixelSize(R.dimen.size_banner_margin))
                .spaceSize(0f)
                .build();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The 120 dp removed equals the 60 dp side margins set below, so the pager is centred: if
        // 120 dp is 360 px on a 1080 px screen, the pager is 720 px wide and 400 dp tall.
        int viewPageWidth = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(context, 120);
        posterHeight = DisplayUtil.dip2px(context, 400);
        FrameLayout.LayoutParams viewPageLayoutParam = new FrameLayout.LayoutParams(viewPageWidth, posterHeight);
        viewPageLayoutParam.setMargins(DisplayUtil.dip2px(context, 60), 0, DisplayUtil.dip2px(context, 60), DisplayUtil.dip2px(context, 10));
        mViewpager.setLayoutParams(viewPageLayoutParam);
        // Runs last because its success handler sets the adapter on the pager configured above.
        loadInviteCode();
    }

    private void loadInviteCode() {
        HttpManager.getInviteCode(context, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    shareInfo = gson.fromJson(response.body(), CommonBean.class);
                    // Clearing first keeps repeated replies from stacking duplicate posters in the
                    // static list.
                    shareImageIds.clear();
                    shareImageIds.add(R.mipmap.share_haibao_1);
                    shareImageIds.add(R.mipmap.share_haibao_2);
                    shareImageIds.add(R.mipmap.share_haibao_3);
                    shareImageIds.add(R.mipmap.share_haibao_4);
                    shareImageIds.add(R.mipmap.share_haibao_5);
                    pagerAdapter = new CoverPagerAdapter();
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setClipChildren(false);
                    // A limit of 15 exceeds the five posters, so all pages stay instantiated with
                    // their QR codes while swiping.
                    viewPager.setOffscreenPageLimit(15);
                } else {
                    // On a non-200 code no adapter is set, and the carousel stays empty.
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
     * Each page is a freshly inflated view that is added to the container and returned as its own
     * key, which isViewFromObject matches by identity.
     */
    private class CoverPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cover, null);
            ImageView ivCover = view.findViewById(R.id.image_cover);
            ImageView ivQrCode = view.findViewById(R.id.iv_QRCode);
            TextView tvInviteCode = view.findViewById(R.id.tv_invite_code);
            if (shareInfo != null) {
                tvInviteCode.setText("邀请码" + shareInfo.getData());
            }
            // position indexes shareImageIds directly, so it must stay below getCount; FIT_XY
            // stretches the poster to fill the page.
            Drawable drawable = getResources().getDrawable(shareImageIds.get(position));
            ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
            ivCover.setImageDrawable(drawable);
            if (shareInfo != null) {
                // The QR payload is the share address followed by the invite code, which is the
                // same link the share button sends.
                showQrCode(AppUrls.HTTP_SHARE, shareInfo.getData(), ivQrCode);
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return shareImageIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Encodes baseUrl + data as a square QR bitmap off the main thread, then on the UI thread
     * resizes ivQRCode to match and shows it; the cast requires the image's parent to be a
     * LinearLayout. A null bitmap or a WriterException leaves the view as it was.
     */
    public void showQrCode(final String baseUrl, final String data, final ImageView ivQRCode) {
        try {
            final int thumbSize = DisplayUtil.dip2px(this.context, 80);

            new Thread(new Runnable() {
                public void run() {
                    try {
                        final Bitmap bitmap = QRCodeUtil.createQRCode(baseUrl + data, thumbSize);
                        if (bitmap != null) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivQRCode.getLayoutParams();
                                    params.height = thumbSize;
                                    params.width = thumbSize;
                                    ivQRCode.setLayoutParams(params);
                                    ivQRCode.setImageBitmap(bitmap);
                                }
                            });
                        }
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }

            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_saveImg, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_saveImg:
                // Nothing is saved if the pager has no child at the currentPage index.
                View v = mViewpager.getChildAt(currentPage);
                if (v != null) {
                    saveViewToGallery(v, handler);
                }
                break;
            case R.id.tv_share:
                if (shareInfo != null) {
                    // Without WeChat installed, the user is warned and sent to the WeChat site in
                    // a browser; with it, the link goes to a chat session.
                    if (Utils.isAppInstalled(context, "com.tencent.mm")) {
                        WXShare wxmoments = new WXShare(context);
                        wxmoments.shareUrl(SendMessageToWX.Req.WXSceneSession, context, AppUrls.HTTP_SHARE + shareInfo.getData(), "优品汇商城", "全球富硒产品供应链交易平台！");
                    } else {
                        ToastUtils.showLongToast(context, "手机未安装微信！");
                        Uri uri = Uri.parse("https://weixin.qq.com");
                        Intent intentdownload = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intentdownload);
                    }
                }
                break;
        }
    }

    /**
     * Builds the view's drawing cache, then after 100 ms on the given handler saves that bitmap to
     * the gallery under the name share; only a successful save shows the toast and frees the
     * cache.
     */
    public void saveViewToGallery(final View view, Handler handler) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = view.getDrawingCache();
                boolean result = FileUtils.saveImageToGallery(context, bitmap, "share");
                if (result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortToast(context, "图片已保存！");
                            view.destroyDrawingCache();
                        }
                    });
                }
            }
        }, 100);
    }
}
