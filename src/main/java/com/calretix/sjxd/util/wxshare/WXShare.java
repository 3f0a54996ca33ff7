package com.calretix.sjxd.util.wxshare;

import android.content.Context;

import com.calretix.sjxd.base.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat through the OpenSDK, under the app's WeChat app id.
 */
public class WXShare {

    private final IWXAPI api;

    public WXShare(Context context) {
        api = WXAPIFactory.createWXAPI(context, BaseApplication.WX_APP_ID, true);
        api.registerApp(BaseApplication.WX_APP_ID);
    }

    /**
     * Sends the link with its title and description.
     *
     * @param scene SendMessageToWX.Req.WXSceneSession for a chat (会话), WXSceneTimeline for moments (朋友圈)
     */
    public void shareUrl(int scene, Context context, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == SendMessageToWX.Req.WXSceneTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
