/*
 * Holds a user's display name and picture, both read-only strings that stay null unless filled.
 */
package com.lorneria.linkconnect.bean.home;

/**
 * The user's name and picture.
 */
public class UserInfoBean {

    private String user_name;
    private String img;

    public String getUser_name() {
        return user_name;
    }

    public String getImg() {
        return img;
    }
}
