package com.calretix.sjxd.bean;

import java.io.Serializable;

/**
 * Answer of /sso/homeAdvertisement: the advert the start screen may show.
 */
public class AdvertisementBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The advert. A null imageUrl means there is none; status 1 makes linkUrl clickable.
     */
    public static class DataBean implements Serializable {

        private String imageUrl;
        private String linkUrl;
        private int status;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getStatus() {
            return status;
        }
    }
}
