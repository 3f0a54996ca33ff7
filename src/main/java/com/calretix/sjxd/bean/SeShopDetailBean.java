/*
 * Carries one shop's details: whether the member follows it, the owner's profile, the shop name,
 * hours, phone and address, three image URLs and a map position. Fields are only read through
 * getters, and nothing in the class changes them.
 */
package com.calretix.sjxd.bean;

/**
 * Answer of /member/info/seShopDetails: one shop.
 */
public class SeShopDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * status 1 means the member does not follow the shop; longitudeLatitude is "lng,lat".
     */
    public static class DataBean {

        /**
         * Only 1 has a stated meaning; the other values are not given here.
         */
        private int status;
        private String nickName;
        private String icon;
        private String phone;
        private String district;
        private int attention;
        private int talent;
        private String shopName;
        private String businessHours;
        private String shopPhone;
        private String detailAddress;
        /**
         * The three images are separate fields, not a list; any of them stays null if nothing
         * fills it.
         */
        private String imageOne;
        private String imageTwo;
        private String imageThree;
        /**
         * Split on the comma and parse each half, e.g. "116.40,39.90" gives longitude 116.40 and
         * latitude 39.90; a null or empty string gives no position to show.
         */
        private String longitudeLatitude;

        public int getStatus() {
            return status;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }

        public String getPhone() {
            return phone;
        }

        public String getDistrict() {
            return district;
        }

        public int getAttention() {
            return attention;
        }

        public int getTalent() {
            return talent;
        }

        public String getShopName() {
            return shopName;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getImageOne() {
            return imageOne;
        }

        public String getImageTwo() {
            return imageTwo;
        }

        public String getImageThree() {
            return imageThree;
        }

        public String getLongitudeLatitude() {
            return longitudeLatitude;
        }
    }
}
