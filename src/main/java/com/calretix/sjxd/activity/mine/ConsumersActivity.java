/*
 * Shows the title of a member level's rights fetched from the server and links on to the VIP
 * purchase screen. initData reads the level from the intent and loadRights sends it to
 * getConsumerRights; on a 200 code the JSON is mapped with Gson and its title is put in
 * tv_consumer_title, while other codes go to baseCode.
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

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.ConsumerRightsBean;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;

/**
 * 消费商: shows the rights of the member level given by the "from" extra (2 = 消费商, numbered as
 * on ConsumerPrerogativeActivity). btn_confirm goes on to the VIP packages that make a member
 * one.
 */
public class ConsumersActivity extends BaseActivity {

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
    @BindView(R.id.tv_consumer_title)
    TextView mTvConsumerTitle;

    private Context context;
    /**
     * The member level whose rights are shown; both callers (the Mine entry and its expiry
     * dialog) send 2.
     */
    private int from;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_consumers;
    }

    @Override
    protected void initData() {
        context = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("消费商");
        // An intent without the extra yields 0, which is sent to the server unchanged.
        from = getIntent().getIntExtra("from", 0);
        loadRights();
    }

    private void loadRights() {
        HttpManager.getConsumerRights(context, from, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean bean = Parse.parseCommon(response.body());
                if (bean.getCode() == 200) {
                    // Mapped only after parseCommon has reported 200, so the mapping is never
                    // attempted on an error body.
                    ConsumerRightsBean data = new Gson().fromJson(response.body(), ConsumerRightsBean.class);
                    // No rights on record leaves the text empty.
                    if (data != null && data.getData() != null) {
                        // Only the title is set; the other bound views keep what the layout gives
                        // them.
                        mTvConsumerTitle.setText(data.getData().getTitle());
                    }
                } else {
                    baseCode(context, bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * btn_confirm has no field here; this annotation alone wires its click.
     */
    @OnClick({R.id.iv_left, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_confirm:
                // Nothing is passed to ToBeVipActivity, and this screen stays on the back stack
                // beneath it.
                startActivity(new Intent(context, ToBeVipActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
