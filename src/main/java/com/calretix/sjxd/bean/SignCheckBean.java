package com.calretix.sjxd.bean;

/**
 * Answer of /Integral/checkSignIn.
 */
public class SignCheckBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 0 when the member can sign in today.
     */
    public static class DataBean {

        private int check;

        public int getCheck() {
            return check;
        }
    }
}
