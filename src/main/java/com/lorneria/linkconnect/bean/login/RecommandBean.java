/*
 * Holds the inviter returned for an invite code: a numeric id plus name, mobile and avatar
 * strings. With no setters, the fields stay null or 0 unless filled.
 */
package com.lorneria.linkconnect.bean.login;

/**
 * The inviter found by an invite code.
 */
public class RecommandBean {

    private int id;
    private String name;
    private String mobile;
    private String avatar;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }
}
