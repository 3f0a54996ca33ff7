package com.calretix.sjxd.bean;

import java.math.BigDecimal;

/**
 * A goods search result, as SearchGoodsAdapter shows it.
 */
public class GoodsSearchResultListBean {

    /**
     * One result. type 1 or 2 picks the unit of addValue.
     */
    public static class DataBean {

        private String title;
        private String content;
        private BigDecimal price;
        private int type;
        private BigDecimal addValue;
        private String image1;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getType() {
            return type;
        }

        public BigDecimal getAddValue() {
            return addValue;
        }

        public String getImage1() {
            return image1;
        }
    }
}
