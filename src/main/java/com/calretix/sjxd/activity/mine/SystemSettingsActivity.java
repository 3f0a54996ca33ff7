/*
 * Settings screen that shows the current cache size, opens the language, about, agreement,
 * security and phone-binding screens, confirms and runs a cache clear, and logs the user out.
 * Logout goes through the server first; only a 200 reply wipes the stored session values, finishes
 * every activity in the base class's activityList and opens the login screen. The cache size is
 * read in initView and again after a clear, so the label reflects the latest DataCleanManager
 * total.
 */
package com.calretix.sjxd.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.activity.LoginActivity;
import com.calretix.sjxd.activity.TextActivity;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.enums.TradePwdFlag;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.DataCleanManager;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.view.NoDoubleClickListener;

public class SystemSettingsActivity extends BaseActivity {
    private Context context;
    private boolean loggingOut = false;
    /**
     * Read in initView from stored preferences, with 0 when no user id has been saved.
     */
    private int userId;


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
    @BindView(R.id.ll_language_setting)
    LinearLayout mLlLanguageSetting;
    @BindView(R.id.ll_about_us)
    LinearLayout mLlAboutUs;
    @BindView(R.id.rl_agreement)
    RelativeLayout mRlAgreement;
    @BindView(R.id.ll_safe_center)
    LinearLayout mLlSafeCenter;
    @BindView(R.id.ll_phone_modify)
    LinearLayout mLlPhoneModify;
    @BindView(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_systerm_settings;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText(getResources().getString(R.string.setting));
        context = this;
        userId = SPUtils.getInt(this, "userId_sjxd", 0);
        // A failure while reading the cache size is printed and leaves the label as laid out.
        try {
            String cache = DataCleanManager.getTotalCacheSize(getApplicationContext());
            mTvCache.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The logout text is wired here, not in the @OnClick list, and goes through
        // NoDoubleClickListener before the request starts.
        mTvLogout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                logOut();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showClearCacheDialog() {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Tapping outside dismisses the dialog without clearing anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_simple, null));
        Window dialogWindow = dialog.getWindow();
        // The dialog is centred, and its height wraps its content.
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        // The width is 80 percent of the display width, truncated: a 1080 px wide display gives
        // 864 px, and a 1079 px one gives 863 px.
        lp.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕的80%
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        TextView messageTv = dialog.findViewById(R.id.simple_dialog_message_tv);
        messageTv.setText("确定清除缓存？");
        TextView confirmTv = dialog.findViewById(R.id.simple_dialog_confirm_btn);
        confirmTv.setText("确定");
        TextView cancelTv = dialog.findViewById(R.id.simple_dialog_cancel_btn);
        cancelTv.setText("取消");

        confirmTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                try {
                    // Clears the cache, then re-reads the total so the label shows what remains;
                    // if any step throws, the following steps are skipped and the dialog stays
                    // open.
                    DataCleanManager.clearAllCache(getApplicationContext());
                    String cache = DataCleanManager.getTotalCacheSize(getApplicationContext());
                    mTvCache.setText(cache);
                    ToastUtils.showShortToast(context, "清除完毕");
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * One handler serves all the listed rows and the back button; each case opens its screen
     * without finishing this one, except rl_left, which closes it.
     */
    @OnClick({R.id.ll_language_setting, R.id.ll_about_us, R.id.rl_agreement, R.id.ll_safe_center, R.id.ll_phone_modify, R.id.ll_clear_cache, R.id.rl_left})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_language_setting:
                // 语言设置
                intent = new Intent(context, ChooseLanguageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                // 关于我们
                intent = new Intent(context, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_agreement:
                // 用户协议
                intent = new Intent(context, TextActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_safe_center:
                // 安全中心
                intent = new Intent(context, SafeCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_phone_modify:
                intent = new Intent(context, ModifyBindPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_clear_cache:
                // 清除缓存
                showClearCacheDialog();
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logOut() {
        // Request errors fall to BaseStringCallback's default onError, since none is overridden
        // here, and the stored session then stays in place.
        HttpManager.doLogOut(context, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                // On 200, the token is blanked, the user id is reset to 0, the login flag is
                // cleared and the trade-password flag is set to TradePwdNo, all before any screen
                // is closed.
                if (parseBean.getCode() == 200) {
                    ToastUtils.showShortToast(context, "登出成功！");
                    SPUtils.putString(context, "user-token-sjxd", "");
                    SPUtils.putInt(context, "userId_sjxd", 0);
                    SPUtils.putBoolean(context, "islogin_sjxd", false);
                    SPUtils.putString(context, "ispay_sjxd", TradePwdFlag.TradePwdNo.getValue());
                    // Every non-null activity in activityList is finished, and then LoginActivity
                    // is started from this context.
                    for (BaseActivity activity : activityList) {
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    Intent toLoginIntent = new Intent(context, LoginActivity.class);
                    startActivity(toLoginIntent);
                } else {
                    // Any other code goes to the base class handler with the server's message, and
                    // the user stays logged in locally.
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base class's onCreate has
        // run.
        ButterKnife.bind(this);
    }
}
