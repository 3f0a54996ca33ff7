/*
 * Shows one product's detail page: an image banner, a fixed price, a row of service tags and a
 * large detail image, plus a bottom dialog for picking quantities before ordering. initData fills
 * the banner with image URLs loaded through the inner GlideImageLoader, then renders the price,
 * the detail image and the tags. Tapping the buy view opens the dialog, whose three counters edit
 * the fields amount, amount2 and deliveryCount. Its buy button closes this page and opens
 * ShopOrderConfirmActivity with the product id, buy type and amount. onResume and onPause start
 * and stop the banner's automatic scrolling.
 */
package com.calretix.sjxd.activity.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.GoodsSecondClassifyBean;
import com.calretix.sjxd.util.BitmapUtil;
import com.calretix.sjxd.util.DisplayUtil;
import com.calretix.sjxd.util.StatusBarUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SirendingzhiGoodsDetailActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.goods_detail_banner)
    Banner mGoodsDetailBanner;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_kuaidi)
    TextView mTvKuaidi;
    @BindView(R.id.tv_xiaoliang)
    TextView mTvXiaoliang;
    @BindView(R.id.tv_chandi)
    TextView mTvChandi;
    @BindView(R.id.ll_youshi)
    LinearLayout mLlYoushi;
    @BindView(R.id.ll_detail)
    LinearLayout mLlDetail;

    /**
     * Set to this in initData; the tag views, Glide requests and the dialog all use it, so they
     * depend on initData having run first.
     */
    private Context context;
    /**
     * Read from the launching intent's productId extra and passed on unchanged to the order
     * screen; it is null if the extra was absent.
     */
    private String productId;
    private int buyType = 1;
    /**
     * Each counter starts at 1, and the dialog's minus buttons never take it below 1. The values
     * persist between dialog openings because they are fields, not dialog state.
     */
    private int amount=1;
    private int amount2=1;
    private int deliveryCount=1;
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Fixed at 168, so the price line always reads ¥ 168.00.
     */
    private BigDecimal price=new BigDecimal("168");
    private ArrayList<GoodsSecondClassifyBean> goodsList=new ArrayList<>();
    private ArrayList<String> serviceTags=new ArrayList<>();

    /**
     * Makes the status bar translucent as a side effect before returning the layout resource.
     */
    @Override
    protected int setLayoutId() {
        StatusBarUtils.translucentStatusBar(this);//透明状态栏
        return R.layout.activity_srdz_goods_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // SirendingzhiGoodsDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        context = this;
        productId=getIntent().getStringExtra("productId");
        // Style, loader and image list are set before start(), which builds the banner's pages
        // from them.
        mGoodsDetailBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mGoodsDetailBanner.setImageLoader(new GlideImageLoader());
        bannerImages.add("http://img.zjolcdn.com/pic/0/07/47/56/7475688_319677.jpg");
        bannerImages.add("http://img.zjolcdn.com/pic/0/07/47/56/7475688_319677.jpg");
        bannerImages.add("http://img.zjolcdn.com/pic/0/07/47/56/7475688_319677.jpg");
        mGoodsDetailBanner.setImages(bannerImages);
        mGoodsDetailBanner.start();
        // Banner taps are received but do nothing.
        mGoodsDetailBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        loadPriceAndDetail();
        addServiceTags();
    }

    /**
     * Refills the tag list, then appends one TextView per tag to mLlYoushi in list order. Each tag
     * has a check-mark drawable on its left and padding of 5 dp left and right and 3 dp top and
     * bottom, converted to pixels with DisplayUtil.dip2px.
     */
    private void addServiceTags(){
        serviceTags.clear();
        serviceTags.add("富硒食品");
        serviceTags.add("产地直供");
        serviceTags.add("正品保证");

        for (String tag : serviceTags) {
            TextView tv = new TextView(context);
            tv.setText(tag);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 3), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 3));
            tv.setTextColor(getResources().getColor(R.color.colorBlackSix));
            tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gouxuan), null, null, null);
            tv.setCompoundDrawablePadding(DisplayUtil.dip2px(context, 5));
            mLlYoushi.addView(tv);
        }
    }

    //加载价格和详情
    private void loadPriceAndDetail() {
        // setScale(2, ROUND_HALF_UP) pads or rounds to two decimals, and toPlainString avoids
        // exponent form. For example, 168 prints as ¥ 168.00 and 12.345 would print as ¥ 12.35.
        mTvPrice.setText("¥ " + price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        // Decodes a drawable resource as a Bitmap, bypassing Glide's memory cache, and hands it
        // with mLlDetail to BitmapUtil.setBigBitmapToImg once ready. Loading is asynchronous, so
        // the detail area fills in after initData has returned.
        Glide.with(context)
                .load(R.mipmap.xi_jieshao)
                .asBitmap()
                .skipMemoryCache(true)// 不使用内存缓存
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        showDetailBitmap(resource, glideAnimation);
                    }

                    public void showDetailBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapUtil.setBigBitmapToImg(context, mLlDetail, resource);
                    }
                });
    }

     /*
     * 自定义一个图片加载器
     * */

    public class GlideImageLoader extends ImageLoader {
        /**
         * Called by the banner for each image. The path must be a String and the view an
         * ImageView; otherwise the casts throw ClassCastException.
         */
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object url, final ImageView imageView) {
            // CENTER_CROP scales the image to fill the page and crops whichever side overflows.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load((String) url)
                    .into(imageView);
        }
    }

    /**
     * Each call builds a new dialog from dialog_srdz_buy, anchored to the bottom of the window at
     * full width and content height; tapping outside it cancels it.
     */
    private void showBuyDialog() {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_srdz_buy, null));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextView title=dialog.findViewById(R.id.tv_goods_title1);
        TextView subtract=dialog.findViewById(R.id.tv_subtract);
        final TextView amountText=dialog.findViewById(R.id.tv_goods_amount);
        TextView add=dialog.findViewById(R.id.tv_add);

        TextView title2=dialog.findViewById(R.id.tv_goods_title2);
        TextView subtract2=dialog.findViewById(R.id.tv_subtract2);
        final TextView amountText2=dialog.findViewById(R.id.tv_goods_amount2);
        TextView add2=dialog.findViewById(R.id.tv_add2);

        TextView title3=dialog.findViewById(R.id.tv_peisong_title);
        TextView subtract3=dialog.findViewById(R.id.tv_subtract3);
        final TextView amountText3=dialog.findViewById(R.id.tv_peisong_time);
        TextView add3=dialog.findViewById(R.id.tv_add3);

        TextView buy=dialog.findViewById(R.id.tv_srdz_buy);
        // Counters show the values left from the previous opening rather than being reset to 1.
        amountText.setText(""+amount);
        amountText2.setText(""+amount2);
        amountText3.setText(""+deliveryCount);

        subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decrement stops at 1: from 3 it goes to 2, while from 1 the test 1-1==0
                // holds and the value stays 1.
                amount = amount-1 ==0?1:amount-1;
                amountText.setText(""+amount);
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The increment has no upper limit.
                amount +=1;
                amountText.setText(""+amount);
            }
        });

        subtract2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount2 = amount2-1 ==0?1:amount2-1;
                amountText2.setText(""+amount2);
            }
        });

        add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount2 +=1;
                amountText2.setText(""+amount2);
            }
        });

        subtract3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryCount = deliveryCount-1 ==0?1:deliveryCount-1;
                amountText3.setText(""+deliveryCount);
            }
        });

        add3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryCount +=1;
                amountText3.setText(""+deliveryCount);
            }
        });


        // Dismisses the dialog and finishes this page before starting the order screen. The extras
        // carry productId, amount and buyType, which stays 1 because nothing here changes it.
        buy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dialog.dismiss();
                finish();
                startActivity(new Intent(context,ShopOrderConfirmActivity.class)
                        .putExtra("productId",productId)
                        .putExtra("buyType",buyType)
                        .putExtra("amount",amount));
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The binding's unbind sets this field to null, so the check avoids a NullPointerException
        // if the activity resumes or pauses after that.
        if (mGoodsDetailBanner != null)
            mGoodsDetailBanner.startAutoPlay();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGoodsDetailBanner != null)
            mGoodsDetailBanner.stopAutoPlay();
    }


    /**
     * Both header images close the page; only tv_buy opens the purchase dialog.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                finish();
                break;
            case R.id.tv_buy:
                showBuyDialog();
                break;
        }
    }
}
