/*
 * Holds the addresses the app calls as public static strings, plus the logging mode. Five bases
 * come from root, which gives the sjxd.server property when it is set and the given host
 * otherwise, followed by a fixed path. Every endpoint below is HTTP_BASE or HTTP_SEARCH_BASE plus
 * its own path; for example, HTTP_USER_LOGIN is root + "/mall-portal/sso/login". Static fields are
 * initialized in text order, so SERVER has to stay above the first root call, and each endpoint
 * has to stay below the base it reads.
 */
package com.calretix.sjxd.base;

import com.calretix.sjxd.util.extend.LogExtend;

/**
 * Endpoint addresses for the app. No field is final, so each derived URL below is concatenated
 * once, when the class is first initialized, from whatever HTTP_BASE or HTTP_SEARCH_BASE held then.
 * Reassigning a base afterwards leaves the URLs already built unchanged; a server switch has to be
 * made in the base string itself or by reassigning every derived field.
 */
public class AppUrls {

    /**
     * Starts at RELEASE. No address in this class depends on it, so switching the mode leaves
     * every URL as it was built.
     */
    public static LogExtend.modes mode = LogExtend.modes.RELEASE;

    /**
     * The server's root from the system property "sjxd.server" (for example http://127.0.0.1:8080);
     * without it the given addresses below stay as they are.
     */
    private static final String SERVER = System.getProperty("sjxd.server");

    /**
     * If SERVER were declared after this line, root would still see null here, because static
     * fields are set in text order, and this base would then ignore the property. With the
     * property set to S, the value is S + "/mall-portal". A trailing slash in S gives a double
     * slash before the path.
     */
    public static String HTTP_BASE = root("https://www.mall.example") + "/mall-portal";

    /**
     * The esProduct endpoints for search, hints, hot products, provinces and cities are built on
     * this base and not on HTTP_BASE, so they all move together if this path changes.
     */
    public static String HTTP_SEARCH_BASE = root("https://www.mall.example") + "/mall-search";

    /**
     * With the property set, this base and the https bases share one root, so the http scheme
     * written here gives way to whatever the property holds. The string ends in an open query
     * parameter, and the inviter code is appended to it as it stands.
     */
    public static String HTTP_SHARE = root("http://www.mall.example") + "/share/index.html?inviterCode=";

    /**
     * Callers append the product id directly: an id of 42 gives root + "/details?productId=42". No
     * encoding is done here.
     */
    public static String HTTP_PRODUCT_DETAIL = root("http://www.mall.example") + "/details?productId=";

    /**
     * Follows the same pattern as the two above and ends in an open businessId parameter.
     */
    public static String HTTP_SHARE_FOUND = root("http://www.mall.example") + "/share/business.html?businessId=";

    //忘记密码
    public static String HTTP_SSO_FORGETPASSWORD = HTTP_BASE + "/sso/forgetPassword";

    //发送验证码
    public static String HTTP_USER_SEND_CODE = HTTP_BASE + "/sso/getAuthCode";

    //注册
    public static String HTTP_USER_REGISTER = HTTP_BASE + "/sso/register";

    //登录
    public static String HTTP_USER_LOGIN = HTTP_BASE + "/sso/login";

    //三方登录
    public static String HTTP_USER_OTHER_LOGIN = HTTP_BASE + "/sso/trilateralLogin";

    //检查是否绑定手机号
    public static String HTTP_SSO_CHECKBINDPHONE = HTTP_BASE + "/sso/checkBindPhone";

    //换绑手机号
    public static String HTTP_SSO_CHANGEBINDPHONE = HTTP_BASE + "/sso/changeBindPhone";

    //修改密码
    public static String HTTP_MEMBER_INFO_UPDATEPASSWORD = HTTP_BASE + "/member/info/updatePassword";

    //退出登录
    public static String HTTP_USER_LOGOUT = HTTP_BASE + "/sso/logout";

    //个人信息
    public static String HTTP_USER_USER_INFO = HTTP_BASE + "/member/info/userInfo";

