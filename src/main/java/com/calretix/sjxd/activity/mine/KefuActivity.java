/*
 * Shows a static contact page: a large image is placed into a container, and two text views hold
 * contact IDs that the user can copy. initData loads the image through Glide and passes the
 * decoded bitmap to BitmapUtil. onViewClicked is wired up by the ButterKnife binding made in
 * onCreate, and it routes the back button and the two copy buttons. After copying, the first copy
 * button also tries to open an external app by its package name; the second button only copies.
 */
package com.calretix.sjxd.activity.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.util.Utils;

/**
 * 在线客服
 */
public class KefuActivity extends BaseActivity {

    @BindView(R.id.pic)
    LinearLayout mPic;
    @BindView(R.id.tv_weChat1)
    TextView mTvWeChat1;
    @BindView(R.id.tv_weChat2)
    TextView mTvWeChat2;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;

    /**
     * Set in initData, and read by the image callback and the click handler, so both depend on
     * initData having run first.
     */
    private Context context;

    @Override
    protected int setLayoutId() {
        // Makes the status bar translucent as a side step of supplying the layout id.
        StatusBarUtils.translucentStatusBar(this);
        return R.layout.activity_kefu;
    }

    @Override
    protected void initData() {
        context = this;
        // skipMemoryCache(true) keeps this bitmap out of Glide's memory cache. A SimpleTarget
        // receives the decoded bitmap because the destination is a LinearLayout, not an ImageView.
        Glide.with(context).load(R.mipmap.kefujieshao).asBitmap().skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                showBigBitmap(resource, transition);
            }

            private void showBigBitmap(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                // BitmapUtil decides how the bitmap is attached to mPic.
                BitmapUtil.setBigBitmapToImg(context, mPic, resource);
            }
        });

    }

    @OnClick({R.id.iv_left, R.id.tv_copy1, R.id.tv_copy2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_copy1:
                copyToClipboard(mTvWeChat1.getText().toString().trim());
                // The copy runs before the install check, so the text is on the clipboard even
                // when the toast says the app is missing.
                if (Utils.isAppInstalled(context, "com.tencent.mm")) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    Intent newIntent = new Intent(Intent.ACTION_MAIN);
                    newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Builds a fresh MAIN/LAUNCHER intent with NEW_TASK and takes only the
                    // component from the package manager's launch intent.
                    newIntent.setComponent(launchIntent.getComponent());
                    startActivity(newIntent);
                } else {
                    ToastUtils.showLongToast(context, "微信未安装！");
                }
                break;
            case R.id.tv_copy2:
                copyToClipboard(mTvWeChat2.getText().toString().trim());
                break;
        }
    }

    public void copyToClipboard(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Replaces whatever is on the clipboard with this plain text, then confirms with a short
        // toast.
        cmb.setText(content);
        ToastUtils.showShortToast(this, "内容已成功复制到剪切板！");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
