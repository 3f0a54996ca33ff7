package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /Integral/signRecord: the days of one month the member signed in, in epoch seconds.
 */
public class SignRecordBean {

    private List<Long> data;

    public List<Long> getData() {
        return data;
    }
}
