/*
 * Screen that removes the user's gesture lock by comparing each gesture drawn on the nine-dot grid
 * with the one saved for the current phone number in shared preferences. On a match it clears the
 * stored gesture, shows a toast and closes. On a mismatch it opens a centered error dialog and
 * leaves the stored gesture untouched. savedPassword is read once in initView and is not refreshed
 * while the screen stays open.
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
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
import com.calretix.sjxd.util.ToastUtils;
import com.takwolf.android.lock9.Lock9View;

public class CancelGesturePasswordActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lock_9_view)
    Lock9View lock9View;

    /**
     * Self reference used as the Context inside the anonymous callback and the dialog code; it is
     * set in both initData and initView.
     */
    private CancelGesturePasswordActivity activity;

    /**
     * Gesture saved for this phone, as a string of node numbers; it is empty when preferences hold
     * none.
     */
    private String savedPassword = "";
    private String inputPassword = "";


    @Override
    protected int setLayoutId() {
        return R.layout.activity_gesture_psw;
    }

    @Override
    protected void initData() {
        activity = this;
    }

    @Override
    protected void initView() {
        super.initView();
        ivLeft.setImageResource(R.mipmap.icon_back_black);
        tvTitle.setText("取消手势密码");

        activity = this;
        String phone = SPUtils.getString(activity, "phone_sjxd", "");
        // The gesture is stored per account, under a key made of a fixed prefix followed by the
        // phone number.
        savedPassword = SPUtils.getString(activity, "gepsw_" + phone, "");

        //校验输入的手势密码，一致则取消
        lock9View.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public void onNodeConnected(@NonNull int[] numbers) {

            }

            @Override
            public void onGestureFinished(@NonNull int[] numbers) {
                // Joins the node numbers in order with no separator; for example, nodes 1, 2, 3, 6
                // give "1236". Order therefore matters, and the comparison below is exact.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < numbers.length; i++) {
                    sb = sb.append(numbers[i]);
                }
                inputPassword = sb.toString();

                if (!inputPassword.equals(savedPassword)) {
                    showWrongPasswordDialog();
                } else {
                    ToastUtils.showShortToast(activity, "手势密码已取消！");

                    //清除手势密码
                    String phone = SPUtils.getString(activity, "phone_sjxd", "");
                    // Clearing writes an empty string under the same key rather than removing the
                    // key.
                    SPUtils.putString(activity, "gepsw_" + phone, "");
                    finish();
                }
            }
        });
    }

    /**
     * 弹出输入错误弹窗
     */
    private void showWrongPasswordDialog() {

        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        // A tap outside closes the dialog as well as the confirm button, so the user can retry
        // either way.
        dialog.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        // 加载自定义Dialog布局
        View diolog_layout = inflater.inflate(R.layout.dialog_not_open, null);
        dialog.setContentView(diolog_layout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is 80% of the display width, truncated to int; for example, 1080 px gives 864 px,
        // while height follows the content.
        p.width = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8); // 宽度为屏幕宽度80%
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
        dialogWindow.setAttributes(p);
        ((ImageView) dialog.findViewById(R.id.simple_dialog_iv)).setImageResource(R.mipmap.fail);
        ((TextView) dialog.findViewById(R.id.simple_dialog_message_tv)).setText("手势密码输入错误!");

        ((TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                inputPassword = "";
            }
        });
        dialog.show();
    }
}
