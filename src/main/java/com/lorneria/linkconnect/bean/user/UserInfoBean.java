/*
 * Holds a user's profile as one nested info object whose fields have getters only; nothing in the
 * shown code sets them.
 */
package com.lorneria.linkconnect.bean.user;

/**
 * The user's profile: sex 1 male, 2 female.
 */
public class UserInfoBean {

    /**
     * Stays null until something outside this class fills it, and getInfo returns it unchanged.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String birthday;
        private String name;
        private int sex;
        private String avatar;
        private String mobile;

        public String getBirthday() {
            return birthday;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
