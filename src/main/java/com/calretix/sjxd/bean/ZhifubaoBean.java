package com.calretix.sjxd.bean;

/**
 * Answer of the order endpoints for Alipay: data is the order string for the Alipay SDK.
 */
public class ZhifubaoBean {

    private String data;

    public String getData() {
        return data;
    }
}
