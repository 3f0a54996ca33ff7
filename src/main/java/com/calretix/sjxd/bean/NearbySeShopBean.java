package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /member/info/mySeShop: one page of shops in a city.
 */
public class NearbySeShopBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One shop. status 1 means the member does not follow it.
     */
    public static class DataBean {

        private int shopId;
        private String shopName;
        private String phone;
        private String image;
        private int status;

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getPhone() {
            return phone;
        }

        public String getImage() {
            return image;
        }

        public int getStatus() {
            return status;
        }
    }
}
