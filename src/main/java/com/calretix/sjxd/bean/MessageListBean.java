package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /member/info/typeMessage: one row per message type.
 */
public class MessageListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One type (1 to 4): its unread count, latest content and time.
     */
    public static class DataBean {

        private int type;
        private int number;
        private String content;
        private long noticeTime;

        public int getType() {
            return type;
        }

        public int getNumber() {
            return number;
        }

        public String getContent() {
            return content;
        }

        public long getNoticeTime() {
            return noticeTime;
        }
    }
}
