/*
 * Holds one parsed page of help items, each DataBean carrying an id, a title and its content text;
 * with no setters, only the parse fills them.
 */
package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /member/info/viewHelp: one page of help items.
 */
public class HelpListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
