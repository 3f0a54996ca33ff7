/*
 * Shows a text page fetched from the server: the header title comes from the title extra and the
 * type extra selects what the request fetches. initData sets the header and starts loadContent,
 * whose 200 response fills the body text and inner title, while other codes go to baseCode. The
 * back area closes the screen.
 */
package com.calretix.sjxd.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.calretix.sjxd.bean.Parse;
import com.calretix.sjxd.bean.ParseBean;
import com.calretix.sjxd.bean.TextContentBean;
import com.calretix.sjxd.https.BaseStringCallback;
import com.calretix.sjxd.https.HttpManager;
import com.calretix.sjxd.util.SPUtils;

public class TextActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_text_title)
    TextView mTvTextTitle;

    private int userId;
    private Context context;

    // 内容类型，1：用户隐私协议条款

    private int contentType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initData() {
        context = this;
        mIvLeft.setImageResource(R.mipmap.icon_back_black);

        String title = getIntent().getStringExtra("title");
        // Defaults to 0 when no type extra was passed; RegisterActivity passes 1.
        contentType = getIntent().getIntExtra("type", 0);
        userId = SPUtils.getInt(this, "userId_sjxd", 0);
        mTvTitle.setText(title);
        loadContent();
    }

    @OnClick(R.id.rl_left)
    public void onViewClicked(View view) {
        // The switch has only the back case, matching the single id in @OnClick.
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }

    private void loadContent() {
        // Views are set from the callback, so the body stays empty until the reply arrives.
        HttpManager.getContinueSet(context, contentType, new BaseStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                ParseBean parseBean = Parse.parseCommon(response.body());
                if (parseBean.getCode() == 200) {
                    TextContentBean contentBean = new Gson().fromJson(response.body(), TextContentBean.class);
                    // Gson yields null for an empty body, in which case the views are left
                    // unchanged.
                    if (null == contentBean) {
                        return;
                    }
                    TextContentBean.DataBean dataBean = contentBean.getData();
                    tvContent.setText(dataBean.getContent());
                    mTvTextTitle.setText(dataBean.getTitle());
                } else {
                    baseCode(context, parseBean.getCode(), parseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors get only BaseStringCallback's handling and the content stays empty.
                super.onError(response);
            }
        });
    }
}
