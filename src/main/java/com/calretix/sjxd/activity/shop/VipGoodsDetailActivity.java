/*
 * Shows one member-shop product passed in through the Intent: its name, price, sales, service
 * tags, an image banner and a web page of details, plus a bottom sheet for choosing a
 * specification before ordering. The sheet has two levels. The main specs come from the product's
 * first attribute. Each main-spec choice fetches a list of SKUs from the server, which fills the
 * second level. The chosen main name, the chosen SKU and its spec text live in activity fields.
 * Confirming packs them into a CartEntity and opens VipGoodsConfirmActivity.
 */
package com.calretix.sjxd.activity.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.AppUrls;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.CartEntity;
import com.calretix.sjxd.bean.GoodsClassifyBean;
import com.calretix.sjxd.bean.GoodsSecondClassifyBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.bean.ShopGoodsDetailBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DisplayUtil;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.StatusBarUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;
import com.calretix.sjxd.view.SkuFlowLayout;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城商品详情
 */
public class VipGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_name)
    TextView mTvName;//        商品名称
    @BindView(R.id.tv_price)
    TextView mTvPrice;//        商品价格
    @BindView(R.id.tv_xiaoliang)
    TextView mTvXiaoliang;//        商品销量
    @BindView(R.id.ll_youshi)
    LinearLayout mLlYoushi;//        商品优势
    @BindView(R.id.goods_detail_banner)
    Banner mGoodsDetailBanner;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    private Context mContext;
    /**
     * Product received from the Intent; everything on the page and in the sheet is read from it,
     * so it must be non-null once initData has run.
     */
    private ProductBean.DataBean.ListBean mProduct;
    /**
     * Quantity shown in the sheet. It starts at 1, the minus button never takes it below 1, and
     * the plus button only shows a toast, so it stays at 1.
     */
    private int mBuyCount = 1;
    /**
     * Banner image URLs from the product's comma-separated album list, with empty pieces dropped.
     */
    private List<String> mBannerImages = new ArrayList<>();
    /**
     * SKUs returned for the current main spec. It is emptied whenever the main spec changes, and
     * the confirm button checks this list.
     */
    private ArrayList<GoodsSecondClassifyBean> mSecondClassifyList = new ArrayList<>();
    /**
     * Main-spec options in the same order as the child views of mSkuFirstLayout, so a list index
     * doubles as a child index.
     */
    private ArrayList<GoodsClassifyBean> mFirstClassifyList = new ArrayList<>();
    private ArrayList<String> mServiceTags = new ArrayList<>();
    /**
     * SKU whose price, stock, image, points and stock id go into the order. It is kept across
     * openings of the sheet and is null only until the first SKU response arrives.
     */
    private ShopGoodsDetailBean.DataBean mSelectedSku;
    /**
     * Cleared on every main-spec click, then set from the default or clicked SKU.
     */
    private String mSelectedSp = "";//记录次规格
    private String mSelectedFirstName = "";//记录主规格
    @BindView(R.id.web_detail)
    WebView mWebDetail;

    @Override
    protected int setLayoutId() {
        // Runs before the layout id is handed back, so the status bar is already transparent when
        // the content is laid out.
        StatusBarUtils.translucentStatusBar(this);//设置 状态为 透明
        return R.layout.activity_vip_goods_detail;
    }

    @Override
    protected void initData() {
        mContext = this;
        // The extra must be stored under the key "product". A missing one leaves mProduct null,
        // and fillProductInfo then fails on its first read.
        mProduct = (ProductBean.DataBean.ListBean) getIntent().getSerializableExtra("product");
        setupWebView();
        fillProductInfo();
        initServiceTags();
    }

    private void setupWebView() {
        WebSettings webSettings = mWebDetail.getSettings();
        // JavaScript and DOM storage are turned on so that scripted detail pages can run inside
        // the view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        // 设置UA标记区别电脑端还是手机端
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:54.0) Gecko/20100101 Firefox/54.0");
        //加载图片
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebDetail.setWebChromeClient(new WebChromeClient());
        // Custom client so that links tapped in the detail page open in this same WebView.
        mWebDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (mWebDetail != null) {
                    // Loads every requested URL in place. Returning true tells the WebView that
                    // the app has handled the navigation itself.
                    mWebDetail.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
    }

    /**
     * 初始化 服务标签：商品分类名、【产地直供】【正品保证】
     */
    private void initServiceTags() {
        mServiceTags.clear();
        // The category name comes first, followed by two fixed labels, so three tags are always
        // added.
        mServiceTags.add(mProduct.getProductCategoryName());
        mServiceTags.add("产地直供");
        mServiceTags.add("正品保证");

        for (String s : mServiceTags) {
            TextView tvTag = new TextView(mContext);
            tvTag.setText(s);
            tvTag.setTextSize(13);
            tvTag.setGravity(Gravity.CENTER_VERTICAL);
            // Padding is given in dp and converted to pixels: 5 dp on the left and right, 3 dp on
            // the top and bottom.
            tvTag.setPadding(DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 3), DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 3));
            tvTag.setTextColor(getResources().getColor(R.color.colorBlackSix));
            tvTag.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_gou), null, null, null);
            tvTag.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 5));
            // Tags are appended without clearing mLlYoushi first, so this is meant to run once per
            // activity.
            mLlYoushi.addView(tvTag);
        }

    }

    /**
     * Both layouts are looked up again each time a sheet is built, so they always point into the
     * dialog currently on screen.
     */
    SkuFlowLayout mSkuSecondLayout;
    SkuFlowLayout mSkuFirstLayout;

    /**
     * Builds the main-spec chips from the first attribute and selects the first one. It then
     * requests SKUs for that choice and wires chip clicks to load SKUs for the chip that was
     * tapped.
     */
    private void initSkuDialog(final Dialog dialog) {
        TextView tvGoodsTitle = (TextView) dialog.findViewById(R.id.tv_goods_title);
        mSkuSecondLayout = (SkuFlowLayout) dialog.findViewById(R.id.skuFlowLayout_second);
        mSkuFirstLayout = (SkuFlowLayout) dialog.findViewById(R.id.skuFlowLayout_first);
        mFirstClassifyList.clear();
        mSecondClassifyList.clear();
        List<ProductBean.DataBean.ListBean.AttrValueListBean> attrValueList = this.mProduct.getAttrValueList();
        // Only the first attribute entry is used. With an empty list, no chips and no request are
        // made, but the click listener is still set.
        if (attrValueList.size() > 0) {
            String value = attrValueList.get(0).getValue();
            if (value != null && !TextUtils.isEmpty(value)) {
                tvGoodsTitle.setText(attrValueList.get(0).getName());//规格分类标题 改为属性名
                // For example, "red,blue,,green" gives three options: the empty piece is skipped,
                // and only the index-0 item is created checked.
                String[] values = value.split(",");
                for (int i = 0; i < values.length; i++) {
                    if (!TextUtils.isEmpty(values[i])) {
                        //设置第一个标签选中
                        GoodsClassifyBean firstClassifyBean = new GoodsClassifyBean(1, i == 0, values[i]);
                        mFirstClassifyList.add(firstClassifyBean);
                    }
                }
            }
            mSkuFirstLayout.removeAllViews();
            if (mFirstClassifyList.size() > 0) {
                for (GoodsClassifyBean firstClassifyBean : mFirstClassifyList) {
                    TextView view = new TextView(mContext);
                    //设置主规格
                    view.setTextSize(13);
                    view.setText(firstClassifyBean.getName());
                    view.setPadding(DisplayUtil.dip2px(mContext, 15), DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 15), DisplayUtil.dip2px(mContext, 5));
                    view.setTextColor(firstClassifyBean.isChecked() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorBlackThree));
                    view.setBackgroundResource(firstClassifyBean.isChecked() ? R.drawable.shape_bg_button_nor : R.drawable.shape_kuang_gray);
                    mSkuFirstLayout.addView(view);
                }
                // The default main spec is the first list entry, matching the chip that was
                // created checked.
                mSelectedFirstName = mFirstClassifyList.get(0).getName();
                // The SKU request is asynchronous, so the second level stays empty until the
                // response is handled.
                loadProductDetail(dialog, 0);
            }
        }

        mSkuFirstLayout.setOnItemClickListener(new SkuFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mSelectedFirstName = mFirstClassifyList.get(position).getName();
                // The old SKU spec and list are dropped before the new request. Until the new
                // response arrives, confirming does nothing and no stale SKU text can be sent.
                mSelectedSp = "";
                mSecondClassifyList.clear();
                loadProductDetail(dialog, position);
                updateFirstClassifyChecked(position);//更新固定文本框选中状态
            }
        });
    }

    /**
     * Fetches the SKUs for the product id and the main-spec name at position. A response with code
     * 200 rebuilds mSecondClassifyList with its first SKU checked and redraws the second level.
     * Any other code goes to baseCode. Errors only reach the superclass.
     */
    private void loadProductDetail(final Dialog dialog, int position) {
        HttpManager.getProductDetailData(mContext, mProduct.getId(), mFirstClassifyList.get(position).getName(), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());

                // The body is parsed twice: first for the common code and message, then in full as
                // ShopGoodsDetailBean.
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    ShopGoodsDetailBean shopGoodsDetailBean = gson.fromJson(response.body(), ShopGoodsDetailBean.class);
                    if (shopGoodsDetailBean != null) {
                        List<ShopGoodsDetailBean.DataBean> data = shopGoodsDetailBean.getData();
                        if (data != null && data.size() > 0) {
                            mSecondClassifyList.clear();
                            // Both the list and the chip views are cleared, so SKUs from an
                            // earlier main spec never stay next to the new ones.
                            mSkuSecondLayout.removeAllViews();
                            if (data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    ShopGoodsDetailBean.DataBean dataBean = data.get(i);
                                    // Only index 0 starts checked, which matches the default SKU
                                    // picked in fillSecondClassify.
                                    GoodsSecondClassifyBean goodsSecondClassifyBean = new GoodsSecondClassifyBean(i == 0, dataBean);
                                    mSecondClassifyList.add(goodsSecondClassifyBean);
                                }
                                fillSecondClassify(dialog);
                            }
                        }
                    }
                } else {
                    baseCode(mContext, parseBean.getCode(), parseBean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    /**
     * 更新第1规格分类  每次点击主规格  更新显示
     */
    public void updateFirstClassifyChecked(int selectedIndex) {
        // Walks the list and its matching chip views together. The tapped index gets the filled
        // white-text style and every other chip gets the gray outline, so exactly one chip is
        // marked.
        for (int i = 0; i < mFirstClassifyList.size(); i++) {//更新规格选中状态
            GoodsClassifyBean firstClassifyBean = mFirstClassifyList.get(i);
            // Relies on child i having been built from list entry i in initSkuDialog.
            TextView view = (TextView) mSkuFirstLayout.getChildAt(i);
            if (i == selectedIndex) {
                firstClassifyBean.setChecked(true);
                view.setTextColor(getResources().getColor(R.color.white));
                view.setBackgroundResource(R.drawable.shape_bg_button_nor);

            } else {
                firstClassifyBean.setChecked(false);
                view.setTextColor(getResources().getColor(R.color.colorBlackThree));
                view.setBackgroundResource(R.drawable.shape_kuang_gray);
            }
        }
    }

    /**
     * Adds a chip for each SKU that has spec text and makes the first SKU the default selection.
     * It shows that SKU's image, stock, sales and price, and hooks chip clicks to switch the
     * selection.
     */
    private void fillSecondClassify(final Dialog dialog) {
        TextView textView = (TextView) dialog.findViewById(R.id.tv_second_classify);
        for (GoodsSecondClassifyBean goodsSecondClassifyBean : mSecondClassifyList) {
            String sp = goodsSecondClassifyBean.getDataBean().getSp();
            // SKUs without spec text get no chip, so chip positions can differ from list indexes.
            // That is why each chip carries its bean as a tag.
            if (sp != null && !TextUtils.isEmpty(sp)) {
                // The section heading is set only when at least one SKU has spec text.
                textView.setText("规格");
                TextView view = new TextView(mContext);
                //设置第二规格
                view.setTextSize(13);
                view.setText(goodsSecondClassifyBean.getDataBean().getSp());
                view.setTag(goodsSecondClassifyBean);
                view.setPadding(DisplayUtil.dip2px(mContext, 15), DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 15), DisplayUtil.dip2px(mContext, 5));
                view.setTextColor(goodsSecondClassifyBean.isChecked() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorBlackThree));
                view.setBackgroundResource(goodsSecondClassifyBean.isChecked() ? R.drawable.shape_bg_button_nor : R.drawable.shape_kuang_gray);
                mSkuSecondLayout.addView(view);
            }
        }
        if (mSecondClassifyList.size() > 0) {//设置默认 dialog的内容
            // The default is the first list entry even when it has no chip of its own.
            mSelectedSku = mSecondClassifyList.get(0).getDataBean();
            mSelectedSp = mSelectedSku.getSp();
            ImageView iv_goods_dialog = (ImageView) dialog.findViewById(R.id.iv_goods_dialog);
            Glide.with(mContext).load(mSelectedSku.getPic()).into(iv_goods_dialog);
            ((TextView) dialog.findViewById(R.id.tv_goods_content_dialog)).setText("库存：" + mSelectedSku.getStock() + "    " + "销量：" + mSelectedSku.getSale());

            int integral = mSelectedSku.getIntegral();
            String pricePoint = "";//单价：¥5.33 + 20积分
            if (integral == 0) {
                pricePoint = "";
            } else {
                // Points are added to the price text only when non-zero. For example, price 5.33
                // with 20 points reads "单价：¥ 5.33  +  20积分".
                pricePoint = "  +  " + integral + "积分";
            }
            TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_price);
            // Rounds half-up to two decimals, so 5.335 shows as "5.34" and 5 shows as "5.00".
            String format = mSelectedSku.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            tvPrice.setText("单价：¥ " + format + pricePoint);

        }
        mSkuSecondLayout.setOnItemClickListener(new SkuFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The SKU is read from the tapped chip's tag rather than from mSecondClassifyList,
                // because chip positions skip SKUs with no spec text.
                mSelectedSku = ((GoodsSecondClassifyBean) mSkuSecondLayout.getChildAt(position).getTag()).getDataBean();
                mSelectedSp = mSelectedSku.getSp();

                ImageView iv_goods_dialog = (ImageView) dialog.findViewById(R.id.iv_goods_dialog);
                Glide.with(mContext).load(mSelectedSku.getPic()).into(iv_goods_dialog);
                ((TextView) dialog.findViewById(R.id.tv_goods_content_dialog)).setText("库存：" + mSelectedSku.getStock() + "    " + "销量：" + mSelectedSku.getSale());
                int integral = mSelectedSku.getIntegral();
                String pricePoint = "";//单价：¥5.33 + 20积分
                if (integral == 0) {
                    pricePoint = "";
                } else {
                    pricePoint = "  +  " + integral + "积分";
                }
                TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_price);
                String format = mSelectedSku.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                tvPrice.setText("单价：¥ " + format + pricePoint);


                // The sheet's content is updated before the chip styles, but both happen within
                // the same click.
                updateSecondClassifyChecked(position);
            }
        });
    }

    /**
     * 更新第2规格分类  每次点击次规格  更新显示
     */
    public void updateSecondClassifyChecked(int selectedIndex) {
        // Iterates over the chips, not the list, because the number of chips can be smaller than
        // the number of SKUs.
        for (int i = 0; i < mSkuSecondLayout.getChildCount(); i++) {//更新规格选中状态
            GoodsSecondClassifyBean goodsSecondClassifyBean = (GoodsSecondClassifyBean) mSkuSecondLayout.getChildAt(i).getTag();
            TextView view = (TextView) mSkuSecondLayout.getChildAt(i);
            if (i == selectedIndex) {
                goodsSecondClassifyBean.setChecked(true);
                view.setTextColor(getResources().getColor(R.color.white));
                view.setBackgroundResource(R.drawable.shape_bg_button_nor);

            } else {
                goodsSecondClassifyBean.setChecked(false);
                view.setTextColor(getResources().getColor(R.color.colorBlackThree));
                view.setBackgroundResource(R.drawable.shape_kuang_gray);
            }
        }
    }

    /**
     * 填充商品信息
     */
    private void fillProductInfo() {
        // Fills the header from the Intent product, starts loading the detail page for its id and,
        // when album images exist, starts the banner.
        mTvName.setText(mProduct.getName() + " " + mProduct.getSubTitle());
        String format = mProduct.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        mTvPrice.setText("¥ " + format);
        mTvXiaoliang.setText("销量： " + mProduct.getSale());
        // The detail page URL is the fixed base followed by the product id.
        String url = AppUrls.HTTP_PRODUCT_DETAIL + mProduct.getId();
        mWebDetail.loadUrl(url);

        //滚动商品图片
        String albumPics = mProduct.getAlbumPics();
        // With no album string the banner is never configured or started.
        if (!TextUtils.isEmpty(albumPics)) {
            String[] split = albumPics.split(",");
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    mBannerImages.add(split[i]);
                }
            }
            mGoodsDetailBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);//设置banner样式
            mGoodsDetailBanner.setImageLoader(new GlideImageLoader());//设置图片加载器
            mGoodsDetailBanner.setImages(mBannerImages);//设置图片集合
            mGoodsDetailBanner.start();//banner设置方法全部调用完毕时最后调用
        }
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Banner paths are the String URLs from mBannerImages, so the cast holds for this
            // banner.
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    /**
     * 底部购买栏
     */
    private void showBuyDialog() {
        // Builds a full-width bottom sheet, fills its spec chips and fallback product info, and
        // wires the quantity and confirm buttons. Confirming needs a loaded SKU list.
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);//点击外部 取消dialog
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_buy, null);
        dialog.setContentView(view);
        //设置 dialog属性。是否 宽撑满，外边距有无等、、、、、、
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//设置dialog底部弹出
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // Full width with height wrapping its content makes the dialog sit across the bottom edge.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;                            //宽度撑满屏幕
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;                                     //高度设置为内容的
        dialogWindow.setAttributes(p);     //设置生效
        // Starts the asynchronous SKU request. The sheet's price and stock are overwritten again
        // when the response arrives.
        initSkuDialog(dialog);

        ImageView ivGoods = (ImageView) dialog.findViewById(R.id.iv_goods_dialog);
        TextView tvSubtract = (TextView) dialog.findViewById(R.id.tv_subtract);
        final TextView tvAmount = (TextView) dialog.findViewById(R.id.tv_goods_amount);
        TextView tvAdd = (TextView) dialog.findViewById(R.id.tv_add);
        TextView tvAddCart = (TextView) dialog.findViewById(R.id.tv_add_cart);
        final TextView tvConfirmOrder = (TextView) dialog.findViewById(R.id.tv_dialog_buy);

        // Only direct purchase is offered here; the add-to-cart button is hidden.
        tvAddCart.setVisibility(View.GONE);
        // setOnClickListener keeps only the last listener, so the NoDoubleClickListener set
        // further down is the one that handles the click.
        tvConfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From 3, a tap gives 2. From 1, the result would be 0, so it stays 1.
                mBuyCount = mBuyCount - 1 == 0 ? 1 : mBuyCount - 1;
                tvAmount.setText(mBuyCount + "");
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showLongToast(mContext, "套餐商品只能购买1份");
            }
        });
        // Until any SKU has been loaded, the sheet shows the product's own image, stock, sales,
        // points and price.
        if (mSelectedSku == null) {
            Glide.with(mContext).load(mProduct.getPic()).into(ivGoods);
            ((TextView) dialog.findViewById(R.id.tv_goods_content_dialog)).setText("库存：" + mProduct.getStock() + "    " + "销量：" + mProduct.getSale());
            TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_price);
            int integral = mProduct.getNeedIntegral();
            String pricePoint = "";//单价：¥5.33 + 20积分
            if (integral == 0) {
                // Here the no-points suffix is a single space, not an empty string.
                pricePoint = " ";
            } else {
                pricePoint = "  +  " + integral + "积分";
            }
            String format = mProduct.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            tvPrice.setText("单价：¥ " + format + pricePoint);
        }
        tvConfirmOrder.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // No SKU list means no response has arrived for the current main spec, so the
                // order is not built.
                if (mSecondClassifyList.size() == 0) {
                    return;
                }
                // The user id comes from shared preferences and falls back to 0 when none is
                // stored. Price, image, stock id and points come from the selected SKU; category,
                // id, name and subtitle come from the product.
                CartEntity cart = new CartEntity(SPUtils.getInt(mContext, "userId_sjxd", 0), mSelectedSku.getPrice(),
                        mProduct.getProductCategoryId(), mProduct.getId(), mProduct.getName(), mSelectedSku.getPic(),
                        mSelectedSku.getSkuStockId(), mProduct.getSubTitle(), mBuyCount, mSelectedSku.getIntegral(),
                        mSelectedFirstName, mSelectedSp);
                dialog.dismiss();
                // The CartEntity is passed as the "product" extra to the confirm screen.
                startActivity(new Intent(mContext, VipGoodsConfirmActivity.class).putExtra("product", cart));
            }
        });

        dialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mGoodsDetailBanner != null) {
            // Banner auto-scroll runs only while the activity is in the foreground and is stopped
            // again in onPause.
            mGoodsDetailBanner.startAutoPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGoodsDetailBanner != null) {
            mGoodsDetailBanner.stopAutoPlay();
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_buy, R.id.rl_buying_instructions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the left and the right icon close the page.
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                finish();
                break;
            case R.id.rl_buying_instructions:
                startActivity(new Intent(mContext, BuyingInstructionsActivity.class));
                break;
            case R.id.tv_buy:
                showBuyDialog();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated fields and click handlers through
        // VipGoodsDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
