/*
 * Holds one refund request as the server sends it: the returned product, the reason, when the
 * request was made and handled, and the address block. Nothing in the class writes its fields, so
 * they keep whatever deserialization put there, and the getters only read them.
 */
package com.calretix.sjxd.bean;

import java.math.BigDecimal;

/**
 * Answer of /returnApply/refundDetail: one after-sales request.
 */
public class RefundDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Times are epoch seconds (handleTime 0: not handled yet). The address is where the goods go back to.
     */
    public static class DataBean {

        private String productPic;
        private String productName;
        private String productAttr;
        /**
         * BigDecimal keeps the price exact, without the binary rounding a double would add.
         */
        private BigDecimal productPrice;
        private int productCount;
        private String reason;
        private long createTime;
        /**
         * If nothing sets this long it stays 0, which reads the same as not handled yet. Seconds
         * need multiplying by 1000 for java.util.Date, e.g. 1700000000 becomes 1700000000000 ms.
         */
        private long handleTime;
        private String name;
        private String province;
        private String city;
        private String region;
        private String detailAddress;
        private String deliverySn;

        public String getProductPic() {
            return productPic;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductAttr() {
            return productAttr;
        }

        public BigDecimal getProductPrice() {
            return productPrice;
        }

        public int getProductCount() {
            return productCount;
        }

        public String getReason() {
            return reason;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getHandleTime() {
            return handleTime;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getDeliverySn() {
            return deliverySn;
        }
    }
}
