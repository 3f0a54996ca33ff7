/*
 * Opens the service-centre page in an X5 WebView with JavaScript and DOM storage on, keeps every
 * followed link inside that WebView, and closes on the back button.
 */
package com.calretix.sjxd.activity.mine;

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
 * 服务中心: the service-centre web page in the X5 WebView under a title bar.
 */
public class ServiceCenterActivity extends BaseActivity {

    /**
     * The service-centre page, on the same host as the app's other web pages.
     */
    private static final String SERVICE_CENTER_URL = "http://www.mall.example/service/index.html";

    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_service_center;
    }

    @Override
    protected void initData() {
        ivLeft.setImageResource(R.mipmap.icon_back_black);
        tvTitle.setText("服务中心");
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Compatibility mode lets the page load some plain-http content, such as images, when the
        // page itself is https.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWeb.setWebChromeClient(new WebChromeClient());
        // Loading each clicked URL in the same view and returning true keeps navigation out of an
        // external browser.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWeb.loadUrl(SERVICE_CENTER_URL);
    }

    /**
     * rl_left holds the back icon set in initData; a tap closes the screen and does not step back
     * through the WebView's history.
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
