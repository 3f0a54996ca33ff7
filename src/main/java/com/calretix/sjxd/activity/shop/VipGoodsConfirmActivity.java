/*
 * Shows one cart item as a member package order, lets the user pick a delivery address and a
 * payment method, then creates the order on the server and passes the returned payment data to the
 * Alipay or WeChat SDK. The order state lives in fields that several paths fill: initData sets
 * quantity from the cart, the address screen result or the default-address request sets
 * receiveAddress and addressId, and the pay dialog sets payType. The commit button reads all of
 * these and only orders when an address is set and payType is 1 or 2. The Alipay path pays on a
 * worker thread and reports back through the handler to showPayResultDialog, which finishes the
 * screen and posts "refreshMine". The WeChat path finishes the screen as soon as the request is
 * handed to WeChat.
 */
package com.calretix.sjxd.activity.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.BuyProductBean;
import com.calretix.sjxd.bean.CartEntity;
import com.calretix.sjxd.bean.ConfirmOrderAddressBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ZhifubaoBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.util.Utils;
import com.calretix.sjxd.util.extend.LogExtend;
import com.calretix.sjxd.view.NoDoubleClickListener;
import com.calretix.sjxd.zhifubao.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员商品下单支付界面
 */

public class VipGoodsConfirmActivity extends BaseActivity {
    /**
     * The BindView fields are filled by ButterKnife.bind(this), which onCreate calls after
     * super.onCreate returns.
     */
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.icon_dizhi)
    ImageView mIconDizhi;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_add_address)
    LinearLayout mLlAddAddress;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_buy_amount)
    TextView mTvBuyAmount;
    @BindView(R.id.tv_subtract)
    TextView mTvSubtract;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.ll_payType)
    LinearLayout mLlPayType;
    @BindView(R.id.tv_yunfei)
    TextView mTvYunfei;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    /**
     * Holds this activity, assigned in initData, and serves as the Context for toasts, Glide,
     * dialogs and HTTP calls.
     */
    public FragmentActivity activity;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    /**
     * Read in initData from the preference key "userId_sjxd", or 0 when that key is absent.
     */
    int userId;//用户id
    private CartEntity cartEntity;// 购物车信息实体类
    private int productSkuId;// 商品SKU id
    private int quantity;// 购买数量
    /**
     * The same value is sent to doBuyProduct, so an order request only ever carries 1 or 2.
     */
    private int payType = 0;// 支付方式 0-未指定方式，1-支付宝支付，2-微信支付，3-银行卡支付
    /**
     * An empty string means no address has been chosen yet, and the commit button refuses to order
     * while it is empty.
     */
    private String receiveAddress = "";// 收货地址
    /**
     * Stays 0 until an address is picked or loaded, and is sent with the order request.
     */
    private int addressId;// 收货地址id

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_order_confirm;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        activity = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("确认订单");

        userId = SPUtils.getInt(activity, "userId_sjxd", 0);

        // The intent extra "product" must hold a CartEntity, because the following lines
        // dereference it without a null check.
        cartEntity = (CartEntity) getIntent().getSerializableExtra("product");
        productSkuId = cartEntity.getProductSkuId();
        mTvName.setText(cartEntity.getProductName() + " " + cartEntity.getProductSubTitle());
        // The spec line is hidden when sp1 is empty. sp2 is only ever shown next to sp1.
        mTvContent.setVisibility(TextUtils.isEmpty(cartEntity.getSp1()) ? View.GONE : View.VISIBLE);
        mTvContent.setText(cartEntity.getSp1() + " " + cartEntity.getSp2());

        // 设置商品图片
        String img = cartEntity.getProductPic();
        if (!TextUtils.isEmpty(img)) {
            Glide.with(activity).load(img).into(mIvImg);
        }

        // 设置购买数量
        quantity = cartEntity.getQuantity();
        mTvBuyAmount.setText(quantity + "");
        // 设置价格
        int integral = cartEntity.getNeedIntegral();

        // For example, price 19.9 with 50 points gives "¥ 19.90  +  50积分". With 0 points the "+
        // ... 积分" part is left out.
        mTvPrice.setText("¥ " + cartEntity.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + (integral == 0 ? "" : ("  +  " + integral + "积分")));
        // Total is quantity × unit price, rounded half-up to 2 places, e.g. 3 × 19.995 = 59.985 →
        // "¥ 59.99". Points are not part of it. It is computed here from the cart quantity and
        // again whenever the quantity changes.
        mTvTotalMoney.setText("¥ " + new BigDecimal(quantity).multiply(cartEntity.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());

        // The checks run in order, so if both the address and the payment method are missing, only
        // the address toast appears.
        mTvCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(receiveAddress)) {
                    ToastUtils.showShortToast(activity, "请选择收货地址");
                } else if (payType == 0) {
                    ToastUtils.showShortToast(activity, "请选择支付方式");
                } else if (payType == 1) {
                    requestAlipayOrder();
                } else if (payType == 2) {
                    // The package com.tencent.mm must be installed before the WeChat SDK is used.
                    // Otherwise the WeChat website opens in a browser through ACTION_VIEW.
                    boolean wxInstall = Utils.isAppInstalled(activity, "com.tencent.mm");
                    if (wxInstall) {
                        //调起微信支付
                        payByWechat();
                    } else {
                        // 手机未安装微信提示
                        ToastUtils.showLongToast(activity, "手机未安装微信！");
                        Uri uri = Uri.parse("https://weixin.qq.com");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else { // 银行卡
                    // Bank card (payType 3) can be chosen in the dialog, but choosing it never
                    // places an order.
                    ToastUtils.showShortToast(activity, "暂不支持银行卡支付，请选择支付宝或微信");
                }
            }
        });
        // The default address arrives asynchronously. A commit tap before it returns still sees an
        // empty receiveAddress and gets the address toast.
        loadDefaultAddress();
    }

    @OnClick({R.id.ll_add_address, R.id.rl_address, R.id.ll_payType, R.id.tv_subtract, R.id.tv_add, R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_address:// 添加地址
            case R.id.rl_address:// 选择收货地址
                // Request code 101 must match the check in onActivityResult. The extra "from" =
                // "shopOrder" is passed to the address management screen.
                startActivityForResult(new Intent(activity, ManagementOfShopAddressActivity.class).putExtra("from", "shopOrder"), 101);
                break;
            case R.id.ll_payType:// 支付方式
                showPayTypeDialog();
                break;
            case R.id.tv_subtract:// 减少数量
                // Quantity has a floor of 1. For example, going from 3 to 2 updates the count and
                // recomputes the total. At 1 nothing happens.
                if (quantity > 1) {
                    quantity = quantity - 1;
                    mTvBuyAmount.setText("" + quantity);
                    mTvTotalMoney.setText("¥ " + new BigDecimal(quantity).multiply(cartEntity.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                }
                break;
            case R.id.tv_add:
                // The plus button never raises the quantity and only shows a toast. So quantity
                // can only go down from the cart value, to a minimum of 1.
                ToastUtils.showLongToast(activity, "套餐商品只能购买1份");
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 111 for request 101 carries a chosen address. Result 112 with any request code
        // only triggers a reload of the server default address.
        if (data != null && requestCode == 101 && resultCode == 111) {
            String name = data.getStringExtra("receiver");
            receiveAddress = data.getStringExtra("receive_address");
            // 0 is the default address; when the flag is absent it counts as not default (1).
            int isDefault = data.getIntExtra("isDefault", 1);
            // The addressId falls back to 0 when the extra is missing, and that value is what the
            // next order request sends.
            addressId = data.getIntExtra("addressId", 0);
            mLlAddAddress.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            // Only the receiver name is shown here. loadDefaultAddress also appends the phone
            // number.
            mTvUser.setText((isDefault == 0 ? "[默认地址] " : "") + name);
            mTvAddress.setText(receiveAddress);
        } else if (data != null && resultCode == 112) {// 从收货地址管理界面回来更新默认地址信息
            loadDefaultAddress();
        }
    }

    /**
     * 加载用户地址信息
     */
    private void loadDefaultAddress() {
        HttpManager.getDefaultAddress(activity, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // parseCommon reads the response code first. Code 200 leads to a second parse of
                // the same body into the full bean. Any other code goes to baseCode with the
                // server message.
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    ConfirmOrderAddressBean confirmOrderAddressBean = gson.fromJson(response.body(), ConfirmOrderAddressBean.class);
                    if (confirmOrderAddressBean != null) {
                        ConfirmOrderAddressBean.DataBean addressBean = confirmOrderAddressBean.getData();
                        String province = addressBean.getProvince();
                        String city = addressBean.getCity();
                        String region = addressBean.getRegion();
                        String detailAddress = addressBean.getDetailAddress();
                        // When there is no detail address, the add-address row is shown instead.
                        // receiveAddress keeps whatever value it already had.
                        if (detailAddress != null && !TextUtils.isEmpty(detailAddress)) {
                            mLlAddAddress.setVisibility(View.GONE);
                            mRlAddress.setVisibility(View.VISIBLE);
                            // defaultStatus 0 marks the default address, the same convention as
                            // the isDefault extra in onActivityResult.
                            mTvUser.setText((addressBean.getDefaultStatus() == 0 ? "[默认地址] " : "") + addressBean.getName() + "  " + addressBean.getPhoneNumber());
                            // The four parts are joined with no separators, for example province +
                            // city + region + detail in a single string.
                            receiveAddress = province + city + region + detailAddress;
                            mTvAddress.setText(receiveAddress);
                            addressId = addressBean.getId();
                        } else {
                            mLlAddAddress.setVisibility(View.VISIBLE);
                            mRlAddress.setVisibility(View.GONE);
                        }
                    }
                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors are only passed to the base callback. The address area keeps its previous
                // state.
                super.onError(response);
            }
        });
    }


    @Override
    protected void setListener() {
        super.setListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound here, after the base class onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * 支付方式选择弹窗
     */
    private void showPayTypeDialog() {
        // The dialog is a full-width sheet anchored to the bottom of the screen, and tapping
        // outside it dismisses it.
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(VipGoodsConfirmActivity.this).inflate(R.layout.dialog_pay, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // 银行卡支付
        LinearLayout bankLayout = (LinearLayout) view.findViewById(R.id.ll_bank_card);
        final ImageView bankChooseIv = (ImageView) view.findViewById(R.id.iv_bank_choose);
        // Each tick's visibility is set from the current payType, so reopening the dialog shows
        // the earlier choice.
        bankChooseIv.setVisibility(payType == 3 ? View.VISIBLE : View.GONE);
        // 支付宝支付
        LinearLayout zhifubaoLayout = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        final ImageView zfbChooseIv = (ImageView) view.findViewById(R.id.iv_zfb_choose);
        zfbChooseIv.setVisibility(payType == 1 ? View.VISIBLE : View.GONE);
        // 微信支付
        LinearLayout weChatLayout = (LinearLayout) view.findViewById(R.id.ll_weChat);
        final ImageView wxChooseIv = (ImageView) view.findViewById(R.id.iv_wx_choose);
        wxChooseIv.setVisibility(payType == 2 ? View.VISIBLE : View.GONE);
        zhifubaoLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The tick changes made here only matter for a moment, because the dialog is
                // dismissed and rebuilt from payType the next time it opens.
                payType = 1;
                mTvPayType.setText("支付宝");
                zfbChooseIv.setVisibility(View.VISIBLE);
                wxChooseIv.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        weChatLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                payType = 2;
                mTvPayType.setText("微信");
                zfbChooseIv.setVisibility(View.GONE);
                wxChooseIv.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        bankLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                payType = 3;
                mTvPayType.setText("银行卡");
                zfbChooseIv.setVisibility(View.GONE);
                wxChooseIv.setVisibility(View.GONE);
                bankChooseIv.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 调起支付宝支付
     */
    public void requestAlipayOrder() {
        // This method is only called from the commit button when payType is 1, so the order is
        // created for Alipay.
        HttpManager.doBuyProduct(activity, productSkuId, addressId, quantity, payType, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    ZhifubaoBean zhifubaoBean = gson.fromJson(response.body(), ZhifubaoBean.class);
                    if (zhifubaoBean != null) {
                        // The data field is the signed order string, passed unchanged to PayTask.
                        String orderInfo = zhifubaoBean.getData();
                        startAlipay(orderInfo);
                    }
                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 开启支付宝支付
     */
    public void startAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes or leaves Alipay, which is why it runs on a
                // new thread. The true argument asks the SDK to show its loading UI.
                PayTask alipay = new PayTask(VipGoodsConfirmActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result map goes back through the handler. The handler was created while the
                // activity was being constructed, so it runs handleMessage on the main thread,
                // where dialogs can be shown.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //处理支付结果
    @SuppressLint("HandlerLeak")
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPayResultDialog(2);
                    } else {
                        showPayResultDialog(1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付结果弹窗
     *
     * @param statusCode 1-失败，2-成功
     */
    public void showPayResultDialog(final int statusCode) {
        // Only the value 1 is treated as failure. Every other value shows the success image and
        // title.
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(VipGoodsConfirmActivity.this).inflate(R.layout.dialog_tips, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog width is 80% of the display width, for example 1080 px gives 864 px.
        lp.width = (int) (dialog.getWindow().getWindowManager()
                .getDefaultDisplay().getWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView iv = (ImageView) dialog.findViewById(R.id.simple_dialog_iv);
        iv.setImageResource(statusCode == 1 ? R.mipmap.fail : R.mipmap.chengong);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title_tv);
        tvTitle.setText(statusCode == 1 ? "支付失败" : "支付成功");
        TextView tv = (TextView) dialog.findViewById(R.id.simple_dialog_tips_tv);
        tv.setVisibility(View.GONE);
        TextView ok = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing OK closes the dialog and this screen, then posts "refreshMine" to
                // EventBus subscribers. This happens for both failure and success.
                dialog.dismiss();
                finish();
                EventBus.getDefault().post(new MessageEvent("refreshMine"));
            }
        });
        dialog.show();
    }

    /**
     * 调起微信支付
     */
    public void payByWechat() {
        // This method is only called from the commit button when payType is 2 and WeChat is
        // installed.
        HttpManager.doBuyProduct(activity, productSkuId, addressId, quantity, payType, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Unlike the other callbacks here, this one does not call super.onSuccess.
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    BuyProductBean wxpayInfoBean = gson.fromJson(response.body(), BuyProductBean.class);
                    if (wxpayInfoBean != null) {
                        BuyProductBean.DataBean dataBean = wxpayInfoBean.getData();
                        // The API is created and registered with the same app id string before any
                        // request is sent.
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq req = new PayReq();
                        // Every PayReq field, including the signature, is copied unchanged from
                        // the server response.
                        req.appId = dataBean.getAppId();
                        req.partnerId = dataBean.getPartnerId();
                        req.prepayId = dataBean.getPrepayId();
                        req.packageValue = dataBean.getPackageValue();
                        req.nonceStr = dataBean.getNonceStr();
                        req.timeStamp = dataBean.getTimeStamp();
                        req.sign = dataBean.getSign();
                        // sendReq hands the payment to the WeChat app. No result comes back to
                        // this screen, which finishes right away without a result dialog.
                        api.sendReq(req);
                        // The checkArgs result is only logged, after the request has already been
                        // sent.
                        LogExtend.e("weixin", "checkArgs="+req.checkArgs());
                        finish();
                    }
                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


}
