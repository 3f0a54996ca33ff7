/*
 * Holds the parsed province list. Each DataBean gives an id, a name and an image url, the same
 * three values a province tab is built from. With no setters, only the parse fills the fields.
 */
package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /esProduct/provinceList: the provinces with their images.
 */
public class ProvinceListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
