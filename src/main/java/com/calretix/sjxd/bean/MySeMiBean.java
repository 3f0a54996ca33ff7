/*
 * Holds the parsed wallet answer: the member's phone, icon and nickname beside a balance and four
 * income figures. Every amount is a BigDecimal, so it keeps the decimal places the answer sends:
 * 12.50 prints as 12.50, where a double would print 12.5.
 */
package com.calretix.sjxd.bean;

import java.math.BigDecimal;

/**
 * Answer of /member/info/mySeMi: the member's wallet.
 */
public class MySeMiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String phone;
        private String icon;
        private String nickName;
        private BigDecimal seMi;
        private BigDecimal buyIncome;
        private BigDecimal fanIncome;
        /**
         * BigDecimal fields get no default zero, so an income the answer omits is null.
         */
        private BigDecimal todayIncome;
        private BigDecimal yesterdayIncome;

        public String getPhone() {
            return phone;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public BigDecimal getSeMi() {
            return seMi;
        }

        public BigDecimal getBuyIncome() {
            return buyIncome;
        }

        public BigDecimal getFanIncome() {
            return fanIncome;
        }

        public BigDecimal getTodayIncome() {
            return todayIncome;
        }

        public BigDecimal getYesterdayIncome() {
            return yesterdayIncome;
        }
    }
}
