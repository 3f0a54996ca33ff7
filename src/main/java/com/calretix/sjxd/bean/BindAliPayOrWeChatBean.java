package com.calretix.sjxd.bean;

/**
 * Answer of /member/info/getBindingInfo for an Alipay or WeChat account.
 */
public class BindAliPayOrWeChatBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The bound account: holder name, account number (code) and receive-code image url.
     */
    public static class DataBean {

        private String name;
        private String code;
        private String url;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }
    }
}
