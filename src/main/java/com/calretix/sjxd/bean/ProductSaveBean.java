package com.calretix.sjxd.bean;

import java.math.BigDecimal;

/**
 * Answer of /product/saveAmount: what the member saves on a product.
 */
public class ProductSaveBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private BigDecimal amount;

        public BigDecimal getAmount() {
            return amount;
        }
    }
}
