/*
 * Shows the about screen: the title, a back control on rl_left, and the version label filled in
 * initData from the package manager's versionName for this app.
 */
package com.calretix.sjxd.activity.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;

/**
 * 关于我们: the app's icon and name and the installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        mIvLeft.setImageResource(R.mipmap.icon_back_black);
        mTvTitle.setText("关于我们");
        try {
            // The label reads "版本号：V" followed by the versionName as it stands.
            mTvVersion.setText("版本号：V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed; the label keeps the layout text.
            e.printStackTrace();
        }
    }

    /**
     * Tapping the left area closes the screen.
     */
    @OnClick(R.id.rl_left)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
