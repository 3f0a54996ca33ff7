/*
 * Carries the member's saved addresses, each with an id, contact name and phone, province, city
 * and region, a detail line and the default flag. The row type is Serializable, so one address can
 * be passed in an Intent or Bundle extra.
 */
package com.calretix.sjxd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /member/address/list: the member's addresses.
 */
public class ShopAddressListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One address; defaultStatus 0 is the default.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String phoneNumber;
        private String province;
        private String city;
        private String region;
        private String detailAddress;
        /**
         * An int nothing sets stays 0, so a row whose answer leaves out the flag reads as the
         * default address.
         */
        private int defaultStatus;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public int getDefaultStatus() {
            return defaultStatus;
        }
    }
}
