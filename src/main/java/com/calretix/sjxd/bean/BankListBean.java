package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /member/info/getBanks: the banks a card can be bound to.
 */
public class BankListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int bankId;
        private String bankCnfName;

        public int getBankId() {
            return bankId;
        }

        public String getBankCnfName() {
            return bankCnfName;
        }
    }
}
