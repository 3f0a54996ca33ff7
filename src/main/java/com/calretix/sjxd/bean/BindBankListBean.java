package com.calretix.sjxd.bean;

/**
 * Answer of /member/info/getBindingInfo for the bank card: data is one card, not a list.
 */
public class BindBankListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The bound card. A null bankName means no card is bound; bankCode is the card number.
     */
    public static class DataBean {

        private String bankName;
        private String bankCode;

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }
    }
}
