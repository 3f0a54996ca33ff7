/*
 * Gathers the app's backend calls, plus two calls to WeChat's OAuth API, as static methods. Each
 * method builds one OkGo GET or POST, attaches any parameters, tags it with the caller's Context
 * and executes it asynchronously. The raw response body goes to the caller's StringCallback:
 * nothing is returned and nothing is parsed here. Many methods do not take the user id as an
 * argument but read it through SPUtils under the key "userId_sjxd" with 0 as the fallback
 * argument, so they depend on that value having been saved first. WeChat login needs
 * getWxLoginData's response before getWxUserInfoData can be called, because that second call takes
 * the token and openid from it.
 */
package com.calretix.sjxd.https;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.calretix.sjxd.base.AppUrls;
import com.calretix.sjxd.base.BaseApplication;
import com.calretix.sjxd.util.SPUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The class is used only through its static methods and keeps no mutable state. WX_API is read
 * once, when the class loads, so setting the sjxd.wechat property after that has no effect on
 * these calls.
 */
public class HttpManager {

    /**
     * WeChat's OAuth root from the system property "sjxd.wechat"; without it WeChat's own address.
     */
    private static final String WX_API = System.getProperty("sjxd.wechat", "https://api.weixin.qq.com");

    //********************** 通用 start  **********************//

    /**
     * 检测广告
     */
    public static void doCheckAd(Context context, StringCallback callback) {
        // A GET with no parameters. tag(context) is what lets a caller cancel every pending
        // request of one screen through OkGo's cancel-by-tag.
        OkGo.<String>get(AppUrls.HTTP_SSO_HOMEADVERTISEMENT).tag(context).execute(callback);
    }

    /**
     * 搜索商品---商城
     */
    public static void doShopSearchSimple(Context context, String KeyWord, int isRecommend, int page, int showNum, StringCallback callback) {
        // The query always carries pageNum, pageSize and recommendStatus. page and showNum are
        // sent exactly as given, with no adjustment, so the caller decides whether paging starts
        // at 0 or 1.
        GetRequest<String> params = OkGo.<String>get(AppUrls.HTTP_ESPRODUCT_SEARCH_SIMPLE)
                .params("pageNum", page)
                .params("pageSize", showNum)
                .params("recommendStatus", isRecommend);
        // OkGo's params adds to the same request object and returns it, so the return value can be
        // ignored. The keyword is left out when KeyWord is null or "": page 1, showNum 20,
        // isRecommend 1 and no keyword send only pageNum=1, pageSize=20 and recommendStatus=1.
        if (!TextUtils.isEmpty(KeyWord)) params.params("keyword", KeyWord);
        // Tagging and executing come after the optional keyword, so the keyword is already on the
        // request when it is sent.
        params.tag(context).execute(callback);
    }

    /**
     * 热搜榜
     */
    public static void getHotProduct(Context context, int page, int showNum, StringCallback callback) {
        // A paged GET with the same pageNum/pageSize field names as the shop searches, but no
        // keyword or filters.
        OkGo.<String>get(AppUrls.HTTP_ESPRODUCT_HOTPRODUCT)
                .params("pageNum", page)
                .params("pageSize", showNum)
                .tag(context).execute(callback);
    }


    /**
     * 商品节省金额
     */
    public static void getProductSaveAmount(Context context, int productId, StringCallback callback) {
        // memberId is read from storage rather than taken as an argument, so the request always
        // names the stored user; only productId comes from the caller.
        OkGo.<String>get(AppUrls.HTTP_PRODUCT_SAVEAMOUNT)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("productId", productId)
                .tag(context).execute(callback);
    }


    /**
     * 搜索商品---商城
     */
    public static void doShopSearch(Context context, String KeyWord, int productType, int categoryId, int sort, int page, int showNum, StringCallback callback) {
        // A zero productType, categoryId or sort means "no filter", and that parameter is left out
        // of the query. An id of 0 therefore cannot be searched for.
        GetRequest<String> params = OkGo.<String>get(AppUrls.HTTP_ESPRODUCT_SEARCH)
                .params("pageNum", page)
                .params("pageSize", showNum);
        // Each conditional call below adds to the one request, as in doShopSearchSimple. For
        // example, KeyWord "tea", productType 0, categoryId 7 and sort 0 add keyword=tea and
        // productCategoryId=7 to the two paging fields, and nothing else.
        if (!TextUtils.isEmpty(KeyWord)) params.params("keyword", KeyWord);
        if (productType != 0) params.params("productType", productType);
        if (categoryId != 0) params.params("productCategoryId", categoryId);
        if (sort != 0) params.params("sort", sort);
        // The request is sent only after all optional filters have been decided.
        params.tag(context).execute(callback);
    }

