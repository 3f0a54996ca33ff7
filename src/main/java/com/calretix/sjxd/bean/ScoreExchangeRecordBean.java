/*
 * Carries one page of points exchanges, each with the item's picture, name, price, points and
 * time, all read through getters only.
 */
package com.calretix.sjxd.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Answer of /Integral/integralOrderRecord: one page of points exchanges.
 */
public class ScoreExchangeRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One exchange; createTime is in epoch seconds.
     */
    public static class DataBean {

        private String pic;
        private String name;
        private BigDecimal price;
        /**
         * Points paid for the exchange, an int kept apart from the BigDecimal price.
         */
        private int integral;
        /**
         * Seconds, so multiply by 1000 before handing it to millisecond APIs such as
         * java.util.Date.
         */
        private long createTime;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getIntegral() {
            return integral;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
