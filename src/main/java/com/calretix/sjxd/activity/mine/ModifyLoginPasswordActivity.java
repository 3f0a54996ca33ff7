/*
 * Runs the screen for changing the login password. The confirm button reads the old password, the
 * new password and the confirmation, and it validates them in a fixed order, stopping at the first
 * failure with a toast. Only the old and new passwords are sent to the server. A reply code of 200
 * shows a success toast and closes the screen, and any other code goes to baseCode.
 */
package com.calretix.sjxd.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class ModifyLoginPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.modify_login_old_psw_et)
    EditTextWithDel oldPswEt;

    @BindView(R.id.modify_login_new_psw_et)
    EditTextWithDel newPswEt;

    @BindView(R.id.modify_login_psw_confirm_et)
    EditTextWithDel pswConfirmEt;


    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;


    /**
     * Used as the Context inside the anonymous listener and the network callback.
     */
    private ModifyLoginPasswordActivity activity;

    /**
     * Read from preferences under "userId_sjxd" with default 0, but not passed to the password
     * request.
     */
    private int userId;

    @Override
    protected void initData() {
        activity = this;
    }

    @Override
    protected void initView() {
        super.initView();
        ivLeft.setImageResource(R.mipmap.icon_back_black);
        tvTitle.setText("修改密码");
        activity = this;
        userId = SPUtils.getInt(activity, "userId_sjxd", 0);
        mTvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String oldPsw = oldPswEt.getText().toString().trim();
                String newPsw = newPswEt.getText().toString().trim();
                String pswConfirm = pswConfirmEt.getText().toString().trim();

                // The checks run in this order: old password present, new password present, new
                // password length, confirmation present, then the two new values matching.
                if (TextUtils.isEmpty(oldPsw)) {
                    ToastUtils.showShortToast(activity, "旧密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(newPsw)) {
                    ToastUtils.showShortToast(activity, "新密码不能为空");
                    return;
                }
                // Length is counted after trimming. For example, 7 characters is rejected, 8 and
                // 15 are accepted, and 16 is rejected.
                if (newPsw.length() < 8 || newPsw.length() > 15) {
                    ToastUtils.showShortToast(activity, "密码长度为8-15个字符");
                    return;
                }
                if (TextUtils.isEmpty(pswConfirm)) {
                    ToastUtils.showShortToast(activity, "确认密码不能为空");
                    return;
                }
                // Both values are already known to be non-empty here, so this is a plain content
                // comparison.
                if (!TextUtils.equals(newPsw, pswConfirm)) {
                    ToastUtils.showShortToast(activity, "两次密码输入不相同");
                    return;
                }
                requestModifyPassword(oldPsw, newPsw);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_modify_login_psw;
    }


    /**
     * The back area closes the screen without making any request.
     */
    @OnClick({R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;

        }
    }

    private void requestModifyPassword(String oldPsw, String newPsw) {
        // The confirmation is checked only on the device and is not sent.
        HttpManager.doModifyPassword(activity, oldPsw, newPsw, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                // On success the screen closes. Otherwise the inputs stay in place and baseCode
                // handles the server's code and message.
                if (parseBean.getCode() == 200) {
                    ToastUtils.showShortToast(activity, "修改成功");
                    finish();
                } else {
                    baseCode(activity, parseBean.getCode(), parseBean.getMsg());
                }
            }
        });
    }
}
