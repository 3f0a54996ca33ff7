/*
 * Shows one shop order passed in through the intent under "order": its receiver, order number,
 * creation time, payment method, total, status, and a list of purchased items with optional
 * tracking links. initData reads the order, wires the pay-again and cancel buttons, then calls
 * showOrderDetail, which fills the views and sets orderNumber and payType for both server calls to
 * read later. Paying again asks the server for payment data and, by payType, either starts Alipay
 * on a worker thread, whose result comes back through payHandler, or hands a request to the WeChat
 * SDK. Cancelling, or closing the payment result dialog, posts a refreshOrderList event and
 * finishes the activity.
 */
package com.calretix.sjxd.activity.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.calretix.sjxd.activity.mine.LogisticsInfoActivity;
import com.calretix.sjxd.adapter.BaseAdapter.CommonAdapter;
import com.calretix.sjxd.adapter.BaseAdapter.CommonViewHolder;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.base.BaseApplication;
import com.calretix.sjxd.bean.BuyProductBean;
import com.calretix.sjxd.bean.CommonBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.ShopOrderListBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DateUtils;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.MoneyTextUtil;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.util.Utils;
import com.calretix.sjxd.util.extend.LogExtend;
import com.calretix.sjxd.view.NoDoubleClickListener;
import com.calretix.sjxd.view.WrapContentListView;
import com.calretix.sjxd.zhifubao.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 **/


