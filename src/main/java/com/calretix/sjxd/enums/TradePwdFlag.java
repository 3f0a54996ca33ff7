package com.calretix.sjxd.enums;

/**
 * Whether a trade password is set, as the server's tradPasswordStatus gives it: "1" not set,
 * "2" set.
 */
public enum TradePwdFlag {
    TradePwdNo("1"),
    TradePwdYES("2");

    private final String value;

    TradePwdFlag(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
