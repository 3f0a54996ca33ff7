/*
 * Holds one parsed page of after-sales requests: the outer bean wraps the list, and each DataBean
 * carries one request's product snapshot and its state. Neither class has setters, so only the
 * JSON parse fills the fields and each field name must match a key of the answer.
 */
package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /returnApply/afterSaleRecord: one page of after-sales requests.
 */
public class AftersSalesRecordBean {

    /**
     * Null if the answer has no data key, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One request. status: 0 pending, 1 refunding, 2 refunded, 3 refused.
     */
    public static class DataBean {

        private int id;
        private String productPic;
        private String productName;
        private String productAttr;
        private int productCount;
        private int status;

        public int getId() {
            return id;
        }

        public String getProductPic() {
            return productPic;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductAttr() {
            return productAttr;
        }

        public int getProductCount() {
            return productCount;
        }

        public int getStatus() {
            return status;
        }
    }
}
