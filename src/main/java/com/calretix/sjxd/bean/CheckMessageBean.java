package com.calretix.sjxd.bean;

/**
 * Answer of /member/info/checkMessage: the unread message badge.
 */
public class CheckMessageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * number unread; flag tells whether the number is shown.
     */
    public static class DataBean {

        private int number;
        private boolean flag;

        public int getNumber() {
            return number;
        }

        public boolean isFlag() {
            return flag;
        }
    }
}
