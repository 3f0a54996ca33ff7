/*
 * Runs the order confirmation screen for one product passed in the launch intent as a CartEntity
 * under "product". It shows the item and lets the user change the quantity, pick a shipping
 * address and pick a payment type, then asks the server to create the order. The fields quantity,
 * addressId, receiveAddress, productSkuId and payType are the shared state that both order
 * requests send. An address arrives either from loadDefaultAddress, started at the end of
 * initData, or from the address picker through onActivityResult. On the Alipay path the SDK call
 * runs on a new thread, its result comes back through payHandler to showPayResultDialog, and that
 * dialog's confirm button finishes the screen and posts "refreshMine"; on the WeChat path the
 * screen finishes as soon as the pay request is sent.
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

public class ShopOrderConfirmActivity extends BaseActivity {

    /**
     * Set to this at the start of initData and used as the Context in callbacks and dialogs; null
     * until then.
     */
    public FragmentActivity activity;
    /**
     * Read in initData from SPUtils key "userId_sjxd", and 0 when nothing is stored.
     */
    int userId;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.icon_dizhi)
    ImageView mIconDizhi;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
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
    @BindView(R.id.tv_subtract)
    TextView mTvSubtract;
    @BindView(R.id.tv_buy_amount)
    TextView mTvBuyAmount;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_yunfei)
    TextView mTvYunfei;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.ll_add_address)
    LinearLayout mLlAddAddress;
    @BindView(R.id.ll_payType)
    LinearLayout mLlPayType;

    // 支付方式：0 未选择，1 支付宝，2 微信，3 银行卡
    private int payType = 0;
    /**
     * Starts at the cart entry's quantity. The subtract button never takes it below 1, while add
     * has no upper limit here.
     */
    private int quantity;
    /**
     * Empty means no address yet. The commit button refuses to order until it is filled by the
     * picker or by the default address.
     */
    private String receiveAddress = "";
    private CartEntity cartEntity;
    /**
     * Sent as the order's address; stays 0 until an address is chosen or loaded.
     */
    private int addressId;
    private int productSkuId;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 1 is handled, and payWithAlipay is its sender.
                case 1: {
                    // 支付宝支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" shows the success dialog (state 2). Any other status,
                    // including null, shows the failure dialog (state 1).
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPayResultDialog(2);
                    } else {
                        // 非"9000"按支付失败处理
                        showPayResultDialog(1);
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected int setLayoutId() {
        // Layout id handed to BaseActivity.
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

        // The launch intent must carry a CartEntity under "product", because the next line
        // dereferences it.
        cartEntity = (CartEntity) getIntent().getSerializableExtra("product");
        productSkuId = cartEntity.getProductSkuId();
        mTvName.setText(cartEntity.getProductName() + " " + cartEntity.getProductSubTitle());
        // The variant line is hidden when sp1 is null or empty, but its text is still set from sp1
        // and sp2.
        mTvContent.setVisibility(TextUtils.isEmpty(cartEntity.getSp1()) ? View.GONE : View.VISIBLE);
        mTvContent.setText(cartEntity.getSp1() + " " + cartEntity.getSp2());
        String productPic = cartEntity.getProductPic();
        if (!TextUtils.isEmpty(productPic)) {
            Glide.with(activity).load(productPic).into(mIvImg);
        }

        quantity = cartEntity.getQuantity();
        mTvBuyAmount.setText("" + quantity);
        int needIntegral = cartEntity.getNeedIntegral();
        // The unit price is rounded half up to two places, and points are appended only when
        // needIntegral is non-zero. For example, price 12.345 with 50 points shows "¥ 12.35  +
        // 50积分", and with 0 points just "¥ 12.35".
        mTvPrice.setText("¥ " + cartEntity.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + (needIntegral == 0 ? "" : ("  +  " + needIntegral + "积分")));
        // The total is quantity × unit price, rounded once at the end, so 3 × 2.335 = 7.005 shows
        // as 7.01. The same formula is repeated whenever the quantity changes.
        mTvTotalMoney.setText("¥ " + new BigDecimal(quantity).multiply(cartEntity.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());

        // Checks run in a fixed order: address first, then payment type, so with neither set the
        // user sees only the address prompt. payType 1 and 2 both go through doBuyProduct with the
        // current fields.
        mTvCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(receiveAddress)) {
                    ToastUtils.showShortToast(activity, "请选择收货地址");
                } else if (payType == 0) {
                    ToastUtils.showShortToast(activity, "请选择支付方式");
                } else if (payType == 1) { // 支付宝支付
                    requestAlipayOrder();
                } else if (payType == 2) { // 微信支付
                    // WeChat is used only when Utils.isAppInstalled reports package
                    // com.tencent.mm. Otherwise a toast appears, the WeChat website opens in a
                    // browser, and no order request is made.
                    if (Utils.isAppInstalled(activity, "com.tencent.mm")) {
                        requestWechatPay();
                    } else {
                        ToastUtils.showLongToast(activity, "手机未安装微信！");
                        Uri uri = Uri.parse("https://weixin.qq.com");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    }
                } else { // 银行卡
                    // payType 3 can be picked in the dialog but stops here with a toast, so no
                    // order request is made for it.
                    ToastUtils.showShortToast(activity, "暂不支持银行卡支付，请选择支付宝或微信");
                }
            }
        });

        // Runs asynchronously. Until the response arrives, receiveAddress stays empty and commit
        // shows the address prompt.
        loadDefaultAddress();
    }

    /**
     * These clicks arrive through the ButterKnife binding set up in onCreate; the commit button is
     * handled separately in initData.
     */
    @OnClick({R.id.ll_add_address, R.id.rl_address, R.id.ll_payType, R.id.tv_subtract, R.id.tv_add, R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_address:
                // Both address views open the same picker with request code 101, which
                // onActivityResult checks before reading the chosen address.
                startActivityForResult(new Intent(activity, ManagementOfShopAddressActivity.class).putExtra("from", "shopOrder"), 101);
                break;
            case R.id.rl_address:
                startActivityForResult(new Intent(activity, ManagementOfShopAddressActivity.class).putExtra("from", "shopOrder"), 101);
                break;
            case R.id.ll_payType:
                showPayTypeDialog();
                break;
            case R.id.tv_subtract:
                // At quantity 1 the tap does nothing, so quantity never reaches 0.
                if (quantity > 1) {
                    quantity--;
                    mTvBuyAmount.setText("" + quantity);
                    mTvTotalMoney.setText("¥ " + new BigDecimal(quantity).multiply(cartEntity.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                }
                break;
            case R.id.tv_add:
                // No upper bound is checked here. The total is recomputed after each change, e.g.
                // 2 × 9.99 → 19.98.
                quantity++;
                mTvBuyAmount.setText("" + quantity);
                mTvTotalMoney.setText("¥ " + new BigDecimal(quantity).multiply(cartEntity.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 111 from request 101 carries a chosen address. isDefault 0 is the default;
        // a missing "isDefault" counts as not default (1), and a missing "addressId" gives 0.
        if (data != null && requestCode == 101 && resultCode == 111) {
            String receiver = data.getStringExtra("receiver");
            receiveAddress = data.getStringExtra("receive_address");
            int isDefault = data.getIntExtra("isDefault", 1);
            addressId = data.getIntExtra("addressId", 0);
            mLlAddAddress.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            mTvUser.setText((isDefault == 0 ? "[默认地址] " : "") + receiver);
            mTvAddress.setText(receiveAddress);
        } else if (data != null && resultCode == 112) { // 重新加载默认地址
            loadDefaultAddress();
        }
    }

    @SuppressLint("SetTextI18n")
    private void loadDefaultAddress() {
        HttpManager.getDefaultAddress(activity, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // The body is parsed twice: parseCommon reads only the code and message, then Gson
                // reads the full address structure.
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ConfirmOrderAddressBean addressBean = new Gson().fromJson(response.body(), ConfirmOrderAddressBean.class);
                    if (addressBean != null) {
                        ConfirmOrderAddressBean.DataBean data = addressBean.getData();
                        // Province, city, region and detail are joined below with no separator, so
                        // "P", "C", "R" and "12 Road" become "PCR12 Road".
                        String address = data.getProvince();
                        String address1 = data.getCity();
                        String address2 = data.getRegion();
                        String address3 = data.getDetailAddress();
                        // An empty detail address counts as no default. The add-address prompt
                        // shows, and receiveAddress and addressId keep whatever they held.
                        if (address3 == null || TextUtils.isEmpty(address3)) {
                            mLlAddAddress.setVisibility(View.VISIBLE);
                            mRlAddress.setVisibility(View.GONE);
                        } else {
                            mLlAddAddress.setVisibility(View.GONE);
                            mRlAddress.setVisibility(View.VISIBLE);
                            // Here defaultStatus 0 gets the default label, as on the picker path above.
                            mTvUser.setText((data.getDefaultStatus() == 0 ? "[默认地址] " : "") + data.getName() + "  " + data.getPhoneNumber());
                            receiveAddress = address + address1 + address2 + address3;
                            mTvAddress.setText(receiveAddress);
                            addressId = data.getId();
                        }
                    }
                } else {
                    // Non-200 codes go to BaseActivity.baseCode with the server's code and
                    // message, and the address views are left unchanged.
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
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
        // Binds the @BindView fields and the @OnClick handler to this activity after
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    @SuppressLint("SetTextI18n")
    private void showPayTypeDialog() {
        // A new dialog is built on every call, so its check marks are always initialised from the
        // current payType.
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        View convertView = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        dialog.setContentView(convertView);
        Window window = dialog.getWindow();
        // Anchored to the bottom and stretched to full width, with its height fitting the content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        LinearLayout llBankCard = (LinearLayout) convertView.findViewById(R.id.ll_bank_card);
        final ImageView ivBankChoose = (ImageView) convertView.findViewById(R.id.iv_bank_choose);
        // Only the mark for the current payType is visible; with payType 0 all three are hidden.
        ivBankChoose.setVisibility(payType == 3 ? View.VISIBLE : View.GONE);
        LinearLayout llZhifubao = (LinearLayout) convertView.findViewById(R.id.ll_zhifubao);
        final ImageView ivZfbChoose = (ImageView) convertView.findViewById(R.id.iv_zfb_choose);
        ivZfbChoose.setVisibility(payType == 1 ? View.VISIBLE : View.GONE);
        LinearLayout llWeChat = (LinearLayout) convertView.findViewById(R.id.ll_weChat);
        final ImageView ivWxChoose = (ImageView) convertView.findViewById(R.id.iv_wx_choose);
        ivWxChoose.setVisibility(payType == 2 ? View.VISIBLE : View.GONE);

        llZhifubao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Choosing a row sets payType and the label, then dismisses. The mark changes
                // matter only until then, because the next opening rebuilds them from payType.
                payType = 1;
                mTvPayType.setText("支付宝");
                ivZfbChoose.setVisibility(View.VISIBLE);
                ivWxChoose.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        llWeChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                payType = 2;
                mTvPayType.setText("微信");
                ivZfbChoose.setVisibility(View.GONE);
                ivWxChoose.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        llBankCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                payType = 3;
                mTvPayType.setText("银行卡");
                ivZfbChoose.setVisibility(View.GONE);
                ivWxChoose.setVisibility(View.GONE);
                ivBankChoose.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 请求支付宝
    public void requestAlipayOrder() {
        // Creates the order with the current sku, address, quantity and payType. On code 200 the
        // response's data field is the order string passed to the Alipay SDK.
        HttpManager.doBuyProduct(activity, productSkuId, addressId, quantity, payType, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ZhifubaoBean zhifubaoBean = new Gson().fromJson(response.body(), ZhifubaoBean.class);
                    if (zhifubaoBean != null) {
                        String orderInfo = zhifubaoBean.getData();
                        payWithAlipay(orderInfo);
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

    // 支付宝支付
    public void payWithAlipay(final String orderInfo) {
        // 在子线程中调起支付，结果交给 payHandler
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay screen, so it runs on this new
                // thread rather than the main thread.
                PayTask alipay = new PayTask(ShopOrderConfirmActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The whole result map is logged under tag "msp".
                Log.i("msp", result.toString());

                // what 1 is the case payHandler handles. Sending through the handler brings the
                // result back to the main thread, where the dialog is shown.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("SetTextI18n")
    public void showPayResultDialog(final int state) {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);

        View convertView = LayoutInflater.from(this).inflate(R.layout.dialog_tips, null);
        //填充对话框的布局
        dialog.setContentView(convertView);
        //获取对话框的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog width is 80% of the display width, cast down to int; a 1080 px wide display
        // gives 864 px.
        lp.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        ImageView mIvDialog = (ImageView) dialog.findViewById(R.id.simple_dialog_iv);
        // state 1 selects the failure icon and title. Any other value, such as the 2 sent for
        // status 9000, selects success.
        mIvDialog.setImageResource(state == 1 ? R.mipmap.fail : R.mipmap.chengong);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title_tv);
        String title = state == 1 ? "支付失败" : "支付成功";
        tvTitle.setText(title);

        TextView mTvTipsContent = (TextView) dialog.findViewById(R.id.simple_dialog_tips_tv);
        // No detail text is shown, only the icon, the title and the button.
        mTvTipsContent.setVisibility(View.GONE);

        TextView confirmTv = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirmTv.setText("确定");
        // Touching outside dismisses the dialog without finishing or posting the event; only this
        // button does both.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                // Posted after finish, so subscribers on the default EventBus receive
                // "refreshMine" whichever result was shown.
                EventBus.getDefault().post(new MessageEvent("refreshMine"));
            }
        });
        dialog.show();
    }

    public void requestWechatPay() {
        // Sends the same request as the Alipay path, with payType 2. On code 200 the response is
        // read as BuyProductBean, whose data fills the WeChat PayReq.
        HttpManager.doBuyProduct(activity, productSkuId, addressId, quantity, payType, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    BuyProductBean wxPayBean = new Gson().fromJson(response.body(), BuyProductBean.class);
                    if (wxPayBean != null) {
                        BuyProductBean.DataBean data = wxPayBean.getData();
                        // The API object is created and registered with the app id before sendReq.
                        // The request fields are copied as-is from the server response.
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = data.getAppId();
                        request.partnerId = data.getPartnerId();
                        request.prepayId = data.getPrepayId();
                        request.packageValue = data.getPackageValue();
                        request.nonceStr = data.getNonceStr();
                        request.timeStamp = data.getTimeStamp();
                        request.sign = data.getSign();
                        api.sendReq(request);
                        // Logs checkArgs() for a request that has already been sent; its result
                        // does not gate sendReq.
                        LogExtend.e("weixin", "checkArgs=" + request.checkArgs());
                        // The screen closes right after sending, so this path shows no result
                        // dialog and posts no refreshMine event.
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
