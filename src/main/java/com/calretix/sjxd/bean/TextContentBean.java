/*
 * Carries one agreement text as a title and a content string, both read only through getters.
 */
package com.calretix.sjxd.bean;

/**
 * Answer of /member/info/getContinueSet: an agreement text.
 */
public class TextContentBean {

    /**
     * Null if nothing fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
