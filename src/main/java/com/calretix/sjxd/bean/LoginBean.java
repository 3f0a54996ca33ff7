package com.calretix.sjxd.bean;

/**
 * Answer of /sso/login.
 */
public class LoginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The signed-in member; tokenHead + token is sent as the Authorization header.
     */
    public static class DataBean {

        private int memberId;
        private String tokenHead;
        private String token;

        public int getMemberId() {
            return memberId;
        }

        public String getTokenHead() {
            return tokenHead;
        }

        public String getToken() {
            return token;
        }
    }
}
