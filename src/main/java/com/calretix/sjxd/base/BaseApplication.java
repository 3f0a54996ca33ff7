package com.calretix.sjxd.base;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.calretix.sjxd.util.LocaleManager;
import com.calretix.sjxd.util.SPUtils;

import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: holds the application context for the HTTP callbacks, registers the app with
 * WeChat, and starts Bugly before any screen asks it for an upgrade check.
 */
public class BaseApplication extends Application {

    /**
     * The WeChat app id, the same placeholder that HttpManager sends to WeChat's OAuth.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    private static Context context;
    /**
     * Shared by the screens that use it (MineFragment's consumer dialog); null until built.
     */
    public static Dialog mDialog;
    public static IWXAPI mWXAPI;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // 注册到微信
        mWXAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWXAPI.registerApp(WX_APP_ID);
        // Beta.checkUpgrade() needs Bugly started first
        Bugly.init(this, BUGLY_APP_ID, false);
        // The language chosen in ChooseLanguageActivity, applied again at each start
        String language = SPUtils.getString(this, "language_xsb", "");
        if (!TextUtils.isEmpty(language)) {
            LocaleManager.setNewLocale(this, language);
        }
    }

    public static Context getContext() {
        return context;
    }
}
