package com.calretix.sjxd.bean;

/**
 * The envelope every server answer shares: {code, msg, data}. Only code and msg are kept; each
 * caller parses the same body again into its own bean for data. code 200 means success.
 */
public class ParseBean {

    int code;
    String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
