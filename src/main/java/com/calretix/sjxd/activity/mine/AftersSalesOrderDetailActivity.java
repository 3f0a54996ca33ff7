/*
 * Shows one after-sales request and lets the user withdraw it. initData reads the id, then
 * loadDetail fetches the record and fills the views; the cancel button, visible only while the
 * request is pending, opens a confirm dialog whose confirm path calls cancelApply. Both requests
 * share afterSaleId and context, and each response is first read with Parse.parseCommon, so only a
 * 200 code reaches the Gson mapping while other codes go to baseCode.
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.RefundDetailBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DateUtils;
import com.calretix.sjxd.util.MessageEvent;
import com.calretix.sjxd.util.MoneyTextUtil;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 售后详情: one after-sales request, loaded by the "id" extra. A request the merchant has not
 * handled yet (no handle time) can be cancelled here.
 */
public class AftersSalesOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_orderNo)
    TextView mTvOrderNo;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_handleTime)
    TextView mTvHandleTime;
    @BindView(R.id.tv_refund_money_amount)
    TextView mTvRefundMoneyAmount;
    @BindView(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;

    private Context context;
    /**
     * Read once in initData; 0 when the extra is absent, and that 0 is then sent to both the
     * detail and the cancel request.
     */
    private int afterSaleId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_afters_sales_order_detail;
    }

    @Override
    protected void initData() {
        context = this;
        mTvTitle.setText("售后详情");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        afterSaleId = getIntent().getIntExtra("id", 0);
        loadDetail();
    }

    private void loadDetail() {
        HttpManager.getAfterSaleDetailData(context, afterSaleId, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // The body is parsed twice: once for code and message, then, on 200, into
                // RefundDetailBean for the data.
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    RefundDetailBean.DataBean dataBean = new Gson().fromJson(response.body(), RefundDetailBean.class).getData();
                    Glide.with(context).load(dataBean.getProductPic()).into(mIvImg);
                    mTvProductName.setText(dataBean.getProductName());
                    mTvDesc.setText(dataBean.getProductAttr());
                    // The price is prefixed with the yuan sign before MoneyTextUtil formats it; a
                    // price of 19.90 becomes the text ¥ 19.90.
                    mTvPrice.setText(MoneyTextUtil.changTvSizeWithYuan("¥ " + dataBean.getProductPrice()));
                    mTvAmount.setText(" x" + dataBean.getProductCount());
                    // 服务单号: the after-sales id, as the lists show it.
                    mTvOrderNo.setText(afterSaleId + "");
                    // Server times are epoch seconds.
                    mTvCreateTime.setText(DateUtils.getDateToString(dataBean.getCreateTime() * 1000L));
                    // The refund shown is count times unit price, rounded half-up to two places: 3
                    // × 19.99 gives 59.97, and 1 × 0.335 gives 0.34. BigDecimal keeps the cents
                    // exact where a double product would not.
                    mTvRefundMoneyAmount.setText(MoneyTextUtil.changTvSizeWithYuan("¥ " + new BigDecimal(dataBean.getProductCount()).multiply(dataBean.getProductPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                    mTvRefundReason.setText(dataBean.getReason());
                    // Handle time 0: the merchant has not handled it, so it can still be cancelled.
                    boolean pending = dataBean.getHandleTime() == 0;
                    // The seconds are multiplied by 1000L so the product is a long; in int
                    // arithmetic any time past about 2,147,483 seconds would overflow.
                    mTvHandleTime.setText(pending ? "" : DateUtils.getDateToString(dataBean.getHandleTime() * 1000L));
                    mTvState.setText(pending ? "待处理" : "已处理");
                    // Hiding the button once the request is handled keeps the cancel path
                    // reachable only for pending requests.
                    mBtnCancel.setVisibility(pending ? View.VISIBLE : View.GONE);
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
     * Asks before cancelling the request.
     */
    private void showCancelDialog() {
        // A new dialog is built on every tap from dialog_simple, whose message and button texts
        // are set below.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_simple, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The cast truncates: a 1080-pixel-wide display gives 864, and a 1081-pixel one gives
        // 864.8, cut to 864.
        lp.width = (int) (dialogWindow.getWindowManager().getDefaultDisplay().getWidth() * 0.8); // 宽度为屏幕的80%
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        ((TextView) dialog.findViewById(R.id.simple_dialog_message_tv)).setText("确定取消该售后申请？");
        TextView confirmTv = dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirmTv.setText("确定");
        TextView cancelTv = dialog.findViewById(R.id.simple_dialog_cancel_btn);
        cancelTv.setText("取消");
        confirmTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog is dismissed before the request starts, so it is gone whatever the
                // response turns out to be.
                dialog.dismiss();
                cancelApply();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * On 200 the after-sales lists reload and the screen closes.
     */
    private void cancelApply() {
        // Uses the same afterSaleId that loadDetail fetched.
        HttpManager.doCancelApply(context, afterSaleId, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ToastUtils.showShortToast(context, parseBean.getMsg());
                    EventBus.getDefault().post(new MessageEvent("refreshAfterSalesOrderList"));
                    // finish() follows the post, so the refresh event is sent before this screen
                    // closes.
                    finish();
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Nothing beyond the base callback's handling happens on error; the screen stays
                // open.
                super.onError(response);
            }
        });
    }

    /**
     * The generated binder attaches these two ids; a new id here needs a matching case in the
     * switch.
     */
    @OnClick({R.id.rl_left, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.btn_cancel:
                showCancelDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs right after super.onCreate; the view fields are null before it.
        ButterKnife.bind(this);
    }
}
