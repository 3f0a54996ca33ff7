/*
 * Shows the shopping-notes screen. setLayoutId supplies the layout. initData sets the title, loads
 * the gouwuxuzhi drawable as a bitmap with Glide and hands it to BitmapUtil to fill the pic
 * container. Tapping the back area closes the activity. initData relies on the @BindView fields
 * having been filled by the generated binding before it runs.
 */
package com.calretix.sjxd.activity.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.util.BitmapUtil;

/**
 * 购物须知
 */
public class BuyingInstructionsActivity extends BaseActivity {

    /**
     * Set to the activity itself in initData and captured by the Glide callback for the BitmapUtil
     * call.
     */
    private Context context;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.pic)
    LinearLayout mPic;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_buying_introduction;
    }

    @Override
    protected void initData() {
        context = this;
        mTvTitle.setText("购物须知");

        // The image is large, so it is split into the container instead of one ImageView
        Glide.with(context).load(R.drawable.gouwuxuzhi).asBitmap().skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                setPicBitmap(resource, glideAnimation);
            }

            private void setPicBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapUtil.setBigBitmapToImg(context, mPic, resource);
            }
        });
    }

    @OnClick(R.id.rl_left)
    public void onViewClicked(View view) {
        // The generated binding forwards only rl_left clicks here, so the single case covers every
        // click this method receives from it.
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
