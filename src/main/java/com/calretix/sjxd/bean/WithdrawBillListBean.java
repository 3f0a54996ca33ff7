package com.calretix.sjxd.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Answer of /member/info/viewWithdrawRecord: one page of withdrawals.
 */
public class WithdrawBillListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One withdrawal. type: 1 bank, 2 Alipay, 3 WeChat; status: 1 under review, 2 paid, 3 failed.
     */
    public static class DataBean {

        private int type;
        private BigDecimal number;
        private long createdTime;
        private int status;

        public int getType() {
            return type;
        }

        public BigDecimal getNumber() {
            return number;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