    //修改用户信息
    public static String HTTP_USER_UPDATEUSERINFO = HTTP_BASE + "/member/info/updateUserInfo";

    //检测会员权益情况
    public static String HTTP_MEMBER_INFO_CHECKEXPIRED = HTTP_BASE + "/member/info/checkExpired";

    //消息中心
    public static String HTTP_MEMBER_INFO_CHECKMESSAGE = HTTP_BASE + "/member/info/checkMessage";

    //消息历史记录
    public static String HTTP_MEMBER_INFO_TYPEMESSAGE = HTTP_BASE + "/member/info/typeMessage";

    //会员的消息
    public static String HTTP_MEMBER_INFO_MYMESSAGE = HTTP_BASE + "/member/info/myMessage";

    //已读信息
    public static String HTTP_MEMBER_INFO_READMESSAGE = HTTP_BASE + "/member/info/readMessage";

    //账户安全
    public static String HTTP_MEMBER_INFO_CHECKSAFETY = HTTP_BASE + "/member/info/checkSafety";

    //获取银行列表
    public static String HTTP_MEMBER_INFO_GETBANKS = HTTP_BASE + "/member/info/getBanks";

    //验证身份
    public static String HTTP_MEMBER_INFO_VERIFIED = HTTP_BASE + "/member/info/verified";

    //获取本地资源中帮助中心
    public static String HTTP_MEMBER_INFO_VIEWHELP = HTTP_BASE + "/member/info/viewHelp";

    //设置交易密码
    public static String HTTP_USER_SETTRADEPASSWORD = HTTP_BASE + "/member/info/setTransactionPassword";

    //意见反馈
    public static String HTTP_FEEDBACK = HTTP_BASE + "/member/info/opinionFeedback";

    //获取连续签到设置 getContinueSet
    public static String HTTP_GETCONTINUESET = HTTP_BASE + "/member/info/getContinueSet";

    //绑定银行卡
    public static String HTTP_MEMBER_INFO_BINDINGBANK = HTTP_BASE + "/member/info/bindingBank";

    //获取邀请码
    public static String HTTP_MEMBER_INFO_GETINVITECODE = HTTP_BASE + "/member/info/getInviteCode";

    //绑定微信或支付宝
    public static String HTTP_MEMBER_INFO_BINDINGWXORALIPAY = HTTP_BASE + "/member/info/bindingWxOrAlipay";

    //获取绑定信息
    public static String HTTP_MEMBER_INFO_GETBINDINGINFO = HTTP_BASE + "/member/info/getBindingInfo";

    /**
     * Like every endpoint, it is built once when the class loads. It shares the /member/info
     * prefix with the account endpoints around it, so a change to that prefix on the server means
     * editing each of these strings.
     */
    public static String HTTP_MEMBER_INFO_MYSEFRIENDS = HTTP_BASE + "/member/info/mySeFriends";

    //获取提现记录中的秒
    public static String HTTP_MEMBER_INFO_MYSEMI = HTTP_BASE + "/member/info/mySeMi";

    //提现操作
    public static String HTTP_MEMBER_INFO_WITHDRAW = HTTP_BASE + "/member/info/withdraw";

    //提现记录
    public static String HTTP_MEMBER_INFO_VIEWWITHDRAWRECORD = HTTP_BASE + "/member/info/viewWithdrawRecord";

    //消费返利
    public static String HTTP_MEMBER_INFO_CONSUMERRIGHTS = HTTP_BASE + "/member/info/consumerRights";

    //关注店铺列表 mySeShop
    public static String HTTP_MEMBER_INFO_MYSESHOP = HTTP_BASE + "/member/info/mySeShop";

    //店铺首页
    public static String HTTP_MEMBER_INFO_SESHOPDETAILS = HTTP_BASE + "/member/info/seShopDetails";

    //关注店铺
    public static String HTTP_MEMBER_INFO_ATTENTIONSESHOP = HTTP_BASE + "/member/info/attentionSeShop";

