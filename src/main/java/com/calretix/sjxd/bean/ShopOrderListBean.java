/*
 * Carries one page of orders, each with its number, status, paid amount, payment type, time,
 * receiver and address, plus the lines it contains with product, price, quantity, points and
 * delivery data. Both the order and its line type implement Serializable, which the order needs
 * because its list of lines serializes along with it, so a whole order can go into an Intent or
 * Bundle extra.
 */
package com.calretix.sjxd.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Answer of /order/orderRecord: one page of orders (data is the page itself).
 */
public class ShopOrderListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order. status: 1 unpaid, 2 paid, 3 shipped, 4 done, 5 closed, 6 cancelled; payType 1 Alipay, 2 WeChat;
     * createTime is in epoch seconds.
     */
    public static class DataBean implements Serializable {

        private String orderNumber;
        private int status;
        /**
         * Sent as one amount and not summed from the lines here; e.g. a line at 10.00 with
         * quantity 3 comes to 30.00, which need not equal payAmount.
         */
        private BigDecimal payAmount;
        /**
         * Compare against 1 and 2 from the class note; any other value has no stated meaning.
         */
        private int payType;
        private long createTime;
        private String receiverName;
        private String phone;
        private String address;
        /**
         * Stays null if nothing fills it, so check before looping over the lines.
         */
        private List<OrderItemDetailListBean> orderItemDetailList;

        public String getOrderNumber() {
            return orderNumber;
        }

        public int getStatus() {
            return status;
        }

        public BigDecimal getPayAmount() {
            return payAmount;
        }

        public int getPayType() {
            return payType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public List<OrderItemDetailListBean> getOrderItemDetailList() {
            return orderItemDetailList;
        }

        /**
         * One line of an order.
         */
        public static class OrderItemDetailListBean implements Serializable {

            private String productPic;
            private String productName;
            private String subTitle;
            private String productAttr;
            private BigDecimal productPrice;
            private int productQuantity;
            /**
             * Points for the line, an int kept apart from the BigDecimal price.
             */
            private int needIntegral;
            /**
             * Delivery data is per line, so lines of one order can carry different companies and
             * numbers.
             */
            private String deliveryCompany;
            private String deliveryNumber;

            public String getProductPic() {
                return productPic;
            }

            public String getProductName() {
                return productName;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getProductAttr() {
                return productAttr;
            }

            public BigDecimal getProductPrice() {
                return productPrice;
            }

            public int getProductQuantity() {
                return productQuantity;
            }

            public int getNeedIntegral() {
                return needIntegral;
            }

            public String getDeliveryCompany() {
                return deliveryCompany;
            }

            public String getDeliveryNumber() {
                return deliveryNumber;
            }
        }
    }
}
