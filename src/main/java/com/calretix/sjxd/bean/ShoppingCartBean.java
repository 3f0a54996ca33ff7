/*
 * Carries the member's cart lines: product name, sub title, attributes, picture, sp1 and sp2, a
 * BigDecimal price and a quantity. Quantity is the only field with a setter, so a line's count can
 * change in memory without reading the cart again, while the rest stay as read.
 */
package com.calretix.sjxd.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Answer of /cart/list: the member's cart.
 */
public class ShoppingCartBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One cart line; its id is read as a string.
     */
    public static class DataBean implements Serializable {

        /**
         * Held as a String, so compare ids with equals, not ==.
         */
        private String id;
        private String productName;
        private String productSubTitle;
        private String productAttr;
        private String productPic;
        private String sp1;
        private String sp2;
        /**
         * A line total is price.multiply(BigDecimal.valueOf(quantity)), e.g. 12.50 and 2 give
         * 25.00 exactly.
         */
        private BigDecimal price;
        private int quantity;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductSubTitle() {
            return productSubTitle;
        }

        public String getProductAttr() {
            return productAttr;
        }

        public String getProductPic() {
            return productPic;
        }

        public String getSp1() {
            return sp1;
        }

        public String getSp2() {
            return sp2;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        /**
         * Stores any int as given; limits such as a minimum of 1 or the stock are left to callers.
         */
        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
