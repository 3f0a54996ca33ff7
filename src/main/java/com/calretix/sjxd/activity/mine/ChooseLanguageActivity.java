/*
 * Screen where the user picks the app language from simplified Chinese, English and traditional
 * Chinese. initData highlights the option that matches the language stored in preferences. Tapping
 * an option recolors the three labels, restarts MainActivity in a cleared task, and hands the
 * locale code to LocaleManager. The back row only closes this screen. Each onResume also asks the
 * Bugly upgrade module to check for a new version.
 */
package com.calretix.sjxd.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.util.LocaleManager;
import com.calretix.sjxd.util.SPUtils;
import com.tencent.bugly.beta.Beta;

/**
 * 语言选择界面
 */
public class ChooseLanguageActivity extends BaseActivity {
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
    @BindView(R.id.tv_cn)
    TextView mTvCn;
    @BindView(R.id.tv_en)
    TextView mTvEn;
    @BindView(R.id.tv_tw)
    TextView mTvTw;

    /**
     * Set in initData and used as the Context for reading preferences.
     */
    private Context context;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_language_settings;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        context = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText(getResources().getString(R.string.language_setting));


        // Falls back to "en" when no language was saved, so English is highlighted on first use.
        String language = SPUtils.getString(context, "language_xsb", "en");
        // A stored value that matches none of the three cases leaves all three labels in their
        // layout colors.
        switch (language) {
            case "zh_CN":
                mTvCn.setTextColor(getResources().getColor(R.color.app_color));
                mTvEn.setTextColor(getResources().getColor(R.color.colorBlackThree));
                mTvTw.setTextColor(getResources().getColor(R.color.colorBlackThree));
                break;
            case "zh_TW":
                mTvCn.setTextColor(getResources().getColor(R.color.colorBlackThree));
                mTvEn.setTextColor(getResources().getColor(R.color.colorBlackThree));
                mTvTw.setTextColor(getResources().getColor(R.color.app_color));
                break;
            case "en":
                mTvCn.setTextColor(getResources().getColor(R.color.colorBlackThree));
                mTvEn.setTextColor(getResources().getColor(R.color.app_color));
                mTvTw.setTextColor(getResources().getColor(R.color.colorBlackThree));
                break;
        }

    }

    private void goToMain() {
        // NEW_TASK combined with CLEAR_TASK discards every activity in the task, including the
        // settings screens beneath this one. The user therefore lands on a newly created
        // MainActivity with no back stack.
        Intent intent = new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * One handler serves the three language options and the back row, telling them apart by view
     * id.
     */
    @OnClick({R.id.tv_cn, R.id.tv_en, R.id.tv_tw, R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cn:
                mTvCn.setTextColor(getResources().getColor(R.color.app_color));
                mTvEn.setTextColor(getResources().getColor(R.color.colorBlackThree));
                mTvTw.setTextColor(getResources().getColor(R.color.colorBlackThree));
                onLanguageChosen("zh_CN");
                // startActivity and finish return before the new screen is created. The locale is
                // therefore set within this same click handler, ahead of MainActivity starting.
                LocaleManager.setNewLocale(this, "zh_CN");
                break;
            case R.id.tv_en:
                mTvCn.setTextColor(getResources().getColor(R.color.colorBlackThree));
                mTvEn.setTextColor(getResources().getColor(R.color.app_color));
                mTvTw.setTextColor(getResources().getColor(R.color.colorBlackThree));
                onLanguageChosen("en_US");
                LocaleManager.setNewLocale(this, "en");
                break;
            case R.id.tv_tw:
                mTvCn.setTextColor(getResources().getColor(R.color.colorBlackThree));
                mTvEn.setTextColor(getResources().getColor(R.color.colorBlackThree));
                mTvTw.setTextColor(getResources().getColor(R.color.app_color));
                onLanguageChosen("zh_TW");
                LocaleManager.setNewLocale(this, "zh_TW");
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }

    private void onLanguageChosen(String language) {
        goToMain();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including a return from another screen, and not only when the
        // screen is first shown.
        Beta.checkUpgrade();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