    /**
     * 所属省份
     */
    public static void getProvinceList(Context context, StringCallback callback) {
        // A parameterless GET; the province list comes back as the raw response string.
        OkGo.<String>get(AppUrls.HTTP_ESPRODUCT_PROVINCELIST).tag(context).execute(callback);
    }

    /**
     * 所属城市
     */
    public static void getCityList(Context context, int provinceId, StringCallback callback) {
        // provinceId is sent under the generic key "id", so the value must match whatever ids the
        // server uses for provinces.
        OkGo.<String>get(AppUrls.HTTP_ESPRODUCT_CITYLIST)
                .params("id", provinceId)
                .tag(context).execute(callback);
    }


    //********************** 通用 end  **********************//


    //********************** 登录注册 start  **********************//


    //********************** 手机号注册 start  **********************//


    /**
     * 获取验证码
     */
    public static void sendVerifyCode(Context context, String phone, StringCallback callback) {
        // The phone number goes in the query string as telephone. It is not checked here, so an
        // empty or malformed number reaches the server as given.
        OkGo.<String>get(AppUrls.HTTP_USER_SEND_CODE)
                .params("telephone", phone)
                .tag(context).execute(callback);
    }


    /**
     * 注册接口
     */
    public static void doRegister(Context context, String psw, String phone, String invitationCode, String verifyCode, StringCallback callback) {

        // A POST keeps the password in the form body rather than the URL. Two names change on the
        // way: invitationCode becomes inviteCode, and verifyCode becomes authCode, the same key
        // that doModifyBindPhone and doResetPassword use.
        OkGo.<String>post(AppUrls.HTTP_USER_REGISTER)
                .params("password", psw)
                .params("telephone", phone)
                .params("inviteCode", invitationCode)
                .params("authCode", verifyCode)
                .tag(context).execute(callback);
    }

    //********************** 手机号注册 end  **********************//


    //********************** 手机号登陆 start  **********************//

    /**
     * 登陆接口
     */
    public static void doPhoneLogin(Context context, String userName, String psw, StringCallback callback) {
        // Credentials are posted as form fields: userName under username and psw under password.
        // username is also the key doOtherLogin uses for the third-party account name.
        OkGo.<String>post(AppUrls.HTTP_USER_LOGIN)
                .params("username", userName)
                .params("password", psw)
                .tag(context).execute(callback);
    }

    /**
     * 第三方登陆
     */
    public static void doOtherLogin(Context context, String username, String nicName, int gender, String photo, StringCallback callback) {
        // Renames on the way out: nicName becomes nickname, the int gender becomes sex and photo
        // becomes icon. All four go in one POST, so the profile arrives together with the login
        // request.
        OkGo.<String>post(AppUrls.HTTP_USER_OTHER_LOGIN)
                .params("username", username)
                .params("nickname", nicName)
                .params("sex", gender)
                .params("icon", photo)
                .tag(context).execute(callback);
    }

    /**
     * 微信access_token
     */
    public static void getWxLoginData(Context context, String code, StringCallback callback) {
        // Step one of WeChat login. The code argument is the authorization code from the
        // WeChat client, sent as "code" with grant_type authorization_code. The call goes straight
        // to WeChat's API rather than through AppUrls, and the JSON string it returns carries the
        // access_token and openid that getWxUserInfoData needs next.
        OkGo.<String>get(WX_API + "/sns/oauth2/access_token").params("appid", BaseApplication.WX_APP_ID)
                .params("secret", "YOUR_WX_APP_SECRET")
                .params("code", code)
                .params("grant_type", "authorization_code")
                .tag(context)
                .execute(callback);
    }


    /**
     * Step two of WeChat login. accessToken and openId are taken from getWxLoginData's response
     * and sent as access_token and openid to WX_API's /sns/userinfo. The profile comes back to
     * callback as a JSON string.
     */
    public static void getWxUserInfoData(Context context, String accessToken, String openId, StringCallback callback) {
        OkGo.<String>get(WX_API + "/sns/userinfo").params("access_token", accessToken)
                .params("openid", openId)
                .tag(context)
                .execute(callback);
    }

    /**
     * Posts the profile to the app's own server, not to WeChat. headImage is a String, so it goes
     * as an ordinary form field named "file"; sex is the int gender. The user id is read from
     * storage.
     */
    public static void setWxUserInfo(Context context, String headImage, String nickName, int sex, StringCallback callback) {
        OkGo.<String>post(AppUrls.HTTP_USER_UPDATEUSERINFO)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("file", headImage)
                .params("nickName", nickName)
                .params("sex", sex)
                .tag(context)
                .execute(callback);

    }

    //********************** 手机号登陆 end  **********************//


    //********************** 找回密码 start  **********************//

    /**
     * 检测绑定状况
     */
    public static void checkBindPhone(Context context, String username, StringCallback callback) {
        // username is the only parameter, sent in the query string of a GET.
        OkGo.<String>get(AppUrls.HTTP_SSO_CHECKBINDPHONE)
                .params("username", username)
                .tag(context)
                .execute(callback);
    }


