/*
 * Holds the parsed team answer in three parts: relasion with the team counts, register with the
 * referrer, and umsMembers with one page of members. The outer bean only wraps DataBean. Each part
 * is its own nested type filled by key, and a part the answer omits stays null, so callers check
 * each part separately.
 */
package com.calretix.sjxd.bean;

import java.util.List;

/**
 * Answer of /member/info/mySeFriends: the member's team and one page of its members.
 */
public class MySeFriendsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * relasion and umsMembers must match the answer keys exactly as spelled; otherwise those
         * parts stay null.
         */
        private RelasionBean relasion;
        private RegisterBean register;
        private List<UmsMembersBean> umsMembers;

        public RelasionBean getRelasion() {
            return relasion;
        }

        public RegisterBean getRegister() {
            return register;
        }

        public List<UmsMembersBean> getUmsMembers() {
            return umsMembers;
        }

        /**
         * Team counts, shown as text.
         */
        public static class RelasionBean {

            /**
             * The counts arrive as strings and can be shown as they are; arithmetic needs a parse,
             * which throws NumberFormatException on non-numeric text.
             */
            private String direct;
            private String consumer;
            private String teamNumber;

            public String getDirect() {
                return direct;
            }

            public String getConsumer() {
                return consumer;
            }

            public String getTeamNumber() {
                return teamNumber;
            }
        }

        /**
         * The referrer. status 1 means none is entered yet.
         */
        public static class RegisterBean {

            private int status;
            private String registerName;
            private String registerPhone;
            private String registerUrl;

            public int getStatus() {
                return status;
            }

            public String getRegisterName() {
                return registerName;
            }

            public String getRegisterPhone() {
                return registerPhone;
            }

            public String getRegisterUrl() {
                return registerUrl;
            }
        }

        /**
         * One team member.
         */
        public static class UmsMembersBean {

            private String nickname;
            private String phone;
            private String icon;
            /**
             * createTime is text rather than a long, so it is shown without any time conversion.
             */
            private String createTime;
            private int level;

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public String getIcon() {
                return icon;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
