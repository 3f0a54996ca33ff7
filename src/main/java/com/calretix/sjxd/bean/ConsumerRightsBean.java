package com.calretix.sjxd.bean;

/**
 * Answer of /member/info/consumerRights: the rights of one member level.
 */
public class ConsumerRightsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * content is the url of the image that shows the rights.
     */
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
