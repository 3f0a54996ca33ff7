/*
 * Shows the detail of one refund order, looked up by the "id" extra of the launching Intent, and
 * lets the user submit a return delivery number. initData reads the id and calls loadDetail. The
 * success callback of loadDetail fills the bound views. It also stores the address and recipient
 * strings, which onViewClicked later copies to the clipboard. If the server has no delivery number
 * yet, the submit button is shown and writeDeliverySn posts the typed text, closing the page on
 * success. In both requests, a response code other than 200 is handed to the base class's
 * baseCode.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.calretix.sjxd.util.MoneyTextUtil;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.util.Utils;
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.math.BigDecimal;

public class DisposingOrderDetailActivity extends BaseActivity {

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
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_orderNo)
    TextView mTvOrderNo;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_refund_money_amount)
    TextView mTvRefundMoneyAmount;
    @BindView(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @BindView(R.id.btn_kefu)
    TextView mBtnKefu;
    @BindView(R.id.tv_receive_address)
    TextView mTvReceiveAddress;
    @BindView(R.id.et_delivery)
    EditText mEtDelivery;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_handleTime)
    TextView mTvHandleTime;
    @BindView(R.id.ll_receive_address)
    LinearLayout mLlReceiveAddress;
    @BindView(R.id.btn_delivery)
    TextView mBtnDelivery;
    @BindView(R.id.tv_receive_person)
    TextView mTvReceivePerson;
    @BindView(R.id.ll_receive_person)
    LinearLayout mLlReceivePerson;
    @BindView(R.id.ll_delivery)
    LinearLayout mLlDelivery;

    /**
     * Set to this activity in initData. It is the Context used for the requests, Glide, toasts and
     * clipboard copies, so initData must run before any of those.
     */
    private Context context;
    /**
     * Taken from the Intent extra "id", and 0 when that extra is absent. It is sent with both
     * requests and is also what the page shows as the order number.
     */
    private int orderId;
    /**
     * Both strings start empty, so a copy click that arrives before loadDetail succeeds fails the
     * isEmpty check and copies nothing.
     */
    private String receiveAddress = "";
    private String receivePerson = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_disposing_order_detail;
    }

    @Override
    protected void initData() {
        context = this;
        mTvTitle.setText("退款详情");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        orderId = getIntent().getIntExtra("id", 0);
        // The request is asynchronous, so the views keep their layout defaults until onSuccess
        // runs.
        loadDetail();
    }


    private void loadDetail() {
        HttpManager.getDisposingDetailData(context, orderId, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                // Parse.parseCommon reads only the code and message. The same body is parsed again
                // with Gson into RefundDetailBean only when the code is 200.
                if (parseBean.getCode() == 200) {
                    RefundDetailBean bean = new Gson().fromJson(response.body(), RefundDetailBean.class);
                    if (bean != null) {
                        RefundDetailBean.DataBean dataBean = bean.getData();
                        // handleTime is in seconds and 0 means not yet handled, which leaves the
                        // field blank. Multiplying by 1000L makes the product a long, so a seconds
                        // value such as 1700000000 becomes 1700000000000 ms instead of overflowing
                        // int (max 2147483647).
                        mTvHandleTime.setText(dataBean.getHandleTime() == 0 ? "" : DateUtils.getDateToString(dataBean.getHandleTime() * 1000L));

                        Glide.with(context).load(dataBean.getProductPic()).into(mIvImg);
                        mTvProductName.setText(dataBean.getProductName());
                        mTvDesc.setText(dataBean.getProductAttr());
                        mTvPrice.setText(MoneyTextUtil.changTvSizeWithYuan("¥ " + dataBean.getProductPrice()));
                        mTvAmount.setText(" " + dataBean.getProductCount());
                        // The order number shown is the id from the Intent, not a field of the
                        // response.
                        mTvOrderNo.setText(orderId + "");
                        mTvCreateTime.setText(DateUtils.getDateToString(dataBean.getCreateTime() * 1000L));
                        // The refund total is count × unit price, rounded half-up to two decimals.
                        // For example, count 3 at 19.995 gives 59.985, which becomes "¥ 59.99"
                        // before MoneyTextUtil styles it.
                        mTvRefundMoneyAmount.setText(MoneyTextUtil.changTvSizeWithYuan("¥ " + new BigDecimal(dataBean.getProductCount()).multiply(dataBean.getProductPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
                        mTvRefundReason.setText(dataBean.getReason());

                        // The parts are joined with no separator between province, city, region
                        // and detail. The same string is kept for the clipboard copy.
                        receiveAddress = dataBean.getProvince() + dataBean.getCity() + dataBean.getRegion() + dataBean.getDetailAddress();
                        mTvReceiveAddress.setText(receiveAddress);
                        receivePerson = dataBean.getName();
                        mTvReceivePerson.setText(receivePerson);

                        String deliverySn = dataBean.getDeliverySn();
                        // With no delivery number, the edit text stays editable and the submit
                        // button is shown. With a number, the field is filled and locked, tapping
                        // its row copies the number, and the button is hidden.
                        if (TextUtils.isEmpty(deliverySn)) {
                            mBtnDelivery.setVisibility(View.VISIBLE);
                        } else {
                            mEtDelivery.setText(deliverySn);
                            mEtDelivery.setEnabled(false);
                            // deliverySn is effectively final, so the listener copies the value
                            // from this response.
                            mLlDelivery.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    Utils.copyContentToClipboard(context, deliverySn);
                                }
                            });
                            mBtnDelivery.setVisibility(View.GONE);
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
     * Routes the five clicks wired by the generated binding according to view id.
     */
    @OnClick({R.id.btn_kefu, R.id.ll_receive_address, R.id.ll_receive_person, R.id.btn_delivery, R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_kefu:
                Intent intent = new Intent(context, KefuActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_receive_address:
                if (!TextUtils.isEmpty(receiveAddress)) {
                    Utils.copyContentToClipboard(context, receiveAddress);
                }
                break;
            case R.id.ll_receive_person:
                if (!TextUtils.isEmpty(receivePerson)) {
                    Utils.copyContentToClipboard(context, receivePerson);
                }
                break;
            case R.id.btn_delivery:
                // The typed number is trimmed, and a blank entry sends nothing.
                String temp = mEtDelivery.getText().toString().trim();
                if (!TextUtils.isEmpty(temp)) {
                    writeDeliverySn(temp);
                }
                break;
            case R.id.rl_left:
                finish();
                break;

        }
    }

    /**
     * Posts the delivery number for orderId. On code 200 it shows the server's message and closes
     * the page instead of reloading it.
     */
    private void writeDeliverySn(String deliverySn) {
        HttpManager.doWriteDeliverySn(context, orderId, deliverySn, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    ToastUtils.showLongToast(context, parseBean.getMsg());
                    finish();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up every @BindView id and wires the @OnClick ids, so those views
        // must already be in the content view when it runs.
        ButterKnife.bind(this);
    }
}