    //********************** 找回密码 end  **********************//


    //********************** 更换手机 start  **********************//

    /**
     * 绑定新手机号
     */
    public static void doBindPhone(Context context, int userId, String phoneNum, StringCallback callback) {
        // The userId argument goes under memberId, unlike the many methods here that read the id
        // from storage. No verification code is sent; doModifyBindPhone adds one as authCode.
        OkGo.<String>post(AppUrls.HTTP_MEMBER_INFO_BINDPHONE)
                .params("memberId", userId)
                .params("telephone", phoneNum)
                .tag(context)
                .execute(callback);
    }

    public static void doModifyBindPhone(Context context, int userId, String phoneNum, String verifyCode, StringCallback callback) {
        // Same memberId and telephone fields as doBindPhone, plus verifyCode as authCode, posted
        // to a different endpoint.
        OkGo.<String>post(AppUrls.HTTP_SSO_CHANGEBINDPHONE)
                .params("memberId", userId)
                .params("telephone", phoneNum)
                .params("authCode", verifyCode)
                .tag(context)
                .execute(callback);
    }

    //********************** 更换手机 end  **********************//


    //********************** 找回密码 start  **********************//

    /**
     * 重设密码
     */
    public static void doResetPassword(Context context, int type, String phoneNum, String verifyCode, String newPsw, String confirmPsw, StringCallback callback) {
        // type is sent unchanged, and phoneNum goes under username. The two passwords go as
        // onePassword and twoPassword, and nothing here compares them, so a mismatch is only
        // caught by whoever checks the response.
        OkGo.<String>post(AppUrls.HTTP_SSO_FORGETPASSWORD)
                .params("type", type)
                .params("username", phoneNum)
                .params("authCode", verifyCode)
                .params("onePassword", newPsw)
                .params("twoPassword", confirmPsw)
                .tag(context)
                .execute(callback);
    }
    //********************** 找回密码 end  **********************//


    //********************** 密码修改 start  **********************//

    public static void doModifyPassword(Context context, String oldPassword, String newPassword, StringCallback callback) {
        // oldPassword goes as oldPassword and newPassword as password. Both are in the POST body,
        // with memberId read from storage.
        OkGo.<String>post(AppUrls.HTTP_MEMBER_INFO_UPDATEPASSWORD)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("oldPassword", oldPassword)
                .params("password", newPassword)
                .tag(context)
                .execute(callback);
    }

    //********************** 密码修改 end  **********************//


    //********************** 登出 start  **********************//

    public static void doLogOut(Context context, StringCallback callback) {
        // The GET carries no user id or other fields, so nothing in this method identifies which
        // session ends.
        OkGo.<String>get(AppUrls.HTTP_USER_LOGOUT).tag(context).execute(callback);
    }


    //********************** 登出 end  **********************//

    /**
     * 个人信息
     */
    public static void getUserInfo(Context context, int userId, StringCallback callback) {
        // userId comes from the argument here, not from storage, so a caller can ask for an id
        // other than the stored one.
        OkGo.<String>get(AppUrls.HTTP_USER_USER_INFO)
                .params("userId", userId)
                .tag(context).execute(callback);
    }


    //********************** 登录注册 end  **********************//


    //********************** 地址管理 start  **********************//

    /**
     * 地址列表
     */
    public static void getAddressList(Context context, StringCallback callback) {
        // The address list is requested with no user id field at all.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_ADDRESS_LIST).tag(context).execute(callback);
    }

    /**
     * 添加地址
     */
    public static void doAddAddress(Context context, String address, StringCallback callback) {
        // address is one string field and is posted unchanged; any structure inside it is built by
        // the caller.
        OkGo.<String>post(AppUrls.HTTP_MEMBER_ADD_ADDRESS)
                .params("address", address)
                .tag(context).execute(callback);
    }

    /**
     * 删除地址
     */
    public static void deleteAddress(Context context, int addressId, StringCallback callback) {
        // The address id is posted under the key "id"; no user id is attached.
        OkGo.<String>post(AppUrls.HTTP_MEMBER_ADDRESS_DELETE)
                .params("id", addressId)
                .tag(context).execute(callback);
    }

    /**
     * 修改地址
     */
    public static void modifyAddress(Context context, int addressId, String address, StringCallback callback) {
        // The same "id" key as deleteAddress, plus the full new address string, which replaces the
        // old value as a whole.
        OkGo.<String>post(AppUrls.HTTP_MEMBER_ADDRESS_UPDATE)
                .params("id", addressId)
                .params("address", address)
                .tag(context).execute(callback);
    }

    /**
     * 默认地址
     */
    public static void getDefaultAddress(Context context, StringCallback callback) {
        // A parameterless GET, like getAddressList.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_ADDRESS_DEFAULT).tag(context).execute(callback);
    }

