/*
 * Carries the member's profile: user name, nickname, phone, icon URL, sex and level, all read only
 * through getters.
 */
package com.calretix.sjxd.bean;

/**
 * Answer of /member/info/userInfo.
 */
public class UserInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The member. sex: 0 none, 1 male, 2 female.
     */
    public static class DataBean {

        private String userName;
        private String nickname;
        private String phone;
        private String icon;
        /**
         * An int nothing sets stays 0, so a missing value reads as none.
         */
        private int sex;
        /**
         * A plain int with no range checked here.
         */
        private int level;

        public String getUserName() {
            return userName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getIcon() {
            return icon;
        }

        public int getSex() {
            return sex;
        }

        public int getLevel() {
            return level;
        }
    }
}
