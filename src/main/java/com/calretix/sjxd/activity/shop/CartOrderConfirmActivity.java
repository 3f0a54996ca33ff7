/*
 * Shows a checkout screen for the cart items passed in the "products" intent extra, lists them,
 * totals quantity times unit price, and fetches the default delivery address from the server. The
 * user can pick another address through ManagementOfShopAddressActivity (request 101) and a
 * payment type through a bottom dialog; both feed the fields address, addressId and payType that
 * the commit button checks. On commit, the cart ids joined with commas go to HttpManager.doBuyCart
 * together with addressId and payType. On code 200 a "refreshCart" event is posted and the server
 * data goes either to the Alipay PayTask on a worker thread, whose result returns through
 * payHandler to a result dialog, or to the WeChat SDK as a PayReq.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.BuyProductBean;
import com.calretix.sjxd.bean.ConfirmOrderAddressBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ShoppingCartBean;
import com.calretix.sjxd.bean.ShoppingCartEntity;
import com.calretix.sjxd.bean.ZhifubaoBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.MoneyTextUtil;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in the fields below and is shared by the adapter, the address callbacks, the
 * pay-type dialog and both submit paths.
 */
public class CartOrderConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView     mTvTitle;
    @BindView(R.id.iv_left)
    ImageView    mIvLeft;
    @BindView(R.id.tv_left)
    TextView     mTvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.view_line)
    View         mViewLine;
    @BindView(R.id.iv_right)
    ImageView    mIvRight;
    @BindView(R.id.tv_right)
    TextView     mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_address)
    TextView     mTvAddress;
    @BindView(R.id.tv_user)
    TextView     mTvUser;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.lv_order)
    ListView mLvOrder;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_yunfei)
    TextView mTvYunfei;
    @BindView(R.id.tv_pay_type)
    TextView     mTvPayType;
    @BindView(R.id.tv_commit)
    TextView     mTvCommit;
    @BindView(R.id.icon_dizhi)
    ImageView    mIconDizhi;
    @BindView(R.id.ll_add_address)
    LinearLayout mLlAddAddress;
    @BindView(R.id.ll_payType)
    LinearLayout mLlPayType;

    /**
     * Zero means nothing chosen yet, and the commit handler refuses to submit until the pay-type
     * dialog sets 1, 2 or 3.
     */
    private int payType = 0; //1支付宝，2微信，3银行卡
    /**
     * Assigned to this at the start of initData; the dialogs, toasts, Glide and the HTTP callbacks
     * all use it.
     */
    public FragmentActivity context;
    int    userId;
    /**
     * An empty string marks "no address yet" for the commit check; it is filled by
     * onActivityResult or loadDefaultAddress.
     */
    private String address      = "";
    /**
     * Overwritten each time a row is bound, so it only holds the quantity of the row bound last.
     */
    private int    buyAmount;
    /**
     * Sent to doBuyCart as the delivery address; it stays 0 until an address is loaded or chosen.
     */
    private int    addressId;
    private CommonAdapter<ShoppingCartEntity> orderAdapter;
    /**
     * Replaced in initData by the intent extra, so this initial empty list is discarded.
     */
    private List<ShoppingCartEntity> products   = new ArrayList<>();
    /**
     * Cart ids in the same order as products, filled once in initData and joined by both submit
     * methods.
     */
    private List<String>             productIds = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cart_order_confirm;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be set first, because the adapter's Glide calls and SPUtils read it.
        context = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("确认订单");
        userId = SPUtils.getInt(context, "userId_sjxd", 0);
        // The extra has to be present, since the adapter and the totalling loop below both call
        // size() on this list.
        products = (List<ShoppingCartEntity>) getIntent().getSerializableExtra("products");

        // Each row binds the entity's cart bean to item_confirm_order: name with subtitle, spec
        // text, picture, quantity and unit price.
        orderAdapter = new CommonAdapter<ShoppingCartEntity>(this,
                products, R.layout.item_confirm_order) {
            @Override
            public void convert(CommonViewHolder holder, ShoppingCartEntity o) {
                convertItem(holder, o);
            }

            public void convertItem(CommonViewHolder holder, ShoppingCartEntity o) {
                ShoppingCartBean.DataBean bean = o.getShoppingCartBean();
                holder.setText2(R.id.tv_name,
                        bean.getProductName() + " " + bean.getProductSubTitle());
                String sp1 = bean.getSp1();//套餐类型
                // A row whose first spec value is null or empty hides the spec line entirely.
                holder.getView(R.id.tv_content).setVisibility(
                        sp1 == null || TextUtils.isEmpty(sp1) ? View.GONE : View.VISIBLE);
                holder.setText2(R.id.tv_content, sp1 + " "
                        + bean.getSp2());
                String url = bean.getProductPic();
                // A non-empty picture URL is loaded; otherwise the recycled image is cleared.
                if (!(TextUtils.isEmpty(url))) {
                    Glide.with(context)
                            .load(url)
                            .into((ImageView) holder.getView(R.id.iv_img));
                } else {
                    Glide.with(context)
                            .load((String) null)
                            .into((ImageView) holder.getView(R.id.iv_img));
                }
                buyAmount = bean.getQuantity();
                holder.setText2(R.id.tv_buy_amount, buyAmount + "");
                // Shows the unit price, not the line total, rounded half-up to two places, e.g.
                // 12.345 becomes "¥ 12.35" before MoneyTextUtil formats it.
                holder.setText2(R.id.tv_price, MoneyTextUtil.changTvSizeWithYuan(
                        "¥ " + bean.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP)
                                .toPlainString()));
            }
        };
        mLvOrder.setAdapter(orderAdapter);
        // Sums quantity times price over all items and rounds only the final sum, e.g. 2 × 9.99 +
        // 1 × 5.00 = 24.98.
        BigDecimal netBig = BigDecimal.ZERO;
        for (int i = 0; i < products.size(); i++) {
            ShoppingCartBean.DataBean shoppingCartBean = products.get(i).getShoppingCartBean();
            // Collected here so the submit methods can send the ids without touching products
            // again.
            productIds.add(shoppingCartBean.getId());
            //累加
            netBig = netBig.add(new BigDecimal(shoppingCartBean.getQuantity())
                    .multiply(shoppingCartBean.getPrice()));
        }
        mTvTotalMoney.setText(MoneyTextUtil.changTvSizeWithYuan(
                "¥ " + netBig.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString()));
        // The checks run in order, so a missing address is reported first even when no pay type is
        // chosen either.
        mTvCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShortToast(context, "请选择收货地址");
                } else if (payType == 0) {
                    ToastUtils.showShortToast(context, "请选择支付方式");
                } else if (payType == 1) { //支付宝

                    submitAlipayOrder();

                } else if (payType == 2) { //微信
                    // WeChat's package must be installed before a payment request is built;
                    // otherwise a long toast is shown and a browser view intent is started
                    // instead.
                    if (Utils.isAppInstalled(context, "com.tencent.mm")) {
                        submitWechatOrder();
                    } else {
                        ToastUtils.showLongToast(context, "手机未安装微信！");

                        final Uri uri = Uri.parse("https://weixin.qq.com");
                        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else { // 银行卡
                    // Type 3 can be picked in the dialog but always stops here with a toast, so no
                    // order is placed.
                    ToastUtils.showShortToast(context, "暂不支持银行卡支付，请选择支付宝或微信");
                }
            }
        });
        // Runs last and is asynchronous, so until the response arrives address is empty and any
        // commit is rejected by the address check.
        loadDefaultAddress();
    }

    /**
     * Both the "add address" row and the filled address row open the same address list with from
     * "shopOrder" and request 101, so either choice comes back through onActivityResult.
     */
    @OnClick({R.id.ll_add_address, R.id.rl_address, R.id.ll_payType, R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.ll_payType:
                showPayTypeDialog();
                break;
            case R.id.ll_add_address:
                startActivityForResult(new Intent(context, ManagementOfShopAddressActivity.class)
                        .putExtra("from", "shopOrder"), 101);
                break;
            case R.id.rl_address:
                startActivityForResult(new Intent(context, ManagementOfShopAddressActivity.class)
                        .putExtra("from", "shopOrder"), 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 111 for request 101 takes the address from the extras. Here isDefault == 0
        // adds the default label, and a missing extra counts as 1 (not default).
        if (data != null && requestCode == 101 && resultCode == 111) {
            String receiver = data.getStringExtra("receiver");
            address = data.getStringExtra("receive_address");
            int defaultStatus = data.getIntExtra("isDefault", 1);
            addressId = data.getIntExtra("addressId",0);
            mLlAddAddress.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            mTvUser.setText((defaultStatus == 0 ? "[默认地址] " : "") + receiver);
            mTvAddress.setText(address);
        } else if (data != null && resultCode == 112){
            loadDefaultAddress();
        }
    }

    /**
     * The body is parsed twice, once by Parse.parseCommon for the code and message and once by
     * Gson into ConfirmOrderAddressBean; only code 200 touches the UI, and every other code is
     * passed to baseCode.
     */
    private void loadDefaultAddress() {
        HttpManager.getDefaultAddress(context, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parse = Parse.parseCommon(response.body());
                if (parse.getCode() == 200) {
                    Gson gson = new Gson();
                    ConfirmOrderAddressBean bean = gson.fromJson(response.body(),
                            ConfirmOrderAddressBean.class);
                    if (bean != null) {
                        // When the bean parses, its data object is used without a null check.
                        ConfirmOrderAddressBean.DataBean data = bean.getData();
                        String province = data.getProvince();
                        String city = data.getCity();
                        String region = data.getRegion();
                        String detailAddress = data.getDetailAddress();
                        // An empty detail address means no usable address: the add row is shown,
                        // while address and addressId keep whatever values they held before.
                        if (detailAddress == null || TextUtils.isEmpty(detailAddress)) {
                            mLlAddAddress.setVisibility(View.VISIBLE);
                            mRlAddress.setVisibility(View.GONE);
                        } else {
                            mLlAddAddress.setVisibility(View.GONE);
                            mRlAddress.setVisibility(View.VISIBLE);
                            // A default status of 0 adds the default label, and the name and phone
                            // are joined with two spaces.
                            mTvUser.setText((data.getDefaultStatus() == 0 ? "[默认地址] " : "")
                                    + data.getName()+"  "+data.getPhoneNumber());
                            // The parts are joined with no separator, e.g. province "A", city "B",
                            // region "C" and detail "D 1" give "ABCD 1".
                            address = province + city + region + detailAddress;
                            mTvAddress.setText(address);
                            addressId = data.getId();
                        }
                    }
                } else {
                    baseCode(context, parse.getCode(), parse.getMsg());
                }
            }

            // Failures are only passed to the base callback, so the address views stay as they
            // were.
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
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Opens a full-width bottom dialog; each option sets payType, updates the pay-type label and
     * dismisses the dialog.
     */
    private void showPayTypeDialog() {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        LinearLayout bankCardLayout = (LinearLayout) view.findViewById(R.id.ll_bank_card);
        final ImageView bankChoose = (ImageView) view.findViewById(R.id.iv_bank_choose);
        // The tick marks start from the current payType, so reopening the dialog shows the earlier
        // choice.
        bankChoose.setVisibility(payType == 3 ? View.VISIBLE : View.GONE);
        LinearLayout zhifubaoLayout = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        final ImageView zhifubaoChoose = (ImageView) view.findViewById(R.id.iv_zfb_choose);
        zhifubaoChoose.setVisibility(payType == 1 ? View.VISIBLE : View.GONE);
        LinearLayout weChatLayout = (LinearLayout) view.findViewById(R.id.ll_weChat);
        final ImageView weChatChoose = (ImageView) view.findViewById(R.id.iv_wx_choose);
        weChatChoose.setVisibility(payType == 2 ? View.VISIBLE : View.GONE);
        zhifubaoLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                payType = 1;
                mTvPayType.setText("支付宝");
                zhifubaoChoose.setVisibility(View.VISIBLE);
                weChatChoose.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        weChatLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                payType = 2;
                mTvPayType.setText("微信");
                zhifubaoChoose.setVisibility(View.GONE);
                weChatChoose.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        bankCardLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                payType = 3;
                mTvPayType.setText("银行卡");
                zhifubaoChoose.setVisibility(View.GONE);
                weChatChoose.setVisibility(View.GONE);
                bankChoose.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*********************** 支付宝支付相关 begin *********************/

    public void submitAlipayOrder() {
        // Joins the cart ids with commas and no trailing comma, e.g. ["12","15","20"] gives
        // "12,15,20", and an empty list gives "".
        StringBuilder cartIds = new StringBuilder();
        for (int i = 0; i < productIds.size(); i++) {
            cartIds.append(productIds.get(i));
            if (i != productIds.size() - 1) {
                cartIds.append(",");
            }
        }
        // Only reached with payType 1, so the server is told this order is for Alipay.
        HttpManager.doBuyCart(context, cartIds.toString(),addressId,
                payType, new BaseStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        ParseBean parse = Parse.parseCommon(response.body());
                        if (parse.getCode() == 200) {
                            //发送消息刷新购物车数据
                            EventBus.getDefault().post(new MessageEvent("refreshCart"));
                            // The refresh event goes out before payment starts, so the cart is
                            // refreshed whatever the payment outcome; the data string is the order
                            // info handed to the SDK.
                            Gson gson = new Gson();
                            ZhifubaoBean bean = gson.fromJson(response.body(), ZhifubaoBean.class);
                            if (bean != null) {
                                String orderInfo = bean.getData();
                                payWithAlipay(orderInfo);
                            }
                        } else {
                            baseCode(context, parse.getCode(), parse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * payV2 runs on a new thread and does not return until the payment flow ends; its result map
     * is sent to payHandler so the dialog is shown on the main thread.
     */
    public void payWithAlipay(final String orderInfo) {
        /**
         * orderInfo 由服务端返回
         */
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CartOrderConfirmActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // obj carries the raw result map, which handleMessage casts back and wraps in
                // PayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message code that payHandler matches to recognise an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler payHandler  = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPayResultDialog(2);
                    } else {
                        showPayResultDialog(1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * A result of 1 shows the failure icon and title, and any other value shows success;
     * confirming dismisses the dialog and finishes this screen.
     */
    public void showPayResultDialog(final int result) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tips, null);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = win.getAttributes();
        // The dialog takes 80% of the display width, e.g. 1080 px gives 864 px.
        params.width = (int) (dialog.getWindow().getWindowManager()
                .getDefaultDisplay().getWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);

        ImageView mSimpleDialogIv = (ImageView) dialog.findViewById(R.id.simple_dialog_iv);
        mSimpleDialogIv.setImageResource(result == 1 ? R.mipmap.fail : R.mipmap.chengong);
        TextView simpleTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title_tv);
        simpleTitle.setText(result == 1 ? "支付失败" : "支付成功");
        TextView tipsText = (TextView) dialog.findViewById(R.id.simple_dialog_tips_tv);
        // The tips line is hidden, so only the icon, title and button are shown.
        tipsText.setVisibility(View.GONE);
        TextView confirmBtn = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirmBtn.setText("确定");
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /*********************** 支付宝支付相关 end *********************/



    /*********************** 微信支付相关 begin *********************/
    public void submitWechatOrder() {
        // Builds the same comma-joined id string as the Alipay path, e.g. "12,15".
        StringBuilder cartIds = new StringBuilder();
        for (int i = 0; i < productIds.size(); i++) {
            cartIds.append(productIds.get(i));
            if (i != productIds.size() - 1) {
                cartIds.append(",");
            }
        }
        HttpManager.doBuyCart(context, cartIds.toString(),addressId,
                payType, new BaseStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ParseBean parse = Parse.parseCommon(response.body());
                        if (parse.getCode() == 200) {
                            //发送消息刷新购物车数据
                            EventBus.getDefault().post(new MessageEvent("refreshCart"));
                            Gson gson = new Gson();
                            // The server returns the prepay fields, which are copied one by one
                            // into the PayReq.
                            BuyProductBean bean = gson.fromJson(response.body(), BuyProductBean.class);
                            if (bean != null) {
                                BuyProductBean.DataBean data = bean.getData();
                                // The API object is created and registered under the same app id
                                // string before the request is sent.
                                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                                api.registerApp("YOUR_WECHAT_APP_ID");
                                PayReq req = new PayReq();
                                req.appId = data.getAppId();
                                req.partnerId = data.getPartnerId();
                                req.prepayId = data.getPrepayId();
                                req.packageValue = data.getPackageValue();
                                req.nonceStr = data.getNonceStr();
                                req.timeStamp = data.getTimeStamp();
                                req.sign = data.getSign();
                                // The activity finishes straight after handing the request to
                                // WeChat, so the payment outcome is not shown on this screen.
                                api.sendReq(req);
                                // checkArgs is only logged after sendReq has already run, so its
                                // result does not change what was sent.
                                LogExtend.e("weixin", "checkArgs=" + req.checkArgs());
                                finish();
                            }
                        } else {
                            baseCode(context, parse.getCode(), parse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /*********************** 微信支付相关 end *********************/
}
