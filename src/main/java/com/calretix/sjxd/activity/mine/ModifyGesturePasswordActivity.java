/*
 * Asks the user to draw their current gesture and compares it with the gesture stored for the
 * logged-in phone number. The drawn node ids are joined into a string and checked against the
 * saved string. A match opens SetGesturePasswordActivity and closes this screen, and a mismatch
 * shows an error dialog.
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.util.SPUtils;
import com.takwolf.android.lock9.Lock9View;

/**
 * 修改手势密码
 */
public class ModifyGesturePasswordActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.lock_9_view)
    Lock9View lock9View;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ModifyGesturePasswordActivity activity;
    /**
     * Loaded in initView, and empty when no gesture has been stored under the key.
     */
    private String savedPassword = "";
    private String inputPassword = "";

    @Override
    protected void initData() {
        activity = this;
    }

    @Override
    protected void initView() {
        super.initView();
        ivLeft.setImageResource(R.mipmap.icon_back_black);
        tvTitle.setText("修改手势密码");
        activity = this;

        // The stored gesture is kept per phone number, under "gepsw_" followed by the phone saved
        // in preferences.
        String key = "gepsw_" + SPUtils.getString(activity, "phone_sjxd", "");
        savedPassword = SPUtils.getString(activity, key, "");

        lock9View.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public void onNodeConnected(@NonNull int[] ids) {
            }

            @Override
            public void onGestureFinished(@NonNull int[] ids) {
                // Joins the node ids in drawing order with no separator; for example, ids {1, 5,
                // 9} give "159".
                StringBuffer str = new StringBuffer();
                for (int i = 0; i < ids.length; i++) {
                    str = str.append(ids[i]);
                }
                inputPassword = str.toString();
                if (!inputPassword.equals(savedPassword)) {
                    showErrorDialog();
                } else {
                    // Finishing here means pressing back from the next screen does not return to
                    // this check.
                    startActivity(new Intent(activity, SetGesturePasswordActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gesture_psw;
    }


    /**
     * 提示手势密码错误并清空输入的密码
     */
    private void showErrorDialog() {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        // Tapping outside closes the dialog without running the button handler, so inputPassword
        // is not reset on that path. The next gesture overwrites it anyway.
        dialog.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        //自定义布局
        dialog.setContentView(inflater.inflate(R.layout.dialog_not_open, null));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Makes the dialog 80% of the display width; for example, a 1080 px display gives 864 px.
        params.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        TextView dialog_message_tv = (TextView) dialog.findViewById(R.id.simple_dialog_message_tv);
        dialog_message_tv.setText("手势密码错误！");


        TextView simple_dialog_confirm_btn = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);

        simple_dialog_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Clears the last attempt once the user acknowledges the error.
                inputPassword = "";
            }
        });


        dialog.show();

    }


}
