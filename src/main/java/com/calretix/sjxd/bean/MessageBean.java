package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /member/info/myMessage: one page of messages of one type.
 */
public class MessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message. status 1 is unread.
     */
    public static class DataBean {

        private int messageId;
        private String title;
        private String content;
        private int status;

        public int getMessageId() {
            return messageId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }
    }
}
