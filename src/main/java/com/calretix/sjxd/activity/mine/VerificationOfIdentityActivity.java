/*
 * Collects a real name and an ID card number and submits them for identity verification. initData
 * sets the title and back icon and installs the commit listener. The listener trims both fields,
 * rejects the form with a toast if either is empty, and otherwise calls verifyIdentity, which
 * posts through HttpManager.doVerified. On code 200 the screen shows the server message and
 * closes. Any other code goes to baseCode, and both the success and error paths close the base
 * loading dialog.
 */
package com.calretix.sjxd.activity.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.EditTextWithDel;
import com.calretix.sjxd.view.NoDoubleClickListener;

public class VerificationOfIdentityActivity extends BaseActivity {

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
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.et_real_name)
    EditTextWithDel mEtRealName;
    @BindView(R.id.et_id_card_number)
    EditTextWithDel mEtIdCardNumber;
    private FragmentActivity activity;
    /**
     * Read from SPUtils key userId_sjxd in initData; 0 when nothing is stored.
     */
    private int userId;
    /**
     * Set by the commit listener right before verifyIdentity runs, which reads these two fields
     * instead of taking parameters.
     */
    private String realName;
    private String idCardNumber;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_verification_of_identity;
    }

    @Override
    protected void initData() {
        activity = this;
        userId = SPUtils.getInt(activity, "userId_sjxd", 0);
        mTvTitle.setText("身份验证");
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        // The click body runs only after the views are bound, because it reads both edit texts
        // each time it fires.
        mTvCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                realName = mEtRealName.getText().toString().trim();
                idCardNumber = mEtIdCardNumber.getText().toString().trim();
                // Both values are trimmed first, so whitespace-only input counts as empty and
                // stops the request.
                if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNumber)) {
                    ToastUtils.showShortToast(activity, "请完善所有资料！");
                    return;
                }
                verifyIdentity();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, so callbacks for those requests do not
        // run after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick(R.id.rl_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }

    /**
     * 身份验证
     */
    private void verifyIdentity() {
        HttpManager.doVerified(activity, realName, idCardNumber, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // Closed before the code is checked, so the loading dialog goes away on success
                // and on failure alike.
                mCloseDialog();
                ParseBean bean = Parse.parseCommon(response.body());
                if (bean.getCode() == 200) {
                    ToastUtils.showShortToast(activity, bean.getMsg());
                    // The screen closes only on code 200; on other codes it stays open so the user
                    // can correct the input.
                    finish();
                } else {
                    baseCode(activity, bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network errors also close the dialog, but they leave the form open with its
                // input kept.
                mCloseDialog();
            }
        });
    }
}
