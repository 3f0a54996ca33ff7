package com.calretix.sjxd.bean;

/**
 * Answer whose data is a plain string (an invite code, an Alipay order string).
 */
public class CommonBean {

    private String data;

    public String getData() {
        return data;
    }
}
