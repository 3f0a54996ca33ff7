package com.calretix.sjxd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows the web page named by the "url" extra (banner, marquee and promotion links). The title
 * bar shows the page's own title once it is known.
 */
public class H5Activity extends BaseActivity {

    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initData() {
        ivLeft.setImageResource(R.mipmap.icon_back_black);
        WebSettings webSettings = mWeb.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        //混合内容只加载图片等被动内容
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The page can report its title after unbind() has cleared the field.
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }
        });
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay in this WebView instead of opening a browser.
                view.loadUrl(url);
                return true;
            }
        });
        mWeb.loadUrl(getIntent().getStringExtra("url"));
    }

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
