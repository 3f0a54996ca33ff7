package com.calretix.sjxd.bean;

/**
 * Answer of /member/info/checkSafety: what the member has set up.
 */
public class SafeCenterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each flag is 1 when not set and 2 when set (identityStatus: 1 unverified, 2 verified).
     */
    public static class DataBean {

        private int identityStatus;
        private int banStatus;
        private int alipayStatus;
        private int wechatStatus;
        private int tradPasswordStatus;
        private int passwordStatus;

        public int getIdentityStatus() {
            return identityStatus;
        }

        public int getBanStatus() {
            return banStatus;
        }

        public int getAlipayStatus() {
            return alipayStatus;
        }

        public int getWechatStatus() {
            return wechatStatus;
        }

        public int getTradPasswordStatus() {
            return tradPasswordStatus;
        }

        public int getPasswordStatus() {
            return passwordStatus;
        }
    }
}
