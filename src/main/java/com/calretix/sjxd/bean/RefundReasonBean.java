package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /returnApply/returnReason: the refund reasons to choose from.
 */
public class RefundReasonBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