    //轮播广告
    public static String HTTP_MEMBER_INFO_VIEWBANNER = HTTP_BASE + "/member/info/viewBanner";

    //修改邀请码
    public static String HTTP_MEMBER_INFO_UPDATEINVITECODE = HTTP_BASE + "/member/info/updateInviteCode";

    //绑定手机号
    public static String HTTP_MEMBER_INFO_BINDPHONE = HTTP_BASE + "/member/info/bindPhone";

    //首页广告
    public static String HTTP_SSO_HOMEADVERTISEMENT = HTTP_BASE + "/sso/homeAdvertisement";

    //检查是否有签到权益
    public static String HTTP_INTEGRAL_CHECKSIGNIN = HTTP_BASE + "/Integral/checkSignIn";

    //签到权益
    public static String HTTP_INTEGRAL_SIGNIN = HTTP_BASE + "/Integral/signIn";

    //签到记录
    public static String HTTP_INTEGRAL_SIGNRECORD = HTTP_BASE + "/Integral/signRecord";
    ///秒权益统计
    public static String HTTP_INTEGRAL_STATISTICS = HTTP_BASE + "/Integral/statistics";

    //获取秒的使用详单
    public static String HTTP_INTEGRAL_INTEGRALLIST = HTTP_BASE + "/Integral/integralList";

    //订单录入秒权益记录
    public static String HTTP_INTEGRAL_INTEGRALORDERRECORD = HTTP_BASE + "/Integral/integralOrderRecord";

    //地址列表
    public static String HTTP_MEMBER_ADDRESS_LIST = HTTP_BASE + "/member/address/list";
    //添加地址
    public static String HTTP_MEMBER_ADD_ADDRESS = HTTP_BASE + "/member/address/add";
    //修改地址
    public static String HTTP_MEMBER_ADDRESS_UPDATE = HTTP_BASE + "/member/address/update";
    //修改为默认地址
    public static String HTTP_SHOP_ADDRESS_MODIFY_DEFAULT = HTTP_BASE + "/member/address/setDefaultAddress";
    //删除地址
    public static String HTTP_MEMBER_ADDRESS_DELETE = HTTP_BASE + "/member/address/delete";
    //获取默认地址
    public static String HTTP_MEMBER_ADDRESS_DEFAULT = HTTP_BASE + "/member/address/defaultAddress";

    //业务员外拓上报接口
    public static String HTTP_BUSINESS_REPORT = HTTP_BASE + "/business/report";

    //业务员外拓发布接口
    public static String HTTP_BUSINESS_RELEASE = HTTP_BASE + "/business/release";

    //看别人的外拓信息
    public static String HTTP_BUSINESS_VIEWBUSINESS = HTTP_BASE + "/business/viewBusiness";

    //查看自己的外拓信息
    public static String HTTP_BUSINESS_VIEWOWNBUSINESS = HTTP_BASE + "/business/viewOwnBusiness";

    //删除自己的外拓信息
    public static String HTTP_BUSINESS_DELETEOWNBUSINESS = HTTP_BASE + "/business/deleteOwnBusiness";

    //分享图片下载
    public static String HTTP_BUSINESS_download = HTTP_BASE + "/business/download";

    //猜你喜欢
    public static String HTTP_ESPRODUCT_HOTPRODUCT = HTTP_SEARCH_BASE + "/esProduct/hotProduct";

    //订单预估
    public static String HTTP_PRODUCT_SAVEAMOUNT = HTTP_BASE + "/product/saveAmount";

    //搜索商品
    public static String HTTP_ESPRODUCT_SEARCH = HTTP_SEARCH_BASE + "/esProduct/search";

    //搜索相关词提示
    public static String HTTP_ESPRODUCT_SEARCH_SIMPLE = HTTP_SEARCH_BASE + "/esProduct/search/simple";

    //获取省份列表
    public static String HTTP_ESPRODUCT_PROVINCELIST = HTTP_SEARCH_BASE + "/esProduct/provinceList";

