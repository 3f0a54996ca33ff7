package com.calretix.sjxd.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the content view from {@link #setLayoutId()}, binds the views,
 * then calls initData(), initView() and setListener() in that order. Every open screen is kept in
 * {@link #activityList} so that logout and exit can finish them all.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Every BaseActivity that is created and not yet destroyed. Safe to iterate while finishing.
     */
    protected static List<BaseActivity> activityList = new CopyOnWriteArrayList<>();

    protected Context mContext;
    private ProgressDialog mLoadingDialog;

    protected abstract int setLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activityList.add(this);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        initData();
        initView();
        setListener();
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    /**
     * Handles an answer whose code is not 200: shows the server's message.
     */
    public void baseCode(Context context, int code, String msg) {
        showCodeMessage(context, msg);
    }

    static void showCodeMessage(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the loading dialog with msg (a default text when msg is empty).
     */
    public void mShowDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        mLoadingDialog.show();
    }

    /**
     * Closes the loading dialog; does nothing when none is shown.
     */
    public void mCloseDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Finishes every open screen (退出应用).
     */
    public void exit() {
        for (BaseActivity activity : activityList) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        mCloseDialog();
        activityList.remove(this);
        super.onDestroy();
    }
}
