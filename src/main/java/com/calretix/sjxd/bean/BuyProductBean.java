/*
 * Carries the values the client needs to start a WeChat pay request once an order is placed. The
 * outer bean only wraps DataBean, whose strings are read one by one through getters; nothing here
 * builds or checks them.
 */
package com.calretix.sjxd.bean;

/**
 * Answer of the order and pay endpoints for WeChat pay: the parameters of the pay request.
 */
public class BuyProductBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * package is a Java keyword, so a field cannot carry that name; the parse fills this one
         * from the packageValue key.
         */
        private String packageValue;
        private String nonceStr;
        /**
         * timeStamp is a String, so the value passes on exactly as the server sent it, with no
         * numeric conversion.
         */
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
