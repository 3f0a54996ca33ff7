/*
 * Lets the user withdraw a balance to a bank card, Alipay or WeChat account. onResume reads the
 * balance from the launching Intent and asks the server which methods are available. It then
 * enables or disables the confirm button and picks a default method. The user can change the
 * method in a bottom dialog, type an amount (limited to two decimals as it is typed) and enter a
 * trade password. submitWithdraw checks these inputs in a fixed order before sending the request,
 * and the server's reply is shown in a result dialog. Dismissing that dialog closes the screen
 * only when the withdrawal succeeded.
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.SafeCenterBean;
import com.calretix.sjxd.bean.WithdrawResultBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.EditTextWithDel;
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.math.BigDecimal;

/**
 * 提现界面
 */
public class WithdrawActivity extends BaseActivity {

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
	@BindView(R.id.tv_confirm_withdraw)
	TextView mTvConfirmWithdraw;
	@BindView(R.id.iv_card)
	ImageView mIvCard;
	@BindView(R.id.tv_bank_name)
	TextView mTvBankName;
	@BindView(R.id.tv_bind)
	TextView mTvBind;
	@BindView(R.id.tv_withdraw_type)
	TextView mTvWithdrawType;
	@BindView(R.id.tv_withdraw_all)
	TextView mTvWithdrawAll;
	@BindView(R.id.et_withdraw_money)
	EditTextWithDel mEtWithdrawMoney;
	@BindView(R.id.et_trade_psw)
	EditTextWithDel mEtTradePsw;
	@BindView(R.id.btn_forget_psw)
	TextView mBtnForgetPsw;
	@BindView(R.id.ll_withdraw_account)
	LinearLayout mLlWithdrawAccount;
	@BindView(R.id.ll_no_withdraw_account)
	LinearLayout mLlNoWithdrawAccount;
	@BindView(R.id.tv_balance)
	TextView mTvBalance;
	/**
	 * 0 means no method chosen yet, 1 bank card, 2 Alipay, 3 WeChat; it is sent to the server
	 * as-is and also drives the check marks in the type dialog.
	 */
	private int withdrawType = 0;//提现方式
	/**
	 * Read from the Intent extra "balance" on every resume and used both for display and for the
	 * over-balance check in submitWithdraw.
	 */
	private BigDecimal balance;
	/**
	 * Server-reported state per method; a value of 1 hides that method in the type dialog, and all
	 * three being 1 disables withdrawal.
	 */
	private int banStatus, wechatStatus, alipayStatus;
	private int tradePswStatus;
	private WithdrawResultBean withdrawResult;


	@Override
	protected int setLayoutId() {
		return R.layout.activity_withdraw;
	}