    /**
     * 设置默认地址
     */
    public static void settDefaultAddress(Context context, int addressId, StringCallback callback) {
        // Unlike the other address changes, this is a GET, so the address id travels in the query
        // string as id.
        OkGo.<String>get(AppUrls.HTTP_SHOP_ADDRESS_MODIFY_DEFAULT)
                .params("id", addressId)
                .tag(context).execute(callback);
    }

    /**
     * 检测会员
     */
    public static void checkExpired(Context context, int userId, StringCallback callback) {
        // userId is the argument, not the stored value.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_CHECKEXPIRED)
                .params("userId", userId)
                .tag(context).execute(callback);
    }
    //********************** 地址管理 end  **********************//


    //********************** 消息 start  **********************//

    /**
     * 获取消息列表
     */
    public static void getMessageList(Context context, StringCallback callback) {
        // Takes the user id from storage and sends no paging fields.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_TYPEMESSAGE)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .tag(context)
                .execute(callback);
    }

    /**
     * 获取消息详情列表
     */
    public static void getUserMessage(Context context, int type, int page, int showNum, StringCallback callback) {
        // A paged POST that names its paging page/limit rather than pageNum/pageSize. For example,
        // type 2, page 1 and showNum 10 post userId, type=2, page=1 and limit=10.
        OkGo.<String>post(AppUrls.HTTP_MEMBER_INFO_MYMESSAGE)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("type", type)
                .params("page", page)
                .params("limit", showNum)
                .tag(context)
                .execute(callback);
    }

    /**
     * 标记已读
     */
    public static void doReadMessage(Context context, int messageId, StringCallback callback) {
        // Only messageId is sent; no user id accompanies it.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_READMESSAGE)
                .params("messageId", messageId)
                .tag(context)
                .execute(callback);
    }

    /**
     * 检测未读消息
     */
    public static void checkUnreadMsg(Context context, int userId, StringCallback callback) {
        // userId is the argument here, as in checkExpired.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_CHECKMESSAGE)
                .params("userId", userId)
                .tag(context)
                .execute(callback);
    }

