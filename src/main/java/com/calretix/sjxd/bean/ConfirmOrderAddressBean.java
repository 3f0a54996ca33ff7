package com.calretix.sjxd.bean;

/**
 * Answer of /member/address/defaultAddress: the address an order goes to.
 */
public class ConfirmOrderAddressBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The default address. An empty detailAddress means the member has none; defaultStatus 0 is the default.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String phoneNumber;
        private String province;
        private String city;
        private String region;
        private String detailAddress;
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
