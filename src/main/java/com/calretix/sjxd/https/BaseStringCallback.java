/*
 * Base OkGo string callback that adds the app's headers to each request and logs how it ends.
 * onStart reads the saved token and userId, attaches them together with the version and type
 * headers, and records a start time. onSuccess logs the URL, the body and the time elapsed since
 * that stamp, and onError shows a generic toast and logs the body. Subclasses call super in their
 * overrides to keep this behavior.
 */
package com.calretix.sjxd.https;

import android.content.Context;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.calretix.sjxd.base.BaseApplication;
import com.calretix.sjxd.util.AppUtils;
import com.calretix.sjxd.util.SPUtils;
import com.calretix.sjxd.util.ToastUtils;
import com.calretix.sjxd.util.extend.LogExtend;

import java.io.IOException;
import java.util.Date;

public class BaseStringCallback extends StringCallback {

    private Context context;

    public BaseStringCallback() {
        // The context comes from BaseApplication rather than from a caller, so the no-argument
        // constructor can be used anywhere.
        context = BaseApplication.getContext();
    }

    /**
     * Start time in milliseconds, set by onStart and read by onSuccess; an instance shared by
     * overlapping requests would mix up the stamps.
     */
    private long time;

    @Override
    public void onSuccess(Response<String> response) {
        LogExtend.d("OKGo","===onSuccess===" + response.getRawResponse().request().url().url().toString()+" 结果："+(response.body() == null ? "" : response.body()));

        long now = new Date().getTime();

        // Integer division drops the fraction: 2,500 ms logs as "2s", and anything under a second
        // logs as "0s".
        LogExtend.d("OKGo", "====耗时=="+(now-time)/1000+"s");

    }

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return super.convertResponse(response);
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        String token = SPUtils.getString(context, "user-token-sjxd", "");
        int userId = SPUtils.getInt(context, "userId_sjxd", 0);
        HttpHeaders httpHeaders = new HttpHeaders();
        // 0 is the default used when no userId is saved, and in that case the header is left out;
        // Authorization is added even when no token was saved, with the default value.
        if (userId != 0)
            httpHeaders.put("userId", userId + "");
        httpHeaders.put("Authorization", token);
        httpHeaders.put("versionCode", AppUtils.getVersionCode(context)+"");
        httpHeaders.put("type", "1");
        request.headers(httpHeaders);
        time = new Date().getTime();

        // only header names are logged so the token stays out of the log
        LogExtend.d("OKGo", "\n---onStart--------" + request.getTag() + "-------------time=" + time+"\n----------header---------" + request.getHeaders().getNames().toString()+"\n----------" + request.getMethod().toString()+"-----------" + request.getUrl() + "?" + request.getParams().toString());

    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        ToastUtils.showShortToast(context, "网络开小差了，请您稍后再试！");
        LogExtend.d("OKGo", "=====onError===========" + (response.body() == null ? "" : response.body()));
    }
}
