package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /Integral/integralList: one page of points earned.
 */
public class ScoreRecordDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry. type: 1 register, 2 invite, 3 sign-in; createTime is in epoch seconds.
     */
    public static class DataBean {

        private int type;
        private int integral;
        private long createTime;

        public int getType() {
            return type;
        }

        public int getIntegral() {
            return integral;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
