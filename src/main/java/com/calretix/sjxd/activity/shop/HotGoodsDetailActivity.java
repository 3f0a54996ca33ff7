/*
 * Shows one product passed in the launching Intent under "product": its name, price, sales, a
 * picture banner, a row of service tags and an embedded web page of details, plus a buy-button
 * label that depends on a server-reported saving. Either bottom button opens a dialog in which the
 * user picks a value of the product's first attribute. Each pick requests that value's SKUs from
 * the server, and the SKUs that have a spec string become a second row of choices. The chosen SKU,
 * attribute value, spec and quantity live in fields shared by the dialog's listeners. They are
 * packed into a CartEntity that is either handed to the order confirmation screen or posted to the
 * cart endpoint.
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
import com.calretix.sjxd.bean.HotProductBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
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

public class HotGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.goods_detail_banner)
    Banner mGoodsDetailBanner;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_xiaoliang)
    TextView mTvXiaoliang;
    @BindView(R.id.ll_youshi)
    LinearLayout mLlYoushi;
    @BindView(R.id.web_detail)
    WebView mWebDetail;
    @BindView(R.id.tv_add_to_cart)
    TextView mTvAddToCart;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    /**
     * Deserialized from the launching Intent in initData and read without null checks by almost
     * every method, so the "product" extra must be present.
     */
    private HotProductBean.DataBean product;
    /**
     * Kept as a field, not reset when a new dialog is built, so reopening the dialog starts from
     * the last chosen quantity; the subtract button keeps it at 1 or more.
     */
    private int quantity = 1;//当前商品数量
    /**
     * Holds the non-empty pieces of the product's comma-separated album string, in order, for the
     * banner.
     */
    private List<String> bannerImages = new ArrayList<>();//图片轮播
    private Context context;
    /**
     * SKUs returned for the current first-level value, in response order, the first one checked.
     * The second row only has chips for SKUs with a non-empty spec, so a chip's position and a
     * list index can differ; skuIndexOfView converts between them.
     */
    private ArrayList<GoodsSecondClassifyBean> secondClassifyList = new ArrayList<>();
    /**
     * Values of the product's first attribute; child i of firstSkuLayout always matches entry i
     * because one view is added per entry, in list order.
     */
    private ArrayList<GoodsClassifyBean> firstClassifyList = new ArrayList<>();
    /**
     * The product's category name followed by two fixed tags, rebuilt by addServiceTags.
     */
    private ArrayList<String> serviceTags = new ArrayList<>();
    /**
     * Both flow layouts are looked up again from each new dialog in setupSpecDialog, so they
     * always refer to the most recently opened dialog.
     */
    SkuFlowLayout secondSkuLayout;
    SkuFlowLayout firstSkuLayout;
    /**
     * Source of the price, picture, SKU stock id and integral put into the CartEntity; set only
     * when a SKU response with data arrives.
     */
    private ShopGoodsDetailBean.DataBean selectedSku;//当前选中的sku
    /**
     * Spec string of selectedSku; emptied when a different first-level value is picked.
     */
    private String selectedSpec = "";//当前选中的规格
    /**
     * Name of the picked first-level value; defaults to the first entry each time the dialog is
     * set up.
     */
    private String selectedClassify = "";//当前选中的分类





    /**
     * Besides supplying the layout id, makes the status bar translucent for this activity.
     */
    @Override
    protected int setLayoutId() {
        StatusBarUtils.translucentStatusBar(this);
        return R.layout.activity_shop_goods_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and onViewClicked to this activity's views; the view fields
        // stay null until this call.
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        // context is set first because every later step uses it; initWebView runs before
        // bindProductInfo, which loads the first URL, so the settings and client are in place for
        // that load.
        context = this;
        product = (HotProductBean.DataBean) getIntent().getSerializableExtra("product");
        initWebView();
        bindProductInfo();
        addServiceTags();
        loadSaveAmount();
    }

    private void initWebView() {
        WebSettings webSettings = mWebDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        // Every request from this view sends a fixed desktop Firefox user-agent instead of the
        // default mobile one.
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:54.0) Gecko/20100101 Firefox/54.0");
        // Compatibility mode lets a secure page load some insecure subresources, such as images,
        // that the default mode might block.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebDetail.setWebChromeClient(new WebChromeClient());
        mWebDetail.setWebViewClient(new WebViewClient() {
            // Each navigated link is loaded back into the same view and true is returned, so links
            // stay inside this screen rather than leaving for an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mWebDetail != null) {
                    mWebDetail.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    private void loadSaveAmount() {
        // Asks the server how much buying this product saves and relabels the bottom buttons from
        // the answer.
        HttpManager.getProductSaveAmount(context, product.getId(), new BaseStringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // parseCommon reads only the status code and message; the full ProductSaveBean is
                // parsed only for code 200, and any other code goes to baseCode with the server's
                // message.
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ProductSaveBean productSaveBean = new Gson().fromJson(response.body(), ProductSaveBean.class);
                    if (productSaveBean != null) {
                        BigDecimal amount = productSaveBean.getData().getAmount();//自购可省金额
                        // compareTo is used instead of equals so that 0 and 0.00 both count as
                        // zero; equals would also compare scale. With no saving the button reads
                        // "buy now" and the separate add-to-cart button is hidden.
                        if (amount.compareTo(BigDecimal.ZERO) == 0) {
                            mTvBuy.setText("立即购买");
                            mTvAddToCart.setVisibility(View.GONE);
                        } else {
                            // ROUND_FLOOR cuts to two decimals toward negative infinity, then
                            // trailing zeros are stripped and toPlainString avoids exponent form:
                            // 3.456 shows "3.45", 2.50 shows "2.5", 5.00 shows "5" rather than
                            // "5E+0".
                            mTvBuy.setText("自购省 ¥" + amount.setScale(2, BigDecimal.ROUND_FLOOR).stripTrailingZeros().toPlainString());
                            mTvAddToCart.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only the base callback runs on failure, so both buttons keep their layout text
                // and visibility.
                super.onError(response);
            }
        });
    }

    /***
     * 添加标签
     */
    private void addServiceTags() {
        // The list is cleared but mLlYoushi is not, so each call appends three more views; it is
        // called once, from initData. Each tag gets 5dp horizontal and 3dp vertical padding and a
        // check icon on its left with a 5dp gap.
        serviceTags.clear();
        serviceTags.add(product.getProductCategoryName());
        serviceTags.add("产地直供");
        serviceTags.add("正品保证");
        for (String serviceTag : serviceTags) {
            TextView textView = new TextView(context);
            textView.setText(serviceTag);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 3), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 3));
            textView.setTextColor(getResources().getColor(R.color.colorBlackSix));
            textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_gou), null, null, null);
            textView.setCompoundDrawablePadding(DisplayUtil.dip2px(context, 5));
            mLlYoushi.addView(textView);
        }
    }

    /***
     * 显示选择规格页面
     */
    private void setupSpecDialog(final Dialog dialog) {
        // Builds the dialog's first row from the product's first attribute only: its name becomes
        // the row title and its value is split on commas, e.g. "Red,,Blue" gives Red (checked) and
        // Blue, with empty pieces dropped. It then selects the first entry and requests its SKUs.
        // The views must already be in the dialog, so it is called after setContentView.
        TextView textView = (TextView) dialog.findViewById(R.id.tv_goods_title);
        secondSkuLayout = (SkuFlowLayout) dialog.findViewById(R.id.skuFlowLayout_second);
        firstSkuLayout = (SkuFlowLayout) dialog.findViewById(R.id.skuFlowLayout_first);
        firstClassifyList.clear();
        secondClassifyList.clear();
        List<HotProductBean.DataBean.AttrValueListBean> attrValueList = product.getAttrValueList();
        // With an empty attribute list, both rows stay empty, no SKU request is made, and only the
        // product fallback set in showBuyDialog is shown.
        if (attrValueList.size() > 0) {
            String value = attrValueList.get(0).getValue();
            if (value != null && !TextUtils.isEmpty(value)) {
                textView.setText(attrValueList.get(0).getName());
                String[] values = value.split(",");
                for (int i = 0; i < values.length; i++) {
                    if (!TextUtils.isEmpty(values[i])) {
                        firstClassifyList.add(new GoodsClassifyBean(1, i == 0, values[i]));
                    }
                }
            }

            firstSkuLayout.removeAllViews();
            if (firstClassifyList.size() > 0) {
                for (GoodsClassifyBean bean : firstClassifyList) {
                    TextView view = new TextView(context);
                    view.setText(bean.getName());
                    view.setPadding(DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 5));
                    view.setTextColor(bean.isChecked() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorBlackThree));
                    view.setBackgroundResource(bean.isChecked() ? R.drawable.shape_bg_button_nor : R.drawable.shape_kuang_gray);
                    firstSkuLayout.addView(view);
                }
                // The picked name and the SKU request follow entry 0, matching the chip drawn as
                // checked.
                selectedClassify = firstClassifyList.get(0).getName();
                loadSkuDetails(dialog, 0);
            }
        }


        // While the new request is pending, secondClassifyList is empty, so the buy and
        // add-to-cart handlers do nothing until the new SKUs arrive. The chip is highlighted at
        // once rather than after the response.
        firstSkuLayout.setOnItemClickListener(new SkuFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedClassify = firstClassifyList.get(position).getName();
                selectedSpec = "";
                secondClassifyList.clear();
                secondSkuLayout.removeAllViews();
                loadSkuDetails(dialog, position);
                selectFirstClassify(position);
            }
        });
    }

    private void loadSkuDetails(final Dialog dialog, int position) {
        // Requests the SKUs of this product filtered by the first-level name at position; on code
        // 200 it rebuilds secondClassifyList with the first SKU checked and hands off to
        // setupSecondClassify.
        HttpManager.getProductDetailData(context, product.getId(), firstClassifyList.get(position).getName(), new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ShopGoodsDetailBean shopGoodsDetailBean = new Gson().fromJson(response.body(), ShopGoodsDetailBean.class);
                    if (shopGoodsDetailBean != null) {
                        List<ShopGoodsDetailBean.DataBean> data = shopGoodsDetailBean.getData();
                        // Both the list and the layout are cleared before the data is checked,
                        // so an empty response leaves no second-level choices.
                        secondClassifyList.clear();
                        secondSkuLayout.removeAllViews();
                        // When data is null or empty, setupSecondClassify is not called:
                        // selectedSku keeps its old value, but the empty list keeps both order
                        // handlers idle.
                        if (data != null && data.size() > 0) {
                            if (data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    ShopGoodsDetailBean.DataBean dataBean = data.get(i);
                                    secondClassifyList.add(new GoodsSecondClassifyBean(i == 0, dataBean));
                                }
                                setupSecondClassify(dialog);
                            }

                        }
                    }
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
     * Restyles every first-row chip so that only the one at selected looks checked, and keeps each
     * bean's checked flag in step with its view.
     */
    public void selectFirstClassify(int selected) {
        for (int i = 0; i < firstClassifyList.size(); i++) {
            GoodsClassifyBean bean = firstClassifyList.get(i);
            TextView view = (TextView) firstSkuLayout.getChildAt(i);
            if (i == selected) {
                bean.setChecked(true);
                view.setTextColor(getResources().getColor(R.color.white));
                view.setBackgroundResource(R.drawable.shape_bg_button_nor);
            } else {
                bean.setChecked(false);
                view.setTextColor(getResources().getColor(R.color.colorBlackThree));
                view.setBackgroundResource(R.drawable.shape_kuang_gray);
            }
        }
    }

    private void setupSecondClassify(final Dialog dialog) {
        // Adds a chip only for SKUs with a non-empty spec and sets the row title only when at
        // least one exists. SKU 0 is selected even if it has no spec, and its picture, stock and
        // sales are shown. With integral 0 the add-to-cart button shows and the price reads e.g.
        // "单价：¥ 12.35" for 12.345 (HALF_UP). With integral 50 the button is hidden and " +  50积分"
        // is appended.
        TextView textView = (TextView) dialog.findViewById(R.id.tv_second_classify);
        for (GoodsSecondClassifyBean bean : secondClassifyList) {
            String sp = bean.getDataBean().getSp();//规格
            if (sp != null && !TextUtils.isEmpty(sp)) {
                textView.setText("规格");
                TextView view = new TextView(context);
                view.setText(bean.getDataBean().getSp());
                view.setPadding(DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 5));
                view.setTextColor(bean.isChecked() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorBlackThree));
                view.setBackgroundResource(bean.isChecked() ? R.drawable.shape_bg_button_nor : R.drawable.shape_kuang_gray);
                secondSkuLayout.addView(view);
            }
        }

        if (secondClassifyList.size() > 0) {
            selectedSku = secondClassifyList.get(0).getDataBean();
            selectedSpec = selectedSku.getSp();
            ImageView iv = (ImageView) dialog.findViewById(R.id.iv_goods_dialog);
            Glide.with(context).load(selectedSku.getPic()).into(iv);
            TextView tvGoodsContent = (TextView) dialog.findViewById(R.id.tv_goods_content_dialog);
            tvGoodsContent.setText("库存：" + selectedSku.getStock() + "    销量：" + selectedSku.getSale());
            int integral = selectedSku.getIntegral();
            TextView tvAdd = (TextView) dialog.findViewById(R.id.tv_add_cart);
            tvAdd.setVisibility(integral == 0 ? View.VISIBLE : View.GONE);
            TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_price);
            tvPrice.setText("单价：¥ " + selectedSku.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + (integral == 0 ? "" : "  +  " + integral + "积分"));
        }

        secondSkuLayout.setOnItemClickListener(new SkuFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click gives a chip position, which is converted to a list index before
                // reading the SKU; the rest repeats the initial selection for the clicked SKU.
                position = skuIndexOfView(position);
                selectedSku = secondClassifyList.get(position).getDataBean();
                selectedSpec = selectedSku.getSp();
                ImageView iv = (ImageView) dialog.findViewById(R.id.iv_goods_dialog);
                Glide.with(context).load(selectedSku.getPic()).into(iv);
                TextView tvGoodsContent = (TextView) dialog.findViewById(R.id.tv_goods_content_dialog);
                tvGoodsContent.setText("库存：" + selectedSku.getStock() + "    销量：" + selectedSku.getSale());
                int integral = selectedSku.getIntegral();
                TextView tvAdd = (TextView) dialog.findViewById(R.id.tv_add_cart);
                tvAdd.setVisibility(integral == 0 ? View.VISIBLE : View.GONE);
                TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_price);
                tvPrice.setText("单价：¥ " + selectedSku.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + (integral == 0 ? "" : "  +  " + integral + "积分"));
                selectSecondClassify(position);
            }
        });
    }

    /**
     * Counts only SKUs with a non-empty spec to find the list index behind chip number position.
     * For specs ["", "S", "M"], chip 0 maps to index 1 and chip 1 to index 2. If no match is
     * found, position is returned unchanged.
     */
    private int skuIndexOfView(int position) {
        int child = 0;
        for (int i = 0; i < secondClassifyList.size(); i++) {
            if (!TextUtils.isEmpty(secondClassifyList.get(i).getDataBean().getSp())) {
                if (child == position) {
                    return i;
                }
                child++;
            }
        }
        return position;
    }

    public void selectSecondClassify(int selected) {
        // selected is a list index; child counts only SKUs that have a chip. SKUs without a spec
        // have only their checked flag updated, so the view lookup never runs past the chips that
        // exist.
        int child = 0;
        for (int i = 0; i < secondClassifyList.size(); i++) {
            GoodsSecondClassifyBean classifyBean = secondClassifyList.get(i);
            if (TextUtils.isEmpty(classifyBean.getDataBean().getSp())) {
                classifyBean.setChecked(i == selected);
                continue;
            }
            TextView view = (TextView) secondSkuLayout.getChildAt(child++);
            if (i == selected) {
                classifyBean.setChecked(true);
                view.setTextColor(getResources().getColor(R.color.white));
                view.setBackgroundResource(R.drawable.shape_bg_button_nor);
            } else {
                classifyBean.setChecked(false);
                view.setTextColor(getResources().getColor(R.color.colorBlackThree));
                view.setBackgroundResource(R.drawable.shape_kuang_gray);
            }
        }
    }

    /***
     * 显示商品信息
     */
    private void bindProductInfo() {
        // Shows name and subtitle joined by a space and the price rounded HALF_UP to two places,
        // and loads the detail page at the base detail URL followed by the product id.
        mTvName.setText(product.getName() + " " + product.getSubTitle());
        mTvPrice.setText("¥ " + product.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        mTvXiaoliang.setText("销量： " + product.getSale());
        String url = AppUrls.HTTP_PRODUCT_DETAIL + product.getId();
        mWebDetail.loadUrl(url);
        String albumPics = product.getAlbumPics();
        // With an empty album string the banner gets no images and is never started; onResume
        // still calls startAutoPlay on it.
        if (!TextUtils.isEmpty(albumPics)) {
            String[] split = albumPics.split(",");
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    bannerImages.add(split[i]);
                }
            }
            // Style, loader and images are all set before start(), which builds the pages from
            // them.
            mGoodsDetailBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            mGoodsDetailBanner.setImageLoader(new GlideImageLoader());
            mGoodsDetailBanner.setImages(bannerImages);
            mGoodsDetailBanner.start();
        }
    }

    /***
     * 立即购买
     */
    private void showBuyDialog() {
        // Builds a new bottom-anchored, full-width dialog on every call and dismisses it on an
        // outside touch. setupSpecDialog starts the SKU request, so each opening re-fetches SKUs
        // for the first value.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_buy, null));
        Window dlgwin = dialog.getWindow();
        dlgwin.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlgwin.setAttributes(lp);
        setupSpecDialog(dialog);
        final ImageView ivGoods = (ImageView) dialog.findViewById(R.id.iv_goods_dialog);
        TextView dialogSubtract = (TextView) dialog.findViewById(R.id.tv_subtract);
        final TextView tvCurrentCount = (TextView) dialog.findViewById(R.id.tv_goods_amount);
        // Shows the quantity carried over from earlier openings.
        tvCurrentCount.setText(quantity + "");
        TextView dialogAdd = (TextView) dialog.findViewById(R.id.tv_add);
        TextView tvAddCart = (TextView) dialog.findViewById(R.id.tv_add_cart);
        TextView tvDialogBuy = (TextView) dialog.findViewById(R.id.tv_dialog_buy);
        tvDialogBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialogSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decreases by one but never below 1: 3 becomes 2, and 1 stays 1. The add button
                // has no upper bound and does not check stock.
                quantity = quantity - 1 == 0 ? 1 : (quantity - 1);
                tvCurrentCount.setText(quantity + "");
            }
        });

        dialogAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quantity++;
                tvCurrentCount.setText(quantity + "");
            }
        });

        // secondClassifyList is filled asynchronously by loadSkuDetails, so it is still
        // empty here. The product's own picture, stock, sales and price are shown
        // until the SKU response replaces them.
        if (secondClassifyList.size() == 0) {
            // Shows the product-level picture, stock, sales and price, adding "积分" when
            // needIntegral is non-zero and a single space otherwise.
            Glide.with(context).load(product.getPic()).into(ivGoods);
            TextView tvGoodsContent = (TextView) dialog.findViewById(R.id.tv_goods_content_dialog);
            tvGoodsContent.setText("库存：" + product.getStock() + "    销量：" + product.getSale());
            int needIntegral = product.getNeedIntegral();
            TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_price);
            tvPrice.setText("单价：¥ " + product.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + (needIntegral == 0 ? " " : "  +  " + needIntegral + "积分"));
        }

        //立即购买
        tvDialogBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Acts only once SKUs have loaded. userId falls back to 0 when nothing is stored
                // under "userId_sjxd". The entry combines product fields with the selected SKU's
                // price, picture, stock id and integral, the picked names and quantity, and is
                // passed as the "product" extra.
                if (secondClassifyList.size() != 0) {
                    int userId = SPUtils.getInt(context, "userId_sjxd", 0);
                    CartEntity cartEntity = new CartEntity(userId, selectedSku.getPrice(), product.getProductCategoryId(), product.getId(), product.getName(), selectedSku.getPic(), selectedSku.getSkuStockId(), product.getSubTitle(), quantity, selectedSku.getIntegral(), selectedClassify, selectedSpec);
                    dialog.dismiss();
                    startActivity(new Intent(context, ShopOrderConfirmActivity.class)
                            .putExtra("product", cartEntity));
                }
            }
        });

        //添加到购物车
        tvAddCart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Builds the same entry as the buy handler but posts it to the cart instead of
                // opening the order screen. This button is hidden for SKUs that cost integral.
                if (secondClassifyList.size() != 0) {
                    int userId = SPUtils.getInt(context, "userId_sjxd", 0);
                    CartEntity cartEntity = new CartEntity(userId, selectedSku.getPrice(), product.getProductCategoryId(), product.getId(), product.getName(), selectedSku.getPic(), selectedSku.getSkuStockId(), product.getSubTitle(), quantity, selectedSku.getIntegral(), selectedClassify, selectedSpec);
                    dialog.dismiss();
                    addToCart(cartEntity);
                }
            }
        });

        dialog.show();
    }

    private void addToCart(CartEntity cartEntity) {
        // Serializes the entry with Gson and posts it. On code 200 it shows the server's message
        // and posts a "refreshCart" MessageEvent on the default EventBus so that subscribers can
        // reload the cart; other codes go to baseCode.
        String str = new Gson().toJson(cartEntity);
        HttpManager.doAddToCart(context, str, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean bean = Parse.parseCommon(response.body());
                if (bean.getCode() == 200) {
                    ToastUtils.showShortToast(context, bean.getMsg());
                    EventBus.getDefault().post(new MessageEvent("refreshCart"));
                } else {
                    baseCode(context, bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    /***
     * 图片轮播
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * The banner calls displayImage once per page; path is cast to String because bannerImages
         * holds URL strings, and FIT_XY stretches each picture to the page size.
         */
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object obj, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load((String) obj).into(imageView);
        }
    }


    @Override
    public void onResume() {
        // Autoplay runs only while the activity is in the foreground; it starts here and stops in
        // onPause.
        super.onResume();
        if (mGoodsDetailBanner != null) {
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


    @OnClick({R.id.iv_right, R.id.rl_buying_instructions, R.id.btn_shop, R.id.iv_left, R.id.btn_kefu, R.id.tv_buy, R.id.btn_collect, R.id.tv_add_to_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.iv_right:
                finish();
                break;
            case R.id.btn_shop:
                ToastUtils.showLongToast(context, "开发中，敬请期待！");
                break;
            case R.id.btn_kefu:
                startActivity(new Intent(context, OnlineServiceActivity.class));//在线客服
                break;
            case R.id.btn_collect:
                ToastUtils.showLongToast(context, "开发中，敬请期待！");
                break;
            case R.id.tv_buy:
            case R.id.tv_add_to_cart:
                showBuyDialog();
                break;
            case R.id.rl_buying_instructions://购买须知
                startActivity(new Intent(context, BuyingInstructionsActivity.class));
                break;
        }
    }


}
