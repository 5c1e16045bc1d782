package com.lorneria.linkconnect.bean.user;

/**
 * Result of a profile change.
 */
public class UpdateInfo {

    /**
     * Public and read directly; false when the key is missing.
     */
    public boolean res;
}
