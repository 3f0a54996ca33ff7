/*
 * Wraps one parsed list of cities, each DataBean giving an id and a display name; with no setters,
 * only the parse fills the fields.
 */
package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /esProduct/cityList: the cities of one province.
 */
public class CityListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
