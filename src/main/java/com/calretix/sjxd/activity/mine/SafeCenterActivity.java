/*
 * Shows the user's account-security status and routes each row tap to the matching setup or reset
 * screen. Every time the screen resumes, loadSafetyStatus fetches the status from the server and
 * fills the labels with "set" or "verified" text. It also stores identityStatus and
 * tradePasswordStatus, which onViewClicked later reads to choose between a toast, a dialog or a
 * new activity. The login and trade password rows open small centred dialogs built from one shared
 * simple layout. View fields and the onViewClicked wiring come from ButterKnife.bind in onCreate.
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.ForgetPasswordActivity;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.SafeCenterBean;
import com.calretix.sjxd.enums.TradePwdFlag;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;

/**
 * 安全中心
 */
public class SafeCenterActivity extends BaseActivity {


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
    /**
     * Each status TextView pairs with the LinearLayout row that follows it: the row takes the tap
     * and the TextView shows that item's state.
     */
    @BindView(R.id.tv_verify)
    TextView mTvVerify;
    @BindView(R.id.ll_verify)
    LinearLayout mLlVerify;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.ll_bank_card)
    LinearLayout mLlBankCard;
    @BindView(R.id.tv_zfb)
    TextView mTvZfb;
    @BindView(R.id.ll_zfb)
    LinearLayout mLlZfb;
    @BindView(R.id.tv_weChat)
    TextView mTvWeChat;
    @BindView(R.id.ll_weChat)
    LinearLayout mLlWeChat;
    @BindView(R.id.ll_login_psw)
    LinearLayout mLlLoginPsw;
    @BindView(R.id.tv_trade_psw)
    TextView mTvTradePsw;
    @BindView(R.id.ll_trade_psw)
    LinearLayout mLlTradePsw;
    /**
     * Outer activity reference used inside anonymous listeners and callbacks, where this would
     * mean the inner class; initData and initView both assign it.
     */
    private SafeCenterActivity activity;
    /**
     * Last identity status from the server, 0 until the first successful load. The text set below
     * treats 2 as verified and 1 as not verified, and the bank, zfb and weChat rows are gated on
     * it.
     */
    private int identityStatus;
    /**
     * Last trade password status from the server, 0 until loaded; 2 is shown as set, and
     * onViewClicked compares it with TradePwdFlag.TradePwdNo.
     */
    private int tradePasswordStatus;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_safe_center;
    }

    @Override
    protected void initData() {
        activity = this;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("安全中心");
        activity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSafetyStatus();
    }

    private void loadSafetyStatus() {
        // The user id comes from shared preferences with 0 as the fallback, so a missing id still
        // sends a request with 0.
        HttpManager.checkSafetySetting(activity,
                SPUtils.getInt(activity, "userId_sjxd", 0), 0, new BaseStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // The body is parsed twice: once generically to read the code, then with
                        // Gson into SafeCenterBean only when the code is 200.
                        ParseBean parseBean = Parse.parseCommon(response.body());
                        if (parseBean.getCode() == 200) {
                            SafeCenterBean safeCenterBean = new Gson().fromJson(response.body(), SafeCenterBean.class);
                            SafeCenterBean.DataBean data = safeCenterBean.getData();
                            // A null data object leaves every label and both stored statuses as
                            // they were.
                            if (data != null) {
                                identityStatus = data.getIdentityStatus();
                                // Also saved to preferences, so the value survives outside this
                                // activity instance.
                                SPUtils.putInt(activity, "id_card_status_sjxd", identityStatus);
                                switch (identityStatus) {
                                    case 1:
                                        mTvVerify.setText("未认证");
                                        // Setting a listener here replaces the ButterKnife one on
                                        // ll_verify, so once loaded, verify taps no longer reach
                                        // onViewClicked.
                                        mLlVerify.setOnClickListener(new NoDoubleClickListener() {
                                            @Override
                                            protected void onNoDoubleClick(View v) {
                                                Intent intent = new Intent(activity, VerificationOfIdentityActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                        break;
                                    case 2:
                                        mTvVerify.setText("已认证");
                                        mLlVerify.setOnClickListener(new NoDoubleClickListener() {
                                            @Override
                                            protected void onNoDoubleClick(View v) {
                                                ToastUtils.showShortToast(activity, "身份认证已通过！");
                                            }
                                        });
                                        break;
                                    // Any value other than 1 or 2 is handled like 1, so, for
                                    // example, a 0 from the server still shows not verified and
                                    // opens verification.
                                    default:
                                        mTvVerify.setText("未认证");
                                        mLlVerify.setOnClickListener(new NoDoubleClickListener() {
                                            @Override
                                            protected void onNoDoubleClick(View v) {
                                                Intent intent = new Intent(activity, VerificationOfIdentityActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                        break;
                                }
                                // Only 2 counts as set for each of these items; 0, 1 or any other
                                // value shows not set.
                                int BanStatus = data.getBanStatus();
                                mTvBank.setText((BanStatus == 2) ? "已设置" : "未设置");

                                int alipayStatus = data.getAlipayStatus();
                                mTvZfb.setText((alipayStatus == 2) ? "已设置" : "未设置");

                                int wechatStatus = data.getWechatStatus();
                                mTvWeChat.setText((wechatStatus == 2) ? "已设置" : "未设置");

                                tradePasswordStatus = data.getTradPasswordStatus();
                                mTvTradePsw.setText((tradePasswordStatus == 2) ? "已设置" : "未设置");

                                int passwordStatus = data.getPasswordStatus();
                                // A passwordStatus of 1 hides the login password row, and any
                                // other value shows it.
                                mLlLoginPsw.setVisibility((passwordStatus == 1) ? View.GONE : View.VISIBLE);
                            }
                        } else {
                            // Any code other than 200 is handed to BaseActivity's baseCode with
                            // the server message, and the labels keep their earlier text.
                            baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                }
        );
    }

    @OnClick({R.id.ll_verify, R.id.ll_bank_card, R.id.ll_zfb, R.id.ll_weChat, R.id.ll_login_psw, R.id.ll_trade_psw, R.id.rl_left})
    public void onViewClicked(View view) {
        // ll_verify is listed in @OnClick but has no case here, so before the first load a verify
        // tap does nothing.
        switch (view.getId()) {
            case R.id.ll_bank_card:
                // Only 1 and 2 are handled, so with the initial 0 or any other status the tap
                // silently does nothing; the same holds for zfb and weChat below.
                switch (identityStatus) {
                    case 1:
                        ToastUtils.showShortToast(activity, "绑定银行卡之前须进行身份认证！");
                        break;
                    case 2:
                        startActivity(new Intent(activity, ManagementOfBankCardActivity.class));
                        break;
                }
                break;
            case R.id.ll_zfb:
                switch (identityStatus) {
                    case 1:
                        ToastUtils.showShortToast(activity, "绑定支付宝之前须进行身份认证！");
                        break;
                    case 2:
                        startActivity(new Intent(activity, AddAliPayActivity.class));
                        break;
                }
                break;
            case R.id.ll_weChat:
                switch (identityStatus) {
                    case 1:
                        ToastUtils.showShortToast(activity, "绑定微信之前须进行身份认证！");
                        break;
                    case 2:
                        startActivity(new Intent(activity, AddWeChatActivity.class));
                        break;
                }
                break;
            case R.id.ll_login_psw:
                showLoginPasswordDialog();
                break;
            case R.id.ll_trade_psw:
                // Compares as strings: the int is turned into its decimal text, e.g. status 2
                // becomes "2", and only an exact match with the enum's value opens the setup
                // screen; every other status, including 0 before loading, shows the reset dialog.
                if (TradePwdFlag.TradePwdNo.getValue().equals("" + tradePasswordStatus)) {
                    startActivity(new Intent(activity, SetTradePswActivity.class));
                } else {
                    showTradePasswordDialog();
                }
                break;

            case R.id.rl_left:
                finish();
                break;
        }
    }

    /**
     * Offers two actions on the shared simple dialog layout; tapping outside dismisses it without
     * choosing either.
     */
    private void showLoginPasswordDialog() {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_simple, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        // The dialog takes 80 percent of the display width, e.g. 1080 px wide gives 864 px, and
        // its height follows the content.
        lp.width = (int) (0.8 * display.getWidth());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        ((TextView) dialog.findViewById(R.id.simple_dialog_message_tv)).setText("选择您即将要进行的操作");
        TextView confirmTv = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirmTv.setText("修改登录密码");
        TextView cancelTv = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        // The layout's cancel button is relabelled as the reset action, so both buttons lead to a
        // screen.
        cancelTv.setText("重置登录密码");
        confirmTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(activity, ModifyLoginPasswordActivity.class));
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, ForgetPasswordActivity.class);
                // The stored phone number is passed along, or an empty string if none is saved,
                // and from is always sent as an empty string.
                intent.putExtra("phone", SPUtils.getString(activity, "phone_sjxd", ""));
                intent.putExtra("from", "");
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Shown only when the trade password is not in the TradePwdNo state; confirm opens the trade
     * password reset flow and cancel just closes the dialog.
     */
    private void showTradePasswordDialog() {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_simple, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        lp.width = (int) (0.8 * display.getWidth());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        ((TextView) dialog.findViewById(R.id.simple_dialog_message_tv)).setText("已设置交易密码，去重置？");
        TextView confirmTv = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirmTv.setText("确定");
        TextView cancelTv = (TextView) dialog.findViewById(R.id.simple_dialog_cancel_btn);
        cancelTv.setText("取消");
        confirmTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, ForgetTradePasswordActivity.class);
                startActivity(intent);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after the
        // base class's onCreate has run.
        ButterKnife.bind(this);
    }
}
