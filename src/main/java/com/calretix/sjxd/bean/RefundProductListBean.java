/*
 * Carries one page of refundable purchases; each row names its order, SKU, picture, name, quantity
 * and total. The row type is Serializable, so a chosen row can travel in an Intent or Bundle
 * extra, and its String and BigDecimal fields serialize with it.
 */
package com.calretix.sjxd.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Answer of /returnApply/productList: one page of bought items that can be refunded.
 */
public class RefundProductListBean {

    /**
     * Stays null if the answer carries no data, so check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String orderNumber;
        private int productSkuId;
        private String pic;
        private String name;
        private int productQuantity;
        private BigDecimal totalAmount;

        public String getOrderNumber() {
            return orderNumber;
        }

        public int getProductSkuId() {
            return productSkuId;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public int getProductQuantity() {
            return productQuantity;
        }

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }
    }
}
