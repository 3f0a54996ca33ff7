package com.calretix.sjxd.bean;

/**
 * Answer of /member/info/checkExpired: the state of the member's consumer rights.
 */
public class CheckExpiredBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        private long time;

        public int getStatus() {
            return status;
        }

        public long getTime() {
            return time;
        }
    }
}
