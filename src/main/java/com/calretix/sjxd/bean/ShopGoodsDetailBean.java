/*
 * Carries the SKUs under one first-level spec value; each gives its stock id, the sp string, a
 * picture, stock, sales, points and a BigDecimal price.
 */
package com.calretix.sjxd.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Answer of /product/skuStock: the SKUs of one first-level spec value.
 */
public class ShopGoodsDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int skuStockId;
        private String sp;
        private String pic;
        private int stock;
        private int sale;
        private int integral;
        /**
         * Exact decimal price; with setScale(2, ROUND_FLOOR), as the category list uses, 9.999
         * shows as 9.99.
         */
        private BigDecimal price;

        public int getSkuStockId() {
            return skuStockId;
        }

        public String getSp() {
            return sp;
        }

        public String getPic() {
            return pic;
        }

        public int getStock() {
            return stock;
        }

        public int getSale() {
            return sale;
        }

        public int getIntegral() {
            return integral;
        }

        public BigDecimal getPrice() {
            return price;
        }
    }
}