public class ShopOrderDetailActivity extends BaseActivity {
    public Context context;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.lv_product)
    WrapContentListView mLvProduct;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_orderNo)
    TextView mTvOrderNo;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_payType)
    TextView mTvPayType;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.iv_bank_card)
    ImageView mIvBankCard;
    @BindView(R.id.rl_addMyAddress)
    LinearLayout mRlAddMyAddress;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_go_on)
    TextView mTvGoOn;
    @BindView(R.id.ll_action)
    LinearLayout mLlAction;
    /**
     * Null when the intent carries no "order" extra; showOrderDetail then leaves every view
     * untouched, and orderNumber stays the empty string it starts as.
     */
    private ShopOrderListBean.DataBean order;
    private String orderNumber = "";
    /**
     * Copied from the order in showOrderDetail, where 1 is labelled Alipay and 2 WeChat; any other
     * value, including the default 0, makes payOrderAgain do nothing after a successful response.
     */
    private int payType;
    private String payInfo;

    /**
     * Built with the no-argument constructor while the activity is being created, so it handles
     * messages on the main thread; this is how the Alipay result gets from the background thread
     * in startAlipay back to code that shows a dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 is the only code sent, by startAlipay, and obj is the map returned by
                // PayTask.payV2.
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showPayResultDialog(2);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showPayResultDialog(1);
                    }
                }
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_order_detail;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        context = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("订单详情");
        // Must be read before showOrderDetail runs, since that method works only from this field.
        order = (ShopOrderListBean.DataBean) getIntent().getSerializableExtra("order");

        mTvGoOn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                payOrderAgain();
            }
        });
        mTvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                cancelOrder();
            }
        });
        // Fills orderNumber and payType, which the two listeners above read only at the moment
        // they are clicked.
        showOrderDetail();
    }


    /**
     * 继续支付订单
     **/
    private void payOrderAgain() {
        // Sends the stored orderNumber; the reply is read as an Alipay order string for payType 1
        // or as a WeChat payment object for payType 2.
        HttpManager.doGoOnPayOrder(context, orderNumber, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean pb = Parse.parseCommon(response.body());
                // Code 200 is the success case; any other code goes to baseCode together with the
                // server's message.
                if (pb.getCode() == 200) {


                    if (payType == 1) {
                        // The body is parsed a second time into CommonBean to reach its data
                        // string, which is the order info handed to Alipay; a null or empty string
                        // starts nothing.
                        CommonBean commonBean = new Gson().fromJson(response.body(), CommonBean.class);
                        if (commonBean != null) {
                            payInfo = commonBean.getData();
                            if (!TextUtils.isEmpty(payInfo))
                                startAlipay(payInfo);
                        }

                    } else if (payType == 2) {
                        startWeixinPay(response.body());
                    }
                } else
                    baseCode(context, pb.getCode(), pb.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }


    /**
     * Handles the copy link beside the order number and the back arrow through the annotation,
     * while the pay and cancel buttons get their listeners in initData.
     */
    @OnClick({R.id.tv_copy, R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.tv_copy:
            // Copies the trimmed text shown in the order number view, which showOrderDetail set to
            // orderNumber.
            Utils.copyContentToClipboard(context, mTvOrderNo.getText().toString().trim());
            break;
        case R.id.rl_left:
            finish();
            break;
        default:
            break;
        }
    }

    public void showOrderDetail() {
        if (order != null) {
            //收货信息
            String receiverName = order.getReceiverName();
            String phone = order.getPhone();
            mTvPerson.setText(receiverName + "  " + phone);
            String address = order.getAddress();
            mTvAddress.setText(address);
            //订单信息
            orderNumber = order.getOrderNumber();
            mTvOrderNo.setText(orderNumber);
            // Scaled by 1000 before formatting, so 1500 becomes 1500000; the long literal makes
            // the multiplication happen in long arithmetic.
            long createTime = order.getCreateTime() * 1000L;
            mTvCreateTime.setText(DateUtils.getDateToString(createTime));
            payType = order.getPayType();

            // A payType other than 1 or 2 leaves the payment label and icon as the layout defines
            // them.
            switch (payType) {
            case 1:
                mTvPayType.setText("支付宝支付");
                mIvBankCard.setImageResource(R.mipmap.icon_zfb);
                break;
            case 2:
                mTvPayType.setText("微信支付");
                mIvBankCard.setImageResource(R.mipmap.icon_wx);
                break;
            }
            // Half-up to two places: 12.345 becomes "12.35" and
            // 12 becomes "12.00". toPlainString avoids exponent notation.
            mTvTotalMoney.setText(MoneyTextUtil.changTvSizeWithYuan("¥ " + order.getPayAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));

            // Only status 1 makes the action row visible; statuses 2 to 6 hide it, and an unlisted
            // status leaves both the row and the header as the layout defines them.
            switch (order.getStatus()) {
            case 1:
                //待付款
                mLlAction.setVisibility(View.VISIBLE);
                mIvState.setImageResource(R.mipmap.icon_sb_white);
                mTvState.setText("待付款");
                break;
            case 2:
                //待发货
                mIvState.setImageResource(R.mipmap.icon_sb_white);
                mTvState.setText("已付款,待发货");
                mLlAction.setVisibility(View.GONE);
                break;
            case 3:
                //待收货
                mIvState.setImageResource(R.mipmap.icon_sb_white);
                mTvState.setText("待收货");
                mLlAction.setVisibility(View.GONE);
                break;
            case 4:
                //完成
                mIvState.setImageResource(R.mipmap.icon_cg_white);
                mTvState.setText("交易完成");
                mLlAction.setVisibility(View.GONE);
                break;
            case 5:
                mIvState.setImageResource(R.mipmap.icon_sb_white);
                mTvState.setText("交易关闭");
                mLlAction.setVisibility(View.GONE);
                break;
            case 6:
                //取消
                mIvState.setImageResource(R.mipmap.icon_sb_white);
                mTvState.setText("交易取消");
                mLlAction.setVisibility(View.GONE);
                break;
            }

            // A new adapter is built on each call, and every item in the order is bound through
            // bindProductItem.
            final List<ShopOrderListBean.DataBean.OrderItemDetailListBean> list = order.getOrderItemDetailList();
            CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean> lvProductAdapter = new CommonAdapter<ShopOrderListBean.DataBean.OrderItemDetailListBean>
                    (context, list, R.layout.item_order_product) {
                @Override
                public void convert(CommonViewHolder holder, ShopOrderListBean.DataBean.OrderItemDetailListBean baseBean) {
                    bindProductItem(holder, baseBean);

                }

                public void bindProductItem(CommonViewHolder holder, final ShopOrderListBean.DataBean.OrderItemDetailListBean product) {
                    //商品信息
                    Glide.with(context).load(product.getProductPic()).into((ImageView) holder.getView(R.id.iv_img));
                    holder.setText2(R.id.tv_name, product.getProductName() + " " + product.getSubTitle());
                    // The attribute line is hidden when the attribute is null or empty, but its
                    // text is set either way.
                    holder.getView(R.id.tv_desc).setVisibility(product.getProductAttr() == null || TextUtils.isEmpty(product.getProductAttr()) ? View.GONE : View.VISIBLE);
                    holder.setText2(R.id.tv_desc, product.getProductAttr());
                    holder.setText2(R.id.tv_price, MoneyTextUtil.changTvSizeWithYuan("¥ " + product.getProductPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                    holder.setText2(R.id.tv_num, "x " + product.getProductQuantity());
                    //快递
                    final String deliveryNumber = product.getDeliveryNumber();
                    // The delivery row, its tracking text and both click listeners are touched
                    // only when a delivery number exists.
                    if (!TextUtils.isEmpty(deliveryNumber)) {
                        holder.getView(R.id.ll_delivery).setVisibility(View.VISIBLE);
                        holder.setText2(R.id.tv_trackingNumber, product.getDeliveryCompany() + "：" + deliveryNumber);

                        holder.getView(R.id.ll_delivery).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The whole item is passed as the "product" extra for the
                                // logistics screen to read.
                                startActivity(new Intent(context, LogisticsInfoActivity.class).putExtra("product", product));
                            }
                        });
                        holder.getView(R.id.iv_copy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.copyContentToClipboard(context, deliveryNumber);
                            }
                        });
                    }
                }
            };
            mLvProduct.setAdapter(lvProductAdapter);
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param info
     */
    public void startAlipay(final String info) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread and
        // reports through payHandler instead of touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopOrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Log.i("msp", result.toString());

                // what 1 is the case payHandler switches on, and the result map travels as obj.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付结果
     **/
    public void showPayResultDialog(int result) {
        // A result of 1 shows the failure image and title; any other value, such as the 2 sent on
        // success, shows the success ones.
        final Dialog remindDialog = new Dialog(context, R.style.AlertDialogStyle);
        remindDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tips, null);
        remindDialog.setContentView(view);
        Window window = remindDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = remindDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // The dialog takes 80% of the display width, for example 864 px on a display 1080 px wide,
        // and wraps its height.
        attributes.width = (int) (width * 0.8);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        ImageView simpleDialogIv = (ImageView) remindDialog.findViewById(R.id.simple_dialog_iv);
        simpleDialogIv.setImageResource(result == 1 ? R.mipmap.fail : R.mipmap.chengong);
        TextView simpleDialogTitleTv = (TextView) remindDialog.findViewById(R.id.simple_dialog_title_tv);
        simpleDialogTitleTv.setText(result == 1 ? "支付失败" : "支付成功");
        TextView simpleDialogTipsTv = (TextView) remindDialog.findViewById(R.id.simple_dialog_tips_tv);
        simpleDialogTipsTv.setVisibility(View.GONE);
        TextView simpleDialogConfirmBtn = (TextView) remindDialog.findViewById(R.id.simple_dialog_confirm_btn);
        simpleDialogConfirmBtn.setText("确定");
        simpleDialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also fires the dismiss listener below, which posts the refresh event
                // and calls finish again.
                remindDialog.dismiss();
                finish();
            }
        });
        // Runs for every way the dialog closes, including a touch outside it, so the order list is
        // told to refresh whether the payment succeeded or failed.
        remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new MessageEvent("refreshOrderList"));
                finish();
            }
        });
        remindDialog.show();
    }

    /**
     * 微信支付
     **/
    public void startWeixinPay(String result) {


        // The full response body is parsed as BuyProductBean, and its data supplies every field
        // copied into the PayReq below.
        BuyProductBean commonBean = new Gson().fromJson(result, BuyProductBean.class);
        if (commonBean != null) {
            BuyProductBean.DataBean data = commonBean.getData();
            //在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
            IWXAPI api = WXAPIFactory.createWXAPI(context, BaseApplication.WX_APP_ID, false);
            api.registerApp(BaseApplication.WX_APP_ID);
            PayReq request = new PayReq();

            request.appId = data.getAppId();
            request.partnerId = data.getPartnerId();
            request.prepayId = data.getPrepayId();
            request.packageValue = data.getPackageValue();
            request.nonceStr = data.getNonceStr();
            request.timeStamp = data.getTimeStamp();
            request.sign = data.getSign();

            // sendReq only hands the request to WeChat, and the activity finishes right after, so
            // no payment outcome is shown on this screen.
            api.sendReq(request);
            LogExtend.e("weixin", "checkArgs=" + request.checkArgs());
            finish();
        }
    }

    /**
     * 取消订单
     **/
    private void cancelOrder() {
        // On code 200 the server message is shown as a toast, the order list is told to refresh,
        // and this screen closes; other codes go to baseCode.
        HttpManager.doCancelOrder(context, orderNumber, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean pb = Parse.parseCommon(response.body());
                if (pb.getCode() == 200) {
                    ToastUtils.showLongToast(context, pb.getMsg());

                    EventBus.getDefault().post(new MessageEvent("refreshOrderList"));
                    finish();
                } else
                    baseCode(context, pb.getCode(), pb.getMsg());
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
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


}
