/*
 * Shows the wallet agreement text and lets the user go on to the withdraw screen only after
 * ticking agreement. initView sets up the title bar, reads the balance passed in, wires the next
 * button and fetches the agreement text from the server into tv_content. Tapping rb_jy flips the
 * agreed flag, which both gates the next button and picks its background. Pressing next forwards
 * the same balance to WithdrawActivity and closes this screen.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.calretix.sjxd.bean.TextContentBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.view.NoDoubleClickListener;

import java.math.BigDecimal;

public class XimiXieyiActivity extends BaseActivity {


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
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rb_jy)
    RadioButton mRbJy;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * The source of truth for consent; on each tap, both the radio button's checked state and the
     * next button's background are set from it.
     */
    private boolean agreed = false;

    private Context context;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_ximi_xieyi;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("钱包协议");

        // Taken as-is from the launching intent and passed on unchanged; this screen never reads
        // its value.
        BigDecimal balance = (BigDecimal) getIntent().getSerializableExtra("balance");

        context = this;

        // At start-up the background follows the radio button's state; after that, onViewClicked
        // keeps it in step with agreed.
        mTvNext.setBackgroundResource(mRbJy.isChecked() ? R.drawable.shape_bg_button_nor : R.drawable.shape_bg_button_cannot_press);
        mTvNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Without consent the tap does nothing, and no message is shown.
                if (agreed) {
                    startActivity(new Intent(context, WithdrawActivity.class).putExtra("balance", balance));
                    // finish removes this screen from the back stack, so pressing back on the
                    // withdraw screen does not return to the agreement.
                    finish();
                }
            }
        });
        // Requests the text with argument 2 and fills tv_content on code 200; any other code goes
        // to baseCode.
        HttpManager.getContinueSet(context, 2, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    Gson gson = new Gson();
                    TextContentBean textContentBean = gson.fromJson(response.body(), TextContentBean.class);
                    if (textContentBean != null) {
                        TextContentBean.DataBean bean = textContentBean.getData();
                        mTvContent.setText(bean.getContent());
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

    @Override
    protected void initData() {

    }


    @OnClick({R.id.rl_left, R.id.rb_jy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rb_jy:
                // Tapping a RadioButton cannot uncheck it, so the checked state is set explicitly
                // from the flipped flag. This lets a second tap untick it.
                agreed = !agreed;
                mRbJy.setChecked(agreed);
                mTvNext.setBackgroundResource(agreed ? R.drawable.shape_bg_button_nor : R.drawable.shape_bg_button_cannot_press);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
