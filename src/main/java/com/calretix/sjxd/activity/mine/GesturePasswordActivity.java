/*
 * Checks the gesture the user draws against the one stored in shared preferences under a key built
 * from the saved phone number. A match closes the screen, and a mismatch raises an error count and
 * shows a dialog. When that dialog closes after the fifth error, a countdown blocks further
 * attempts. When the countdown finishes, the count drops back by one and one more try is allowed.
 * The back key is swallowed, so the screen can only be left by drawing the right gesture.
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.takwolf.android.lock9.Lock9View;

/**
 * 验证手势密码
 */

public class GesturePasswordActivity extends BaseActivity {

    @BindView(R.id.lock_9_view)
    Lock9View lock9View;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    //保存的密码
    private String savedPassword = "";
    //输入的密码
    private String inputGesture = "";
    //错误次数
    private int errorCount = 0;

    /**
     * Holds this activity so the anonymous callbacks below can use it as a Context.
     */
    private GesturePasswordActivity activity;
    //剩余秒数
    private int remainingSeconds = 0;

    private LockTimer lockTimer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gesture_psw;
    }

    @Override
    protected void initView() {
        super.initView();
        activity = this;
        viewLine.setVisibility(View.VISIBLE);
        mTvTitle.setText("手势密码");

        String phone = SPUtils.getString(activity, "phone_sjxd", "");
        // The stored gesture is per user: the preference key is the prefix followed by the phone
        // number saved under "phone_sjxd".
        String key = "gepsw_" + phone;
        savedPassword = SPUtils.getString(activity, key, "");


        lock9View.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public void onNodeConnected(@NonNull int[] numbers) {

            }

            @Override
            public void onGestureFinished(@NonNull int[] numbers) {

                // Attempts are accepted only while fewer than five errors are recorded; at five,
                // each gesture just shows a toast with the seconds left, which onTick keeps
                // updated.
                if (errorCount < 5) {
                    // The gesture is stored as the node numbers joined in draw order, so the
                    // comparison below is a plain string equality.
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < numbers.length; i++) {
                        buffer.append(numbers[i]);
                    }
                    // A too-short gesture returns early and is not counted as an error.
                    if (buffer.length() < 4) {
                        ToastUtils.showShortToast(activity, "请至少连接4个点！");
                        return;
                    }

                    inputGesture = buffer.toString();
                    if (!inputGesture.equals(savedPassword)) {
                        // The count is raised before the dialog is built, so the first mismatch
                        // shows "1".
                        ++errorCount;
                        showErrorDialog();
                    } else {
                        finish();
                    }
                } else {
                    ToastUtils.showShortToast(activity, "您输入错误手势密码超过5次，请" + remainingSeconds + "秒后再试");
                }

            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * 手势密码错误dialog
     */
    private void showErrorDialog() {

        final Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        // Tapping outside dismisses the dialog, and the dismiss listener below still runs, so the
        // lockout starts however the dialog is closed.
        dialog.setCanceledOnTouchOutside(true);

        View mainView = LayoutInflater.from(this).inflate(R.layout.dialog_not_open,
                null);

        dialog.setContentView(mainView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        // The dialog is 80% of the display width, for example 864 px on a 1080 px wide screen.
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        TextView messageTv = (TextView) dialog.findViewById(R.id.simple_dialog_message_tv);
        messageTv.setText("手势密码错误！\n （第" + errorCount + "次）");

        TextView confirmTv = (TextView) dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                inputGesture = "";
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only the exact value 5 starts the timer: 31 * 1000 + 50 = 31050 ms with 1 s
                // ticks, so the first tick reports about 31 seconds.
                if (errorCount == 5) {
                    lockTimer = new LockTimer(31 * 1000 + 50, 1000);
                    lockTimer.start();
                }

            }
        });

        dialog.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the user cannot leave without a correct
                // gesture.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class LockTimer extends CountDownTimer {

        public LockTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            remainingSeconds = 0;
            if (null != lockTimer) {
                lockTimer.cancel();
                lockTimer = null;
            }
            // Drops the count from 5 to 4, so the next wrong gesture brings it back to 5 and
            // starts another lockout.
            --errorCount;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, for example 30999 ms left gives 30.
            remainingSeconds = (int) (millisUntilFinished / 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from running after the activity is destroyed.
        if (null != lockTimer) {
            lockTimer.cancel();
            lockTimer = null;
        }
    }
}
