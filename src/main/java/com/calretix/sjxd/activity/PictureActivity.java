/*
 * Shows one large image chosen by the "type" intent extra, with a back button. Glide decodes the
 * chosen resource as a bitmap, and the result goes to BitmapUtil.setBigBitmapToImg together with
 * the mPic container.
 */
package com.calretix.sjxd.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.util.BitmapUtil;
import com.calretix.sjxd.util.StatusBarUtils;

public class PictureActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.pic)
    LinearLayout mPic;

    private Context context;

    @Override
    protected int setLayoutId() {
        // Makes the status bar translucent before the layout id is returned.
        StatusBarUtils.translucentStatusBar(this);
        return R.layout.activity_pic;
    }

    @Override
    protected void initData() {
        context = this;
        // A boxed Integer so it can go straight to Glide's load. Every switch branch assigns it.
        Integer resId = 0;
        int index = getIntent().getIntExtra("type", 0);
        // Types 0 to 4, 8 and 9 each have their own image. Any other value, such as 5, falls
        // through to the empty-data image.
        switch (index) {
            case 0:
                resId = R.mipmap.xi_jieshao;
                break;
            case 1:
                resId = R.mipmap.xi_gongxiao_1;
                break;
            case 2:
                resId = R.mipmap.xi_gongxiao_2;
                break;
            case 3:
                resId = R.mipmap.xi_gongxiao_3;
                break;
            case 4:
                resId = R.mipmap.xi_gongxiao_4;
                break;
            case 8:
                resId = R.mipmap.zszx;
                break;
            case 9:
                resId = R.drawable.kefu;
                break;
            default:
                resId = R.mipmap.empty_data;
                break;
        }
        // skipMemoryCache keeps this bitmap out of Glide's in-memory cache, so each visit decodes
        // it again.
        Glide.with(context).load(resId).asBitmap().skipMemoryCache(true).into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, GlideAnimation animation) {
                // The raw SimpleTarget passes an Object. asBitmap() above is what makes the cast
                // to Bitmap hold.
                showBitmap((Bitmap) resource, animation);
            }
            public void showBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                BitmapUtil.setBigBitmapToImg(context, mPic, bitmap);
            }
        });
    }

    /**
     * Only the back icon is wired, and tapping it closes the screen.
     */
    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the field and the click handler once super.onCreate has returned.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
