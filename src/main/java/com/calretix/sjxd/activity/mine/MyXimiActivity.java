/*
 * Shows the user's balance screen: avatar, nickname and phone, the total balance and four income
 * figures. It also has a withdraw button and a title-bar link to the withdrawal records. initView
 * fills the fixed title-bar text. Every onResume calls loadData, which fetches the figures,
 * rewrites the views and sets the withdraw button's behaviour from the current balance. Amounts
 * are cut to at most two decimals, with trailing zeros removed.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.MySeMiBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

public class MyXimiActivity extends BaseActivity {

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
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.view_line)
  View mViewLine;
  @BindView(R.id.iv_avatar)
  CircleImageView mIvAvatar;
  @BindView(R.id.tv_nickname)
  TextView mTvNickname;
  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  @BindView(R.id.tv_total_income)
  TextView mTvTotalIncome;
  @BindView(R.id.tv_withdraw)
  TextView mTvWithdraw;
  @BindView(R.id.tv_buyIncome)
  TextView mTvBuyIncome;
  @BindView(R.id.tv_fanIncome)
  TextView mTvFanIncome;
  @BindView(R.id.tv_today_income)
  TextView mTvTodayIncome;
  @BindView(R.id.tv_yesterday_income)
  TextView mTvYesterdayIncome;
  @BindView(R.id.scrollView)
  ScrollView mScrollView;

  /**
   * Set in initView and used by loadData and the click handlers as the Context for requests, Glide
   * and Intents.
   */
  private Context context;


  @Override
  protected int setLayoutId() {
    return R.layout.activity_my_ximi;
  }

  @Override
  protected void initView() {
    super.initView();
    mIvLeft.setImageResource(R.mipmap.icon_back_black);
    mTvTitle.setText("我的硒米");
    mTvRight.setText("记录");
    context = MyXimiActivity.this;
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The data is reloaded on each resume, so the figures match the server whenever the screen is
    // shown again.
    loadData();
  }

  @OnClick({R.id.rl_left, R.id.rl_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_left:
        // 返回
        finish();
        break;
      case R.id.rl_right:
        // 记录
        startActivity(new Intent(context, WithdrawBillListActivity.class));
        break;
    }
  }

  private void loadData() {
    HttpManager.getUserSeMi(context, new BaseStringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        // The loading dialog closes on any successful HTTP reply, before the result code is
        // checked.
        mCloseDialog();
        ParseBean parseBean = Parse.parseCommon(response.body());
        // The result code is read from a generic parse first, and the full MySeMiBean is built
        // only for code 200.
        if (parseBean.getCode() == 200) {
          // 数据返回成功
          MySeMiBean mySeMiBean = new Gson().fromJson(response.body(), MySeMiBean.class);
          MySeMiBean.DataBean dataBean = mySeMiBean.getData();
          String phone = dataBean.getPhone();
          mTvPhone.setText(phone);
          String icon = dataBean.getIcon();
          Glide.with(context).load(icon).into(mIvAvatar);
          String nickName = dataBean.getNickName();
          mTvNickname.setText(nickName);
          final BigDecimal balance = dataBean.getSeMi();
          // 大于0才可提现
          if (balance.floatValue() > 0) {
            // Each load replaces the previous listener, so the button follows the balance in the
            // latest reply.
            mTvWithdraw.setOnClickListener(new NoDoubleClickListener() {
              @Override
              protected void onNoDoubleClick(View v) {
                // The BigDecimal is passed in the Intent as a Serializable extra under the key
                // balance.
                startActivity(new Intent(context, XimiXieyiActivity.class).putExtra("balance", balance));
              }
            });
          } else {
            // The disabled branch greys the button and shows a long toast instead of opening the
            // next screen.
            mTvWithdraw.setBackgroundResource(R.drawable.shape_bg_button_cannot_press);
            mTvWithdraw.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                ToastUtils.showLongToast(context, "不足最小提现硒米额度（10）！");
              }
            });
          }
          // ROUND_FLOOR cuts toward negative infinity at two places. Trailing zeros are then
          // dropped, and toPlainString avoids exponent form. For example, 12.349 shows as 12.34,
          // 5.10 as 5.1, 100.00 as 100 and -1.235 as -1.24.
          mTvTotalIncome.setText(balance.setScale(2, BigDecimal.ROUND_FLOOR).stripTrailingZeros().toPlainString());

          BigDecimal buyIncome = dataBean.getBuyIncome();
          // The same two-decimal floor formatting is used here, after a fixed label.
          mTvBuyIncome.setText("购物收益 " + buyIncome.setScale(2, BigDecimal.ROUND_FLOOR).stripTrailingZeros().toPlainString());

          BigDecimal fanIncome = dataBean.getFanIncome();
          mTvFanIncome.setText("粉丝收益 " + fanIncome.setScale(2, BigDecimal.ROUND_FLOOR).stripTrailingZeros().toPlainString());

          BigDecimal todayIncome = dataBean.getTodayIncome();
          mTvTodayIncome.setText(todayIncome.setScale(2, BigDecimal.ROUND_FLOOR).stripTrailingZeros().toPlainString());

          BigDecimal yesterdayIncome = dataBean.getYesterdayIncome();
          mTvYesterdayIncome.setText(yesterdayIncome.setScale(2, BigDecimal.ROUND_FLOOR).stripTrailingZeros().toPlainString());

        } else {
          baseCode(context, parseBean.getCode(), parseBean.getMsg());
        }
      }

      @Override
      public void onError(Response<String> response) {
        // An error only runs the base callback, and the views keep whatever the last successful
        // load put in them.
        super.onError(response);
      }
    });
  }
}