    //获取城市列表
    public static String HTTP_ESPRODUCT_CITYLIST = HTTP_SEARCH_BASE + "/esProduct/cityList";

    //商品详情
    public static String HTTP_SHOP_PRODUCT_DETAIL = HTTP_BASE + "/product/skuStock";

    //商品分类筛选所有列表
    public static String HTTP_SHOP_PRODUCT_PRODUCTCATEGORY = HTTP_BASE + "/product/productCategory";

    //加入购物车
    public static String HTTP_SHOP_CART_ADD = HTTP_BASE + "/cart/add";

    //购物车列表
    public static String HTTP_SHOP_CART_LIST = HTTP_BASE + "/cart/list";

    //修改购物车中商品数量
    public static String HTTP_SHOP_CART_UPDATE_QUANTITY = HTTP_BASE + "/cart/update/quantity";

    //删除购物车
    public static String HTTP_SHOP_CART_DELETE = HTTP_BASE + "/cart/delete";

    //清空购物车
    public static String HTTP_SHOP_CART_CLEAR = HTTP_BASE + "/cart/clear";

    //生成订单
    public static String HTTP_ORDER_GENERATEORDER = HTTP_BASE + "/order/generateOrder";

    //通过购物车生成订单
    public static String HTTP_ORDER_GENERATEORDERBYCART = HTTP_BASE + "/order/generateOrderByCart";

    //订单列表
    public static String HTTP_ORDER_ORDERRECORD = HTTP_BASE + "/order/orderRecord";

    //物流查询
    public static String HTTP_MEMBER_ADDRESS_LOGISTICSINFO = HTTP_BASE + "/member/address/logisticsInfo";

    //支付
    public static String HTTP_ORDER_PAYORDER = HTTP_BASE + "/order/payOrder";

    //取消订单
    public static String HTTP_ORDER_HANDCANCELORDER = HTTP_BASE + "/order/handCancelOrder";

    //退款
    public static String HTTP_ORDER_REFUND = HTTP_BASE + "/order/test";

    //确认收货
    public static String HTTP_RETURNAPPLY_CONFIRMRECEIPT = HTTP_BASE + "/returnApply/confirmReceipt";

    //商品列表
    public static String HTTP_RETURNAPPLY_PRODUCTLIST = HTTP_BASE + "/returnApply/productList";

    //退货原因列表
    public static String HTTP_RETURNAPPLY_RETURNREASON = HTTP_BASE + "/returnApply/returnReason";

    //创建申请
    public static String HTTP_RETURNAPPLY_CREATE = HTTP_BASE + "/returnApply/create";

    //售后订单
    public static String HTTP_RETURNAPPLY_AFTERSALERECORD = HTTP_BASE + "/returnApply/afterSaleRecord";

    //售后详情
    public static String HTTP_RETURNAPPLY_AFTERSALEDETAIL = HTTP_BASE + "/returnApply/afterSaleDetail";

    //退款详情
    public static String HTTP_RETURNAPPLY_REFUNDDETAIL = HTTP_BASE + "/returnApply/refundDetail";

    //取消申请
    public static String HTTP_RETURNAPPLY_CANCELAPPLY = HTTP_BASE + "/returnApply/cancelApply";

    //管理员填写快递单号sn
    public static String HTTP_RETURNAPPLY_WRITEDELIVERYSN = HTTP_BASE + "/returnApply/writeDeliverySn";

    //立即退款
    public static String HTTP_ORDER_ORDERREFUND = HTTP_BASE + "/order/orderRefund";

    /**
     * Returns the same SERVER for every given host, so with the property set all five bases share
     * one scheme, host and port and differ only in the path appended after the call. SERVER is
     * read only once, so setting the property after AppUrls has loaded changes nothing.
     */
    private static String root(String given) {
        // Only null falls back to the given host; a property set to any string, even a blank one,
        // replaces it.
        return SERVER == null ? given : SERVER;
    }
}
