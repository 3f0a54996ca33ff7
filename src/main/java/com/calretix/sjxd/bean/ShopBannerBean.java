/*
 * Carries the banner list for one place; each entry has an image URL, a jump URL, an introduce
 * text and a background URL, all read through getters.
 */
package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /member/info/viewBanner: the banners of one place.
 */
public class ShopBannerBean {

    /**
     * Stays null if nothing fills it, so check before looping.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imageUrl;
        private String jumpUrl;
        private String introduce;
        private String bgUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getBgUrl() {
            return bgUrl;
        }
    }
}
