/*
 * Carries what a withdrawal pays out as two BigDecimal amounts, the amount actually paid and the
 * fee.
 */
package com.calretix.sjxd.bean;

import java.math.BigDecimal;

/**
 * Answer of /member/info/withdraw: what a withdrawal pays out.
 */
public class WithdrawResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept apart from fee, so e.g. 99.00 paid and 1.00 fee can be shown separately.
         */
        private BigDecimal actually;
        private BigDecimal fee;

        public BigDecimal getActually() {
            return actually;
        }

        public BigDecimal getFee() {
            return fee;
        }
    }
}
