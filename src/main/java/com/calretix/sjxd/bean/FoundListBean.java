/*
 * Holds one parsed page of business posts. The outer bean wraps the list, and each DataBean gives
 * the author's icon and nickname, the text, the creation time and nine separate image slots. The
 * images are flat fields, not a list, so code that shows them calls each getter in turn and skips
 * the nulls.
 */
package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /business/viewBusiness: one page of business posts.
 */
public class FoundListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One post with up to nine images (imgOne to imgNice, the ninth); a null image is absent.
     */
    public static class DataBean {

        private int businessId;
        private String icon;
        private String nickName;
        private String content;
        /**
         * A long, so a value above 2,147,483,647, the int limit, still fits without overflow.
         */
        private long createdTime;
        private String imgOne;
        private String imgTwo;
        private String imgThree;
        private String imgFour;
        private String imgFive;
        private String imgSix;
        private String imgSeven;
        private String imgEight;
        /**
         * The ninth slot is named imgNice, so the answer key must also be imgNice for this field
         * to be filled.
         */
        private String imgNice;

        public int getBusinessId() {
            return businessId;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public String getImgOne() {
            return imgOne;
        }

        public String getImgTwo() {
            return imgTwo;
        }

        public String getImgThree() {
            return imgThree;
        }

        public String getImgFour() {
            return imgFour;
        }

        public String getImgFive() {
            return imgFive;
        }

        public String getImgSix() {
            return imgSix;
        }

        public String getImgSeven() {
            return imgSeven;
        }

        public String getImgEight() {
            return imgEight;
        }

        public String getImgNice() {
            return imgNice;
        }
    }
}
