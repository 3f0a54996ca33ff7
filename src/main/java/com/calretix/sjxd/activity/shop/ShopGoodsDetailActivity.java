/*
 * Shows one shop product passed in the launching intent under "product" and lets the user buy it
 * or add it to the cart. On start it fills the name, price, sales, album banner, tag row and an
 * HTML detail page, then asks the server for the self-purchase saving, which decides the buy
 * button text and whether the add-to-cart button shows. Both bottom buttons open the same bottom
 * dialog. Its first-level spec values come from the product's first attribute, and each choice
 * fetches that value's second-level SKUs from the server, whose first entry becomes the selection.
 * The fields for chosen name, spec, SKU and quantity are shared by the dialog callbacks and
 * outlive each dialog, and the confirm and add-cart actions read them to build a CartEntity for
 * the order confirm screen or the cart service.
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
import com.calretix.sjxd.activity.mine.OnlineServiceActivity;
import com.calretix.sjxd.base.AppUrls;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.CartEntity;
import com.calretix.sjxd.bean.GoodsClassifyBean;
import com.calretix.sjxd.bean.GoodsSecondClassifyBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ProductBean;
import com.calretix.sjxd.bean.ProductSaveBean;
import com.calretix.sjxd.bean.ShopGoodsDetailBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DisplayUtil;
import com.calretix.sjxd.util.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;

public class ShopGoodsDetailActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.web_detail)
    WebView mWebDetail;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_xiaoliang)
    TextView mTvXiaoliang;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.goods_detail_banner)
    Banner mGoodsDetailBanner;
    @BindView(R.id.ll_youshi)
    LinearLayout mLlYoushi;
    @BindView(R.id.tv_add_to_cart)
    TextView mTvAddToCart;
    /**
     * Looked up in each newly built dialog by initSkuViews, so they point at the views of the most
     * recently opened dialog.
     */
    SkuFlowLayout secondSkuLayout;
    SkuFlowLayout firstSkuLayout;
    private Context context;
    private ProductBean.DataBean.ListBean product;
    /**
     * Starts at 1 and is kept at 1 or more by the minus button. It is not reset when a dialog
     * closes, so a new dialog opens with the last chosen count.
     */
    private int quantity=1;
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Second-level SKU options for the chosen first-level value, rebuilt from each detail
     * response. Entries whose sp is empty stay in the list but get no view, so list indexes and
     * view positions can differ.
     */
    private ArrayList<GoodsSecondClassifyBean> secondClassifyList = new ArrayList<>();
    /**
     * First-level values in the same order as the views in firstSkuLayout. Every entry gets a
     * view, so a view position is also a list index.
     */
    private ArrayList<GoodsClassifyBean> classifyList = new ArrayList<>();
    private ArrayList<String> tagList = new ArrayList<>();
    /**
     * Spec text sent with the cart entry. It is cleared when the first-level choice changes and
     * set again from the selected SKU.
     */
    private String selectedSp="";
    private String selectedClassifyName = "";
    /**
     * Null until the first second-level list is built. The buy and add-cart handlers read it only
     * after checking that secondClassifyList is not empty, and that list is filled only right
     * before initSecondClassify sets this field.
     */
    private ShopGoodsDetailBean.DataBean selectedSku;


    @Override
    protected int setLayoutId() {
        // The status bar is made translucent here, before the layout id is returned to the base
        // class.
        StatusBarUtils.translucentStatusBar(this);
        return R.layout.activity_shop_goods_detail;
    }

    @Override
    protected void initData() {
        // The product is read from the intent first because every following step dereferences it.
        context = this;
        product = (ProductBean.DataBean.ListBean) getIntent().getSerializableExtra("product");
        initWebView();
        bindProductInfo();
        addTagViews();
        loadSaveAmount();
    }

    /**
     * 初始化商品详情网页的 WebView 设置
     */
    private void initWebView() {
        WebSettings webSettings = mWebDetail.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        //DomStorageEnable 开启通DOM存储功能的支持
        webSettings.setDomStorageEnabled(true);
        // Every page in this WebView is requested with a desktop Firefox user agent instead of the
        // default mobile one.
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:54.0) Gecko/20100101 Firefox/54.0");
        //混合内容只加载图片等被动内容
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        mWebDetail.setWebChromeClient(new WebChromeClient());
        mWebDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                if (mWebDetail != null) {
                    // Any link followed inside the page is loaded in this same WebView, and
                    // returning true tells the WebView the load has been handled.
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
     * 获取自购节省的金额
     */
    private void loadSaveAmount() {
        // The request is keyed by product id. The button texts stay as the layout defines them
        // until a 200 response arrives, and a network error changes nothing.
        HttpManager.getProductSaveAmount(context, product.getId(), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // The body is parsed twice: first generically for code and message, then into
                // ProductSaveBean only when the code is 200.
                ParseBean result = Parse.parseCommon(response.body());
                if(result.getCode() == 200){
                    ProductSaveBean saveBean = new Gson().fromJson(response.body(), ProductSaveBean.class);
                    if(saveBean != null){
                        BigDecimal amount = saveBean.getData().getAmount();
                        // compareTo is used instead of equals so that a zero with any scale, such
                        // as 0.00, counts as zero.
                        if(amount.compareTo(BigDecimal.ZERO) == 0){
                            mTvBuy.setText("立即购买");
                            mTvAddToCart.setVisibility(View.GONE);
                        }else {
                            // The saving is cut down, never rounded up, to two decimals, then
                            // trailing zeros are dropped: 3.456 shows as 3.45, 5.10 as 5.1 and
                            // 5.00 as 5. toPlainString keeps 10.00 as 10 instead of 1E+1.
                            mTvBuy.setText("自购省¥ " + amount.setScale(2, BigDecimal.ROUND_FLOOR).stripTrailingZeros().toPlainString());
                            mTvAddToCart.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    // Non-200 codes go to the base class handler together with the server message.
                    baseCode(context,result.getCode(),result.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * tagList is cleared but mLlYoushi is not, so each call appends three more tag views. It is
     * called once, from initData.
     */
    private void addTagViews() {
        tagList.clear();
        // The first tag is the product's category name, followed by two fixed labels.
        tagList.add(product.getProductCategoryName());
        tagList.add("产地直供");
        tagList.add("正品保证");

        for (String str : tagList) {
            TextView tagView = new TextView(context);
            tagView.setText(str);
            tagView.setGravity(Gravity.CENTER_VERTICAL);
            tagView.setPadding(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 3), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 3));
            tagView.setTextColor(getResources().getColor(R.color.colorBlackSix));
            // Each tag gets the check icon on its left, spaced 5dp from the text.
            tagView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_gou), null, null, null);
            tagView.setCompoundDrawablePadding(DisplayUtil.dip2px(context, 5));
            mLlYoushi.addView(tagView);
        }
    }

    /**
     * Fills the dialog's first-level row and starts loading the second level for the default
     * choice. The values come only from the first entry of the product's attribute list, whose
     * value is a comma-separated string, and its name becomes the row title.
     */
    private void initSkuViews(Dialog dialog) {
        TextView tvGoodsTitle = (TextView) dialog.findViewById(R.id.tv_goods_title);

        secondSkuLayout = (SkuFlowLayout) dialog.findViewById(R.id.skuFlowLayout_second);
        firstSkuLayout= (SkuFlowLayout) dialog.findViewById(R.id.skuFlowLayout_first);

        // Both lists are cleared because the fields outlive each dialog. Without this, a second
        // opening would append duplicates.
        classifyList.clear();
        secondClassifyList.clear();

        List<ProductBean.DataBean.ListBean.AttrValueListBean> attrValueList = product.getAttrValueList();
        if(attrValueList.size() > 0){
                //一级规格
                String value = attrValueList.get(0).getValue();
                if(value != null && !TextUtils.isEmpty(value)){
                    tvGoodsTitle.setText(attrValueList.get(0).getName());
                    // A value of "Red,,Blue" splits into three pieces. The empty one is skipped,
                    // giving Red, which starts checked because it sits at index 0, and Blue.
                    String[] values = value.split(",");
                    for (int i = 0; i < values.length; i++) {
                        if (!TextUtils.isEmpty(values[i])) {
                            classifyList.add(new GoodsClassifyBean(1, (i == 0), values[i]));

                        }
                    }
                }

            firstSkuLayout.removeAllViews();
            if (classifyList.size() > 0) {
                for (GoodsClassifyBean bean : classifyList) {
                    TextView view = new TextView(context);
                    view.setText(bean.getName());
                    view.setPadding(DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 5));

                    view.setTextColor(bean.isChecked() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorBlackThree));
                    view.setBackgroundResource(bean.isChecked() ? R.drawable.shape_bg_button_nor : R.drawable.shape_kuang_gray);
                    firstSkuLayout.addView(view);
                }
                // The default first-level choice is the first list entry, and its SKUs are
                // requested at once. Until they arrive, the dialog shows product-level data.
                selectedClassifyName = classifyList.get(0).getName();
                loadSkuDetail(dialog,0);
            }
        }


        // The listener is set even when no first-level values exist. On a click, the old spec and
        // second-level options are dropped before the new request, so buying stays blocked until
        // the new response fills them.
        firstSkuLayout.setOnItemClickListener(new SkuFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedClassifyName = classifyList.get(position).getName();
                selectedSp = "";
                secondClassifyList.clear();
                secondSkuLayout.removeAllViews();
                loadSkuDetail(dialog,position);
                updateFirstClassifyChecked(position);
            }
        });
    }


    /**
     * Requests the product's SKUs for one first-level value, sent by its name. Each successful
     * response clears and rebuilds the second-level list, so when several requests are in flight
     * the last one to arrive decides what is shown.
     */
    private void loadSkuDetail(Dialog dialog ,int postion) {
        HttpManager.getProductDetailData(context, product.getId(),classifyList.get(postion).getName(),new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean result = Parse.parseCommon(response.body());
                if(result.getCode() == 200){
                    ShopGoodsDetailBean detailBean = new Gson().fromJson(response.body(), ShopGoodsDetailBean.class);
                    if(detailBean != null){
                        List<ShopGoodsDetailBean.DataBean> dataBeans = detailBean.getData();
                        // Only a non-empty list fills the second-level options. They were cleared
                        // when the dialog opened or the first level changed, so an empty or missing
                        // list leaves none and buying stays blocked.
                        if(dataBeans != null && dataBeans.size() >0) {
                            secondClassifyList.clear();
                            secondSkuLayout.removeAllViews();
                            if(dataBeans.size() >0){
                                for(int i=0;i<dataBeans.size();i++){
                                    ShopGoodsDetailBean.DataBean  dataBean = dataBeans.get(i);
                                    // Only the first SKU of the response starts checked.
                                    secondClassifyList.add(new GoodsSecondClassifyBean((i==0),dataBean));
                                }

                                // initSecondClassify builds the views from this list and sets the
                                // default selection.
                                initSecondClassify(dialog);
                            }
                        }
                    }
                }else{
                    baseCode(context,result.getCode(),result.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
    /**
     * Matches list entries to views by the same index. This holds because initSkuViews adds one
     * view per classifyList entry, in order.
     */
    public void updateFirstClassifyChecked(int position) {
        for (int i = 0; i < classifyList.size(); i++) {
            GoodsClassifyBean bean = classifyList.get(i);
            TextView tagView = (TextView) firstSkuLayout.getChildAt(i);
            if (i == position) {
                bean.setChecked(true);
                tagView.setTextColor(getResources().getColor(R.color.white));
                tagView.setBackgroundResource(R.drawable.shape_bg_button_nor);
            } else {
                bean.setChecked(false);
                tagView.setTextColor(getResources().getColor(R.color.colorBlackThree));
                tagView.setBackgroundResource(R.drawable.shape_kuang_gray);
            }
        }
    }
    /**
     * Adds one view per second-level entry with a non-empty sp. It then fills the dialog's image,
     * stock and sales, price and add-cart button from the first list entry. The title reads 规格
     * only if at least one entry has a view.
     */
    private void initSecondClassify(Dialog dialog) {
        TextView tvClassifyTitle = (TextView) dialog.findViewById(R.id.tv_second_classify);

        for (GoodsSecondClassifyBean bean : secondClassifyList) {
            String sp = bean.getDataBean().getSp();
            if(sp != null && !TextUtils.isEmpty(sp)){
                    tvClassifyTitle.setText("规格");
                    TextView view = new TextView(context);
                    view.setText(bean.getDataBean().getSp());
                    view.setPadding(DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 5));
                    view.setTextColor(bean.isChecked() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorBlackThree));
                    view.setBackgroundResource(bean.isChecked() ? R.drawable.shape_bg_button_nor : R.drawable.shape_kuang_gray);
                    secondSkuLayout.addView(view);
            }
        }
        if (secondClassifyList.size() > 0) {
             // The first list entry is selected even when its sp is empty and it therefore has no
             // view.
             selectedSku = secondClassifyList.get(0).getDataBean();
             selectedSp = selectedSku.getSp();
             ImageView iv = (ImageView) dialog.findViewById(R.id.iv_goods_dialog);
             Glide.with(context).load(selectedSku.getPic()).into(iv);
             TextView tv = (TextView) dialog.findViewById(R.id.tv_goods_content_dialog);
             tv.setText("库存："+selectedSku.getStock()+"    销量："+selectedSku.getSale());
             // The add-cart button is shown only for SKUs that cost no points. A SKU with points
             // can only be bought directly.
             int integral = selectedSku.getIntegral();
             ((TextView) dialog.findViewById(R.id.tv_add_cart)).setVisibility(integral == 0 ? View.VISIBLE :View.GONE);
             TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_price);
             // Price is rounded half up to two decimals, and points are appended only when
             // non-zero. Price 12.345 with 50 points shows 单价：¥ 12.35  +  50积分, and with 0 points
             // just 单价：¥ 12.35.
             tvPrice.setText("单价：¥ " + selectedSku.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + (integral==0?"":"  +  "+integral+"积分"));
        }

        //初始化点击事件
        secondSkuLayout.setOnItemClickListener(new SkuFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position counts views, not list entries, so it is mapped through secondListIndex
                // before reading the list. The display steps below repeat the default-selection
                // ones for the clicked SKU.
                selectedSku = secondClassifyList.get(secondListIndex(position)).getDataBean();
                selectedSp = selectedSku.getSp();
                ImageView iv = (ImageView) dialog.findViewById(R.id.iv_goods_dialog);
                Glide.with(context).load(selectedSku.getPic()).into(iv);
                TextView tv = (TextView) dialog.findViewById(R.id.tv_goods_content_dialog);
                tv.setText("库存："+selectedSku.getStock()+"    销量："+selectedSku.getSale());
                int integral = selectedSku.getIntegral();
                ((TextView) dialog.findViewById(R.id.tv_add_cart)).setVisibility(integral == 0 ? View.VISIBLE :View.GONE);
                TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_price);
                tvPrice.setText("单价：¥ " + selectedSku.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + (integral==0?"":"  +  "+integral+"积分"));
                // The highlight update also takes the view position, not the list index.
                updateSecondClassifyChecked(position);
            }
        });

    }

    /**
     * Turns a view position in secondSkuLayout into an index in secondClassifyList by counting
     * only entries with a non-empty sp. The && makes viewPosition-- run only for such entries.
     * With sp values "", "S", "", "M" and position 1, index 1 takes the count from 1 to 0 without
     * matching, and index 3 matches, so 3 is returned. A position past the last view returns the
     * leftover count.
     */
    private int secondListIndex(int viewPosition) {
        for (int i = 0; i < secondClassifyList.size(); i++) {
            if (!TextUtils.isEmpty(secondClassifyList.get(i).getDataBean().getSp()) && viewPosition-- == 0) {
                return i;
            }
        }
        return viewPosition;
    }

    /**
     * 更新二级规格的选中效果
     */
    public void updateSecondClassifyChecked(int position) {
        int child = 0;
        for (int i = 0; i < secondClassifyList.size(); i++) {
            GoodsSecondClassifyBean bean = secondClassifyList.get(i);
            // Entries with an empty sp have no view, so only entries with a view advance the
            // child index.
            if (TextUtils.isEmpty(bean.getDataBean().getSp())) {
                bean.setChecked(false);
                continue;
            }
            TextView tagView = (TextView) secondSkuLayout.getChildAt(child);
            // The post-increment compares the current view index, then moves on to the next view.
            if (child++ == position) {
                bean.setChecked(true);
                tagView.setTextColor(getResources().getColor(R.color.white));
                tagView.setBackgroundResource(R.drawable.shape_bg_button_nor);
            } else {
                bean.setChecked(false);
                tagView.setTextColor(getResources().getColor(R.color.colorBlackThree));
                tagView.setBackgroundResource(R.drawable.shape_kuang_gray);
            }
        }
    }

    /**
     * Fills the header from the intent's product and starts the detail page and the banner.
     */
    private void bindProductInfo() {
        mTvName.setText(product.getName() + " " + product.getSubTitle());
        // Rounded half up to two decimals: 9.995 shows as ¥ 10.00.
        mTvPrice.setText("¥ " + product.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        mTvXiaoliang.setText("销量： " + product.getSale());
        // The detail page address is the configured base URL with the product id appended.
        String url = AppUrls.HTTP_PRODUCT_DETAIL + product.getId();
        mWebDetail.loadUrl(url);
        String albumPics = product.getAlbumPics();
        // The banner is set up and started only when albumPics is non-empty. Empty pieces between
        // commas are skipped.
        if (!TextUtils.isEmpty(albumPics)) {
            String[] pics = albumPics.split(",");
            for (int i = 0; i < pics.length; i++) {
                if (!TextUtils.isEmpty(pics[i])) {
                    bannerImages.add(pics[i]);
                }
            }
            mGoodsDetailBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            mGoodsDetailBanner.setImageLoader(new GlideImageLoader());
            mGoodsDetailBanner.setImages(bannerImages);
            mGoodsDetailBanner.start();
        }
    }

    /**
     * Banner image loader that expects each path to be a String and each view to be an ImageView.
     * Either cast throws a ClassCastException for other types.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            // FIT_XY stretches each image to fill the banner, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load((String) path).into(imageView);
        }

    }

    /**
     * Builds a new dialog on each call. Only the shared fields carry state over from a previous
     * opening.
     */
    private void showBuyDialog() {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_buy, null);
        dialog.setContentView(contentView);


        // The window is pinned to the bottom at full screen width, with a height that fits the
        // content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);


        // initSkuViews only starts a request, so its results land after this method returns. That
        // is why the product-level fallback below still sees an empty second-level list.
        initSkuViews(dialog);

        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_goods_dialog);
        TextView tvSubtract = (TextView) dialog.findViewById(R.id.tv_subtract);
        TextView tvAmount = (TextView) dialog.findViewById(R.id.tv_goods_amount);
        // The count shown is the shared quantity, so it keeps the value from the last dialog.
        tvAmount.setText(quantity + "");
        TextView tvAdd = (TextView) dialog.findViewById(R.id.tv_add);
        TextView tvAddCart = (TextView) dialog.findViewById(R.id.tv_add_cart);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_dialog_buy);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrementing stops at 1: from 1 the result would be 0 and is replaced by 1, and
                // from 3 it becomes 2.
                quantity = quantity - 1 == 0 ? 1 : quantity - 1;
                tvAmount.setText(quantity + "");
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is applied to the count here.
                quantity =  quantity + 1;
                tvAmount.setText(quantity + "");
            }
        });

        // The SKU request started by initSkuViews is asynchronous. The list is still empty here,
        // so product-level image, stock and price are shown until the response replaces them.
        if (secondClassifyList.size() == 0) {
            Glide.with(context).load(product.getPic()).into(iv);
            TextView tv = (TextView) dialog.findViewById(R.id.tv_goods_content_dialog);
            tv.setText("库存："+product.getStock()+"    销量："+product.getSale());
            TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_price);
            int integral = product.getNeedIntegral();
            tvPrice.setText("单价：¥ " + product.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + (integral==0?" ":"  +  "+integral+"积分"));
        }


        // Confirming builds the order entry from the current selection and opens the order confirm
        // screen. The click reaches it through onNoDoubleClick.
        tvOk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no second-level entries for the current first-level choice, no cart entry
                // is built and the dialog stays open.
                if(secondClassifyList.size() == 0){
                    return;
                }
                // Price, picture, stock id and points come from the selected SKU. Category, id,
                // name and subtitle come from the product. The user id is read from shared
                // preferences under userId_sjxd and defaults to 0.
                CartEntity cartEntity = new CartEntity(
                        SPUtils.getInt(context, "userId_sjxd", 0),
                        selectedSku.getPrice(),
                        product.getProductCategoryId(),
                        product.getId(),
                        product.getName(),
                        selectedSku.getPic(),
                        selectedSku.getSkuStockId(),
                        product.getSubTitle(),
                        quantity,
                        selectedSku.getIntegral(),
                        selectedClassifyName,
                        selectedSp
                );
                // The dialog is dismissed before the next screen starts, and the entry travels in
                // the intent under "product".
                dialog.dismiss();
                startActivity(new Intent(context, ShopOrderConfirmActivity.class).putExtra("product", cartEntity));
            }
        });
        tvAddCart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same guard as the confirm button: with no second-level entries, nothing is built
                // and the dialog stays open.
                if(secondClassifyList.size() == 0){
                    return;
                }
                CartEntity cartEntity = new CartEntity(
                        SPUtils.getInt(context, "userId_sjxd", 0),
                        selectedSku.getPrice(),
                        product.getProductCategoryId(),
                        product.getId(),
                        product.getName(),
                        selectedSku.getPic(),
                        selectedSku.getSkuStockId(),
                        product.getSubTitle(),
                        quantity,
                        selectedSku.getIntegral(),
                        selectedClassifyName,
                        selectedSp
                );
                // Built the same way as the confirm entry, but sent to the cart service instead.
                dialog.dismiss();
                addToCart(cartEntity);
            }
        });
        dialog.show();
    }

    /**
     * 添加到购物车
     * @param cartBean 商品
     */
    private void addToCart(CartEntity cartBean) {
        // The entry is sent as its Gson JSON form in the request body.
        String body = new Gson().toJson(cartBean);
        HttpManager.doAddToCart(context, body, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean result = Parse.parseCommon(response.body());
                if (result.getCode() == 200) {
                    ToastUtils.showShortToast(context,result.getMsg());
                    // On success, the server message is toasted and a refreshCart event is posted
                    // on the default EventBus so subscribers can reload the cart.
                    EventBus.getDefault().post(new MessageEvent("refreshCart"));
                } else {
                    baseCode(context, result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay runs only while the screen is resumed; onPause stops it again.
        if (mGoodsDetailBanner != null) {
            mGoodsDetailBanner.startAutoPlay();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers after the base class onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGoodsDetailBanner != null) {
            mGoodsDetailBanner.stopAutoPlay();
        }
    }

    @OnClick({R.id.btn_kefu, R.id.iv_left, R.id.rl_buying_instructions, R.id.iv_right,  R.id.btn_shop, R.id.btn_collect, R.id.tv_add_to_cart, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_kefu:
                startActivity(new Intent(context, OnlineServiceActivity.class));
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_buying_instructions:
                startActivity(new Intent(context,BuyingInstructionsActivity.class));
                break;
            // Both the left and the right header icons close the screen.
            case R.id.iv_right:
                finish();
                break;
            case R.id.btn_shop:
                ToastUtils.showLongToast(context, "开发中，敬请期待！");
                break;
            case R.id.btn_collect:
                ToastUtils.showLongToast(context, "开发中，敬请期待！");
                break;
            // Both buttons open the same dialog. loadSaveAmount decides what tv_buy says and
            // whether tv_add_to_cart is visible.
            case R.id.tv_add_to_cart:
            case R.id.tv_buy:
                showBuyDialog();
                break;
        }
    }
}