    /**
     * 检测安全设置
     */
    public static void checkSafetySetting(Context context, int userId, int type, StringCallback callback) {
        // userId is always in the query; type is added only when it is non-zero. userId 5 with
        // type 0 sends only userId=5, while type 3 sends userId=5 and type=3.
        GetRequest<String> params = OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_CHECKSAFETY)
                .params("userId", userId);
        // Both branches tag and execute, so exactly one request goes out either way.
        if (type == 0) {
            params.tag(context).execute(callback);
        } else {
            params.params("type", type).tag(context).execute(callback);
        }


    }


    //********************** 消息 end  **********************//


    //************************ 实名认证 start  ************************//

    /**
     * 银行列表
     */
    public static void getBankList(Context context, StringCallback callback) {
        // A parameterless GET for the bank list.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_GETBANKS)
                .tag(context)
                .execute(callback);
    }

    /**
     * 实名认证
     */
    public static void doVerified(Context context, String userName, String certificateNumber, StringCallback callback) {
        // The name and ID card number go in the POST body under name and idCard, with the user id
        // read from storage.
        OkGo.<String>post(AppUrls.HTTP_MEMBER_INFO_VERIFIED)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("name", userName)
                .params("idCard", certificateNumber)
                .tag(context)
                .execute(callback);
    }


    //************************ 实名认证 end  ************************//


    //************************ 帮助中心 start  ************************//

    /**
     * 获取帮助中心
     */
    public static void getHelpCenterData(Context context, int page, int showNum, StringCallback callback) {
        // Paged with page/limit and sends no user id.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_VIEWHELP)
                .params("page", page)
                .params("limit", showNum)
                .tag(context)
                .execute(callback);
    }


    //************************ 帮助中心 end  ************************//

    /**
     * 设置交易密码
     */
    public static void setTradePsw(Context context, String psw, String confirmPsw, StringCallback callback) {
        // The two trade passwords are posted as onePassword and twoPassword, the same pair of keys
        // doResetPassword uses. They are not compared here.
        OkGo.<String>post(AppUrls.HTTP_USER_SETTRADEPASSWORD)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("onePassword", psw)
                .params("twoPassword", confirmPsw)
                .tag(context)
                .execute(callback);
    }

    /**
     * 意见反馈
     */
    public static void doFeedback(Context context, int type, String content, String email, String contact, StringCallback callback) {
        // contact is sent under the field name "account".
        OkGo.<String>post(AppUrls.HTTP_FEEDBACK)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("type", type)
                .params("content", content)
                .params("email", email)
                .params("account", contact)
                .tag(context)
                .execute(callback);
    }

    //********************** 消息设置 start  **********************//

    /**
     * 消息设置
     */
    public static void getContinueSet(Context context, int type, StringCallback callback) {
        // The only parameter is type, sent unchanged in the query.
        OkGo.<String>get(AppUrls.HTTP_GETCONTINUESET)
                .params("type", type)
                .tag(context)
                .execute(callback);
    }

    /**
     * 获取轮播图
     */
    public static void getBanner(Context context, int type, StringCallback callback) {
        // type is sent unchanged and chooses which banner set the server returns.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_VIEWBANNER)
                .params("type", type)
                .tag(context)
                .execute(callback);
    }


    //********************** 消息设置 end  **********************//

    /**
     * 获取邀请码
     */

    public static void getInviteCode(Context context, StringCallback callback) {
        // The request takes the user id from storage only.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_GETINVITECODE)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .tag(context)
                .execute(callback);
    }


    /**
     * 绑定银行卡
     */
    public static void doBindBankCard(Context context, int bankId, String province, String branchName, String bankCardNumber, String phoneNum, StringCallback callback) {
        // bankId is expected to be an id from getBankList's response.
        OkGo.<String>post(AppUrls.HTTP_MEMBER_INFO_BINDINGBANK)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("bankId", bankId)
                .params("bankLocation", province)
                .params("bankBranch", branchName)
                .params("bankCode", bankCardNumber)
                .params("bankPhone", phoneNum)
                .tag(context)
                .execute(callback);
    }

    /**
     * 绑定支付宝\微信
     */
    public static void doBindAliPayOrWeChat(Context context, int bindType, String bindName, String bindNumber, File qrCode, StringCallback callback) {
        // Because qrCode is a File, OkGo sends this POST as multipart. bindType goes under type,
        // bindName under name and bindNumber under code.
        OkGo.<String>post(AppUrls.HTTP_MEMBER_INFO_BINDINGWXORALIPAY)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("type", bindType)
                .params("name", bindName)
                .params("code", bindNumber)
                .params("file", qrCode)
                .tag(context)
                .execute(callback);
    }

    /**
     * 获取绑定信息
     */
    public static void getUserBindInfo(Context context, int bindType, StringCallback callback) {
        // Uses the same type key that doBindAliPayOrWeChat posts, with the user id read from
        // storage.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_GETBINDINGINFO)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("type", bindType)
                .tag(context)
                .execute(callback);
    }

    /**
     * 获取用户综合数据
     */
    public static void getUserSeFriends(Context context, int page, int showNum, StringCallback callback) {
        // A paged POST using page/limit, with the user id read from storage.
        OkGo.<String>post(AppUrls.HTTP_MEMBER_INFO_MYSEFRIENDS)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("page", page)
                .params("limit", showNum)
                .tag(context)
                .execute(callback);
    }


    /**
     * 更新邀请码
     */
    public static void updateInvitecode(Context context, String invitecode, StringCallback callback) {
        // A GET, so the new invite code appears in the query string next to the stored user id.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_UPDATEINVITECODE)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("inviteCode", invitecode)
                .tag(context)
                .execute(callback);
    }

    /**
     *  获取个人SE米详情
     */
    public static void getUserSeMi(Context context, StringCallback callback) {
        // The user id is read from storage and is the only parameter.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_MYSEMI)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .tag(context)
                .execute(callback);
    }



    //******************** 积分 start ********************

    /**
     * 签到
     */
    public static void doSign(Context context, StringCallback callback) {
        // The points endpoints send the stored user id under memberId rather than userId.
        OkGo.<String>get(AppUrls.HTTP_INTEGRAL_SIGNIN)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .tag(context)
                .execute(callback);
    }


    /**
     * 是否签到
     */
    public static void doCheckSign(Context context, StringCallback callback) {
        // Same single memberId parameter as doSign, sent to the check endpoint.
        OkGo.<String>get(AppUrls.HTTP_INTEGRAL_CHECKSIGNIN)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .tag(context)
                .execute(callback);
    }


    /**
     * 积分统计
     */
    public static void viewIntegralStatistics(Context context, StringCallback callback) {
        // Again only memberId from storage.
        OkGo.<String>get(AppUrls.HTTP_INTEGRAL_STATISTICS)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .tag(context)
                .execute(callback);
    }

    /**
     * 获取积分记录
     */
    public static void getScoreRecord(Context context, int page, int showNum, StringCallback callback) {
        // Paged with pageNum/pageSize, like the shop searches, not page/limit.
        OkGo.<String>get(AppUrls.HTTP_INTEGRAL_INTEGRALLIST)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("pageNum", page)
                .params("pageSize", showNum)
                .tag(context)
                .execute(callback);
    }

    /**
     * 获取签到记录
     */
    public static void getSignRecord(Context context, String time, StringCallback callback) {
        // time is sent as the caller formats it; nothing here parses or checks it.
        OkGo.<String>get(AppUrls.HTTP_INTEGRAL_SIGNRECORD)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("time", time)
                .tag(context)
                .execute(callback);
    }

    /**
     * 获取积分兑换记录
     */
    public static void getScoreExchangeRecord(Context context, int page, int showNum, StringCallback callback) {
        // Paged exactly like getScoreRecord, against the exchange-record endpoint.
        OkGo.<String>get(AppUrls.HTTP_INTEGRAL_INTEGRALORDERRECORD)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("pageNum", page)
                .params("pageSize", showNum)
                .tag(context)
                .execute(callback);
    }

    //******************** 积分 end ********************

    /**
     * 提现
     */
    public static void doWithdraw(Context context, int type, String txNum, String payPsw, StringCallback callback) {
        // The amount is a String under number and is not parsed, so its format reaches the server
        // as given. payPsw goes under tranPassword in the POST body.
        OkGo.<String>post(AppUrls.HTTP_MEMBER_INFO_WITHDRAW)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("type", type)
                .params("number", txNum)
                .params("tranPassword", payPsw)
                .tag(context)
                .execute(callback);
    }

    /**
     * 提现记录
     */

    public static void getWithdrawRecord(Context context, int page, int showNum, StringCallback callback) {
        // A paged POST using page/limit.
        OkGo.<String>post(AppUrls.HTTP_MEMBER_INFO_VIEWWITHDRAWRECORD)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("page", page)
                .params("limit", showNum)
                .tag(context)
                .execute(callback);
    }


    /**
     * 消费者特权
     */
    public static void getConsumerRights(Context context, int userLevel, StringCallback callback) {
        // userLevel is the only field; no user id is sent.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_CONSUMERRIGHTS)
                .params("userLevel", userLevel)
                .tag(context)
                .execute(callback);
    }

    /**
     * 附近店铺
     */

    public static void getNearbySeShop(Context context, String city, int page, int showNum, StringCallback callback) {
        // city is sent unchanged, along with page/limit paging and the stored user id.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_MYSESHOP)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("city", city)
                .params("page", page)
                .params("limit", showNum)
                .tag(context)
                .execute(callback);
    }

    /**
     * 获取店铺详情
     */
    public static void getSeShopDetail(Context context, int shopId, StringCallback callback) {
        // Sends the stored user id together with shopId.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_SESHOPDETAILS)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("shopId", shopId)
                .tag(context)
                .execute(callback);
    }

    /**
     * 关注店铺
     */
    public static void doAttentionSeShop(Context context, int shopId, int type, StringCallback callback) {
        // type is sent unchanged alongside shopId and the stored user id.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_INFO_ATTENTIONSESHOP)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("shopId", shopId)
                .params("type", type)
                .tag(context)
                .execute(callback);
    }


    /**
     * 发布商机
     */
    public static void doRelease(Context context, String content, ArrayList<File> files, StringCallback callback) {
        // addFileParams puts every File in the list under the one key "file", which makes the POST
        // multipart; content goes along as a plain field.
        OkGo.<String>post(AppUrls.HTTP_BUSINESS_RELEASE)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("content", content)
                .addFileParams("file", files)
                .tag(context)
                .execute(callback);
    }

    /**
     * 举报商机
     */

    public static void reportBusiness(Context context, int type, int businessId, StringCallback callback) {
        // type and businessId are posted with the stored user id.
        OkGo.<String>post(AppUrls.HTTP_BUSINESS_REPORT)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("type", type)
                .params("businessId", businessId)
                .tag(context)
                .execute(callback);
    }

    /**
     * 查看商机
     */
    public static void viewBusiness(Context context, int type, int page, int showNum, StringCallback callback) {
        // type is sent unchanged, with page/limit paging.
        OkGo.<String>get(AppUrls.HTTP_BUSINESS_VIEWBUSINESS)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("type", type)
                .params("page", page)
                .params("limit", showNum)
                .tag(context)
                .execute(callback);
    }


    /**
     * 查看自己商机
     */
    public static void viewMyOwnBusiness(Context context, int page, int showNum, StringCallback callback) {
        // Like viewBusiness but without type, against the endpoint for the user's own entries.
        OkGo.<String>get(AppUrls.HTTP_BUSINESS_VIEWOWNBUSINESS)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("page", page)
                .params("limit", showNum)
                .tag(context)
                .execute(callback);
    }

    /**
     * 删除自己商机
     */
    public static void deleteOwnBusiness(Context context, int businessId, StringCallback callback) {
        // A POST with businessId and the stored user id.
        OkGo.<String>post(AppUrls.HTTP_BUSINESS_DELETEOWNBUSINESS)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("businessId", businessId)
                .tag(context)
                .execute(callback);
    }

    /**
     * 下载商机
     */
    public static void doDownloadBusiness(Context context, int businessId, StringCallback callback) {
        // Same fields as deleteOwnBusiness, sent to the download endpoint; the response is still
        // delivered as a string.
        OkGo.<String>post(AppUrls.HTTP_BUSINESS_download)
                .params("userId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("businessId", businessId)
                .tag(context)
                .execute(callback);
    }


    /**
     * 商品详情
     */
    public static void getProductDetailData(Context context, int productId, String sp, StringCallback callback) {
        // productId and sp are both sent unchanged in the query; no user id is attached.
        OkGo.<String>get(AppUrls.HTTP_SHOP_PRODUCT_DETAIL)
                .params("productId", productId)
                .params("sp", sp)
                .tag(context)
                .execute(callback);
    }

    /**
     * 添加购物车
     */
    public static void doAddToCart(Context context, String cartItem, StringCallback callback) {
        // cartItem is one string field built by the caller. Unlike the other cart calls, no
        // memberId is added here.
        OkGo.<String>post(AppUrls.HTTP_SHOP_CART_ADD)
                .params("cartItem", cartItem)
                .tag(context)
                .execute(callback);
    }


    /**
     * 购物车列表
     */
    public static void getCartList(Context context, StringCallback callback) {
        // The cart is fetched for the stored user id under memberId.
        OkGo.<String>get(AppUrls.HTTP_SHOP_CART_LIST)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .tag(context)
                .execute(callback);
    }

    /**
     * 修改购物车商品数量
     */
    public static void modifyCartListAmount(Context context, String cartId, int amount, StringCallback callback) {
        // cartId is a String sent under id, and amount goes under quantity. Nothing here checks
        // the range, so zero or negative values reach the server as given.
        OkGo.<String>post(AppUrls.HTTP_SHOP_CART_UPDATE_QUANTITY)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("id", cartId)
                .params("quantity", amount)
                .tag(context)
                .execute(callback);
    }

    /**
     * 删除购物车商品
     */
    public static void deleteCartItem(Context context, String cartIds, StringCallback callback) {
        // All ids go as a single string under ids, so one request can remove several items.
        OkGo.<String>post(AppUrls.HTTP_SHOP_CART_DELETE)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("ids", cartIds)
                .tag(context)
                .execute(callback);
    }


    /**
     * 清空购物车
     */
    public static void clearCartList(Context context, StringCallback callback) {
        // Posts only memberId; the request names no items.
        OkGo.<String>post(AppUrls.HTTP_SHOP_CART_CLEAR)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .tag(context)
                .execute(callback);
    }


    /**
     * 生成订单
     */
    public static void doBuyProduct(Context context, int skuId, int addressId, int amount, int payType, StringCallback callback) {
        // skuId is posted under the generic key id; amount, addressId and payType are sent
        // unchanged.
        OkGo.<String>post(AppUrls.HTTP_ORDER_GENERATEORDER)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("id", skuId)
                .params("amount", amount)
                .params("addressId", addressId)
                .params("payType", payType)
                .tag(context)
                .execute(callback);
    }


    /**
     * 订单列表
     */
    public static void getOrderRecord(Context context, int orderStatus, int page, int showNum, StringCallback callback) {
        // orderStatus goes under status, with pageNum/pageSize paging.
        OkGo.<String>get(AppUrls.HTTP_ORDER_ORDERRECORD)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("status", orderStatus)
                .params("pageNum", page)
                .params("pageSize", showNum)
                .tag(context)
                .execute(callback);
    }

    /**
     * 物流详情
     */
    public static void getOrderLogisticsInfo(Context context, String trackingNumber, String company, StringCallback callback) {
        // trackingNumber and company are the only fields; no user id is sent.
        OkGo.<String>get(AppUrls.HTTP_MEMBER_ADDRESS_LOGISTICSINFO)
                .params("trackingNumber", trackingNumber)
                .params("company", company)
                .tag(context)
                .execute(callback);
    }



    /**
     * 继续下单
     */
    public static void doGoOnPayOrder(Context context, String orderNum, StringCallback callback) {
        // The order is identified only by orderNumber, with no user id.
        OkGo.<String>post(AppUrls.HTTP_ORDER_PAYORDER)
                .params("orderNumber",orderNum)
                .tag(context)
                .execute(callback);
    }

    /**
     * 取消订单
     */
    public static void doCancelOrder(Context context, String orderNum, StringCallback callback) {
        // Same single orderNumber field as doGoOnPayOrder, posted to the cancel endpoint.
        OkGo.<String>post(AppUrls.HTTP_ORDER_HANDCANCELORDER)
                .params("orderNumber",orderNum)
                .tag(context)
                .execute(callback);
    }

    /**
     * 购物车下单
     */
    public static void doBuyCart(Context context, String cartItems, int addressId, int payType, StringCallback callback) {
        // cartItems is one string under carts; addressId and payType are sent unchanged with the
        // stored memberId.
        OkGo.<String>post(AppUrls.HTTP_ORDER_GENERATEORDERBYCART)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("carts",cartItems)
                .params("addressId",addressId)
                .params("payType",payType)
                .tag(context)
                .execute(callback);
    }

    /**
     * 商品分类
     */
    public static void getProductCategory(Context context, StringCallback callback) {
        // A parameterless GET for the category tree.
        OkGo.<String>get(AppUrls.HTTP_SHOP_PRODUCT_PRODUCTCATEGORY)
                .tag(context)
                .execute(callback);
    }

    /**
     * 退款列表
     */
    public static void getRefundProductList(Context context, int page, int showNum, StringCallback callback) {
        // Paged with pageNum/pageSize for the stored memberId.
        OkGo.<String>get(AppUrls.HTTP_RETURNAPPLY_PRODUCTLIST)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("pageNum",page)
                .params("pageSize",showNum)
                .tag(context)
                .execute(callback);
    }


    /**
     * 确认收货
     */
    public static void doConfirmReceiveOrder(FragmentActivity context, String orderNum, StringCallback callback) {
        // The tag is the FragmentActivity, which is also a Context, so cancelling by tag works as
        // for the other methods.
        OkGo.<String>post(AppUrls.HTTP_RETURNAPPLY_CONFIRMRECEIPT)
                .params("orderNumber",orderNum)
                .tag(context)
                .execute(callback);
    }

    /**
     * 退款原因
     */
    public static void getReturnReason(FragmentActivity context, StringCallback callback) {
        // A parameterless GET, tagged with the activity.
        OkGo.<String>get(AppUrls.HTTP_RETURNAPPLY_RETURNREASON)
                .tag(context)
                .execute(callback);
    }


    /**
     * 提交退款申请
     */
    public static void getReturnCreate(FragmentActivity context, String orderNum, int skuId, String reason, String description, ArrayList<File> files, StringCallback callback) {
        // Every image in files is sent under the one key "files", which makes this a multipart POST.
        OkGo.<String>post(AppUrls.HTTP_RETURNAPPLY_CREATE)
                .params("orderNumber",orderNum)
                .params("productSkuId",skuId)
                .params("reason",reason)
                .params("description",description)
                .addFileParams("files",files)
                .tag(context)
                .execute(callback);
    }

    /**
     * 退款记录
     */
    public static void getAfterSaleRecord(Context context,  int type, int page, int showNum, StringCallback callback) {
        // The type argument is sent under the key status, with pageNum/pageSize paging.
        OkGo.<String>get(AppUrls.HTTP_RETURNAPPLY_AFTERSALERECORD)
                .params("memberId", SPUtils.getInt(context, "userId_sjxd", 0))
                .params("status",type)
                .params("pageNum",page)
                .params("pageSize",showNum)
                .tag(context)
                .execute(callback);
    }

    /**
     * 退款详情
     */
    public static void getDisposingDetailData(Context context, int afterSaleId, StringCallback callback) {
        // afterSaleId goes under the key id, the same key getAfterSaleDetailData uses on a
        // different endpoint.
        OkGo.<String>get(AppUrls.HTTP_RETURNAPPLY_REFUNDDETAIL)
                .params("id",afterSaleId)
                .tag(context)
                .execute(callback);
    }

    /**
     * 售后详情
     */
    public static void getAfterSaleDetailData(Context context, int afterSaleId, StringCallback callback) {
        // Same single id field as getDisposingDetailData.
        OkGo.<String>get(AppUrls.HTTP_RETURNAPPLY_AFTERSALEDETAIL)
                .params("id",afterSaleId)
                .tag(context)
                .execute(callback);
    }

    /**
     * 取消售后
     */
    public static void doCancelApply(Context context, int afterSaleId, StringCallback callback) {
        // This cancel is a GET, so the id travels in the query string.
        OkGo.<String>get(AppUrls.HTTP_RETURNAPPLY_CANCELAPPLY)
                .params("id",afterSaleId)
                .tag(context)
                .execute(callback);
    }


    /**
     * 填写物流单号
     */

    public static void doWriteDeliverySn(Context context, int afterSaleId, String deliverySn, StringCallback callback) {
        // deliverySn is posted unchanged next to the after-sale id.
        OkGo.<String>post(AppUrls.HTTP_RETURNAPPLY_WRITEDELIVERYSN)
                .params("id",afterSaleId)
                .params("deliverySn",deliverySn)
                .tag(context)
                .execute(callback);
    }


    /**
     * 订单维权
     */

    public static void doOrderRefund(Context context, String orderNum, StringCallback callback) {
        // Only orderNumber is posted; no user id or reason accompanies it.
        OkGo.<String>post(AppUrls.HTTP_ORDER_ORDERREFUND)
                .params("orderNumber",orderNum)
                .tag(context)
                .execute(callback);
    }

}
