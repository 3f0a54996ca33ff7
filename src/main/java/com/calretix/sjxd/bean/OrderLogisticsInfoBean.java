package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /member/address/logisticsInfo: the tracking events of a parcel.
 */
public class OrderLogisticsInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One event: its text, and its time as "date time".
     */
    public static class DataBean {

        private String status;
        private String time;

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
