package com.calretix.sjxd.activity.mine;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calretix.sjxd.R;
import com.calretix.sjxd.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 在线客服: the customer-service chat page, full screen in the X5 WebView. Back closes it.
 */
public class OnlineServiceActivity extends BaseActivity {

    /**
     * The chat page, on the same host as the app's other web pages (share and product detail):
     * the server's root from the system property "sjxd.server", as in AppUrls.
     */
    private static final String ONLINE_SERVICE_URL = System.getProperty("sjxd.server", "http://www.mall.example") + "/kefu/index.html";

    @BindView(R.id.web)
    WebView mWeb;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_online_service;
    }

    @Override
    protected void initData() {
        WebSettings webSettings = mWeb.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWeb.loadUrl(ONLINE_SERVICE_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
