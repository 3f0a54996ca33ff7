/*
 * Carries two counts for the member, the sign-in days and the points total, both plain ints read
 * through getters.
 */
package com.calretix.sjxd.bean;

/**
 * Answer of /Integral/statistics: the member's sign-in days and points.
 */
public class TotalIntegralBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays 0 when unset.
         */
        private int signCount;
        private int integralCount;

        public int getSignCount() {
            return signCount;
        }

        public int getIntegralCount() {
            return integralCount;
        }
    }
}
