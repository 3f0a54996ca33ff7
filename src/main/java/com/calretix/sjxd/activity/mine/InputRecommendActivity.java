/*
 * Asks for a recommender's code and submits it to the server through HttpManager.updateInvitecode.
 * A blank entry only shows a toast. A response with code 200 shows the server's message and closes
 * the screen, and any other code is passed to baseCode. The left header area also closes the
 * screen.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.EditTextWithDel;
import com.calretix.sjxd.view.NoDoubleClickListener;

public class InputRecommendActivity extends BaseActivity {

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
    @BindView(R.id.et_recommend_code)
    EditTextWithDel mEtRecommendCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    private Context context;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_input_recommend;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        super.initView();
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("填写推荐导师");
        // The context is set here, before any click can reach the listener that uses it.
        context=this;

        mTvNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Trimming means input made only of spaces counts as empty and is not sent.
                String recommendCode = mEtRecommendCode.getText().toString().trim();
                if (TextUtils.isEmpty(recommendCode)){
                    ToastUtils.showLongToast(context,"请填写推荐导师推荐码！");
                }else{
                    updateInviteCode(recommendCode);
                }
            }
        });
    }

    /**
     * 修改推荐码
     */
    private void updateInviteCode(String inviteCode){
        HttpManager.updateInvitecode(context, inviteCode, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);

                ParseBean parseBean=Parse.parseCommon(response.body());
                // Only code 200 ends the screen; on any other code the user stays here with the
                // entered code.
                if (parseBean.getCode()==200){
                    ToastUtils.showLongToast(context,parseBean.getMsg());
                    finish();
                }else{
                    baseCode(context,parseBean.getCode(),parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // There is no local state to undo on failure, so only the base handling runs.
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