	@Override
	protected void initData() {
		super.initData();
		mEtWithdrawMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				// Any text that begins with "0" is cleared in full, including a value such as
				// "0.5".
				if (content.startsWith("0")) {
					ToastUtils.showLongToast(mContext, "请输入正确格式的金额！");
					s.clear();
				} else {
					int dot = content.indexOf(".");
					// Caps input at two decimals: for "12.345", dot is 2 and 6 - 2 - 1 = 3 > 2, so
					// the character at index 5 is deleted, giving "12.34". The edit itself fires
					// this watcher again, which then finds at most two decimals.
					if (dot >= 0 && content.length() - dot - 1 > 2) {
						//删除多余的数字
						s.delete(dot + 3, dot + 4);
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {

		super.onResume();
		// mContext must be set before loadSafetySetting, which uses it.
		mContext = this;

		mTvTitle.setText("提现");
		mIvLeft.setImageResource(R.mipmap.icon_back_black);

		// The extra must be a BigDecimal; every later use of balance assumes it is present.
		balance = (BigDecimal) getIntent().getSerializableExtra("balance");
		// Floors to two decimals and drops trailing zeros, so 123.456 shows as "123.45" and 100.00
		// shows as "100".
		mTvBalance.setText(balance.setScale(2, BigDecimal.ROUND_FLOOR).stripTrailingZeros().toPlainString());

		// Runs on every resume, so returning from SafeCenterActivity after binding an account
		// refreshes the available methods.
		loadSafetySetting();
	}

	/**
	 * 查询安全设置
	 */
	private void loadSafetySetting() {
		// Falls back to user id 0 when no id is stored under "userId_sjxd".
		HttpManager.checkSafetySetting(mContext, SPUtils.getInt(mContext, "userId_sjxd", 0), 0, new BaseStringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				super.onSuccess(response);
				ParseBean parseBean = Parse.parseCommon(response.body());
				if (parseBean.getCode() == 200) {
					SafeCenterBean safeCenterBean = new Gson().fromJson(response.body(), SafeCenterBean.class);
					SafeCenterBean.DataBean data = safeCenterBean.getData();
					if (data != null) {
						//交易密码设置状态，忘记密码按钮
						tradePswStatus = data.getTradPasswordStatus();
						// Status 1 is treated as "no trade password yet", which the
						// forget-password button also relies on to choose its target screen.
						mBtnForgetPsw.setText(tradePswStatus == 1 ? "设置密码" : "忘记密码");
						//银行卡，支付宝，微信提现状态
						banStatus = data.getBanStatus();
						alipayStatus = data.getAlipayStatus();
						wechatStatus = data.getWechatStatus();
						//均不可用时，显示无提现方式
						if (banStatus == 1 && alipayStatus == 1 && wechatStatus == 1) {
							mTvConfirmWithdraw.setBackgroundResource(R.drawable.shape_bg_button_cannot_press);
							mTvConfirmWithdraw.setClickable(false);
							mLlWithdrawAccount.setVisibility(View.GONE);
							mLlNoWithdrawAccount.setVisibility(View.VISIBLE);
						} else {
							//除之外的所有情况下显示确认提现
							mTvConfirmWithdraw.setBackgroundResource(R.drawable.shape_bg_button_nor);
							mTvConfirmWithdraw.setClickable(true);

							mLlWithdrawAccount.setVisibility(View.VISIBLE);
							mLlNoWithdrawAccount.setVisibility(View.GONE);
							// Set on each successful load; the no-double-click wrapper keeps a
							// quick second tap from sending a second request.
							mTvConfirmWithdraw.setOnClickListener(new NoDoubleClickListener() {
								@Override
								protected void onNoDoubleClick(View v) {
									submitWithdraw();
								}
							});

							// The default is chosen in priority order: bank if banStatus is 2,
							// otherwise Alipay if bank is 1 and alipayStatus is 2, otherwise
							// WeChat if both are 1 and wechatStatus is 2. Any other combination
							// leaves withdrawType as it was.
							if (banStatus == 2) {
								//显示银行卡信息
								mIvCard.setVisibility(View.VISIBLE);
								mTvBankName.setText("银行卡");
								withdrawType = 1;
							} else if (banStatus == 1 && alipayStatus == 2) {
								//显示支付宝信息
								mIvCard.setVisibility(View.GONE);
								mTvBankName.setText("支付宝账户");
								withdrawType = 2;
							} else if (banStatus == 1 && alipayStatus == 1 && wechatStatus == 2) {
								//显示微信信息
								mIvCard.setVisibility(View.GONE);
								mTvBankName.setText("微信账户");
								withdrawType = 3;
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
	 * 显示提现 结果的Dialog
	 */
	public void showResultDialog(final int resultType, String message) {

		// Built by hand from dialog_withdraw_tips, centered, and closable by touching outside.
		final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
		dialog.setCanceledOnTouchOutside(true);

		//获取dialog布局
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_withdraw_tips, null);

		dialog.setContentView(view);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);//设置位置
		//设置大小
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		// The width is 80% of the screen width, for example 1080 px gives 864.
		params.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);

		TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_withdraw_title_tv);//标题
		ImageView ivResult = (ImageView) dialog.findViewById(R.id.dialog_withdraw_iv);//图标
		TextView tvAmount = (TextView) dialog.findViewById(R.id.dialog_withdraw_amount_tv);//总提现金额
		TextView tvActuallyAmount = (TextView) dialog.findViewById(R.id.dialog_withdraw_actually_amount_tv);//实际提现金额
		TextView tvFeeAmount = (TextView) dialog.findViewById(R.id.dialog_withdraw_fee_amount_tv);//提现需要手续费金额
		TextView btnConfirm = (TextView) dialog.findViewById(R.id.dialog_withdraw_confirm_btn);//确定按钮

		// Type 1 reads amounts from withdrawResult, so it must only be called after a 200 reply
		// has been parsed into that field.
		if (resultType == 1) {
			//成功
			tvTitle.setText("成功");
			ivResult.setImageResource(R.mipmap.tong_guo);
			// Floors to cents without stripping zeros, so 9.999 shows as "9.99" and 5 shows as
			// "5.00".
			tvActuallyAmount.setText("实到：¥ " + withdrawResult.getData().getActually().setScale(2, BigDecimal.ROUND_FLOOR).toPlainString());
			tvFeeAmount.setText("手续费：¥ " + withdrawResult.getData().getFee().setScale(2, BigDecimal.ROUND_FLOOR).toPlainString());

		} else {
			//失败
			tvTitle.setText("失败");
			ivResult.setImageResource(R.mipmap.fail);
			tvAmount.setVisibility(View.GONE);
			tvActuallyAmount.setVisibility(View.GONE);
			// On failure the fee text view is reused to show the server message, and the amount
			// rows are hidden.
			tvFeeAmount.setText(message);
		}

		//监听
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Any way of closing the dialog (the button, an outside touch or back) ends here; only the
		// success case also closes the activity.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (resultType == 1) {
					finish();
				}
			}
		});

		dialog.show();
	}

	/**
	 * 确认提现
	 */
	private void submitWithdraw() {
		// Checks run in this order, and the first failure shows a toast and stops: a method is
		// chosen, the amount is non-empty and not a lone ".", it does not exceed the balance, a
		// password is entered, and WeChat stays under 5000.
		if (withdrawType == 0) {
			ToastUtils.showShortToast(mContext, "请选择提取方式！");
		} else {
			String money = mEtWithdrawMoney.getText().toString().trim();
			if (TextUtils.isEmpty(money)) {
				ToastUtils.showShortToast(mContext, "请输入提取数量！");
			} else if (".".equals(money)) {
				ToastUtils.showShortToast(mContext, "请输入正确格式的金额！");
			} else if (balance.compareTo(new BigDecimal(money)) < 0) {
				ToastUtils.showShortToast(mContext, "提取数量超过可用数量！");
			} else {
				String tradePsw = mEtTradePsw.getText().toString().trim();
				if (TextUtils.isEmpty(tradePsw)) {
					ToastUtils.showShortToast(mContext, "请输入交易密码！");
				} else {
					// Only the WeChat method is limited: 5000 or more must go through the bank
					// card or Alipay.
					if (Float.valueOf(money) >= 5000 && withdrawType == 3) {
						ToastUtils.showShortToast(mContext, "提现金额过大，请使用银行卡或者支付宝提现！");
					} else {
						HttpManager.doWithdraw(mContext, withdrawType, money, tradePsw, new BaseStringCallback() {
							@Override
							public void onSuccess(Response<String> response) {
								super.onSuccess(response);
								ParseBean parseBean = Parse.parseCommon(response.body());
								if (parseBean.getCode() == 200) {
									// The full body is parsed only on code 200, which is what
									// showResultDialog(1, ...) reads from.
									withdrawResult = new Gson().fromJson(response.body(), WithdrawResultBean.class);
									ToastUtils.showShortToast(mContext, parseBean.getMsg());
									showResultDialog(1, parseBean.getMsg());
								} else {
									// On a non-200 reply the failure dialog shows first, then
									// baseCode handles the same code and message.
									showResultDialog(2, parseBean.getMsg());
									baseCode(mContext, parseBean.getCode(), parseBean.getMsg());
								}
							}

							@Override
							public void onError(Response<String> response) {
								super.onError(response);
							}
						});
					}
				}
			}
		}


	}

	/**
	 * Only the views listed here are routed to this method; confirm withdrawal uses its own
	 * listener set after the safety settings load.
	 */
	@OnClick({R.id.tv_withdraw_type, R.id.tv_bind, R.id.tv_withdraw_all, R.id.btn_forget_psw, R.id.rl_left})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_left:
				finish();
				break;
			case R.id.tv_withdraw_type:
				//选择提现方式
				showWithdrawTypeDialog();
				break;
			case R.id.tv_bind:
				//绑定账户
				startActivity(new Intent(mContext, SafeCenterActivity.class));
				break;
			// Fills the amount field with the same floored, zero-stripped text shown as the
			// balance and moves the cursor to the end; the text still passes through the amount
			// watcher.
			case R.id.tv_withdraw_all:
				String balanceStr = balance.setScale(2, BigDecimal.ROUND_FLOOR).stripTrailingZeros().toPlainString();
				mEtWithdrawMoney.setText(balanceStr);
				mEtWithdrawMoney.setSelection(balanceStr.length());
				break;
			case R.id.btn_forget_psw:
				// Status 1 leads to first-time password setup; any other value is treated as a
				// password already set.
				if (tradePswStatus == 1) {
					//密码没有设置 ，跳去设置密码界面
					startActivity(new Intent(mContext, SetTradePswActivity.class));
				} else {
					//已设置，忘记密码
					startActivity(new Intent(mContext, ForgetTradePasswordActivity.class));
				}
				break;
		}
	}

	/**
	 * Shows a full-width sheet at the bottom of the screen where the user picks one of the
	 * available withdrawal methods.
	 */
	private void showWithdrawTypeDialog() {

		final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
		dialog.setCanceledOnTouchOutside(true);

		//获取dialog布局
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_withdraw_type, null);

		dialog.setContentView(view);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);//设置位置
		//设置大小
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);

		final LinearLayout llBankCard = (LinearLayout) view.findViewById(R.id.ll_bank_card);
		final ImageView bankChoose = (ImageView) view.findViewById(R.id.iv_bank_choose);
		// Each check mark reflects the current withdrawType, so reopening the dialog shows the
		// last choice.
		bankChoose.setVisibility(withdrawType == 1 ? View.VISIBLE : View.GONE);

		final LinearLayout llZhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
		final ImageView zfbChoose = (ImageView) view.findViewById(R.id.iv_zfb_choose);
		zfbChoose.setVisibility(withdrawType == 2 ? View.VISIBLE : View.GONE);

		final LinearLayout llWechat = (LinearLayout) view.findViewById(R.id.ll_weChat);
		final ImageView wxChoose = (ImageView) view.findViewById(R.id.iv_wx_choose);
		wxChoose.setVisibility(withdrawType == 3 ? View.VISIBLE : View.GONE);

		// The visible rows come from the statuses of the last safety-settings load; a method with
		// status 1 cannot be picked here.
		llBankCard.setVisibility(banStatus == 1 ? View.GONE : View.VISIBLE);
		llZhifubao.setVisibility(alipayStatus == 1 ? View.GONE : View.VISIBLE);
		llWechat.setVisibility(wechatStatus == 1 ? View.GONE : View.VISIBLE);

		// Each row handler sets withdrawType and the main screen's label and card icon, moves the
		// check mark to its own row, then closes the dialog.
		llBankCard.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				withdrawType = 1;
				//显示银行卡信息
				mTvBankName.setText("银行卡");
				mIvCard.setVisibility(View.VISIBLE);
				zfbChoose.setVisibility(View.GONE);
				wxChoose.setVisibility(View.GONE);
				bankChoose.setVisibility(View.VISIBLE);
				dialog.dismiss();
			}
		});

		llZhifubao.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				withdrawType = 2;
				//显示支付宝信息
				mTvBankName.setText("支付宝账户");
				mIvCard.setVisibility(View.GONE);
				zfbChoose.setVisibility(View.VISIBLE);
				wxChoose.setVisibility(View.GONE);
				bankChoose.setVisibility(View.GONE);
				dialog.dismiss();
			}
		});

		llWechat.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				withdrawType = 3;
				//显示微信信息
				mTvBankName.setText("微信账户");
				mIvCard.setVisibility(View.GONE);
				zfbChoose.setVisibility(View.GONE);
				wxChoose.setVisibility(View.VISIBLE);
				bankChoose.setVisibility(View.GONE);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The @BindView fields stay null until this call, so any code that touches them must run
		// after it.
		ButterKnife.bind(this);
	}
}
