package com.lorneria.linkconnect.bean.shop;

/**
 * Request of an area list: the parent id (none for the provinces).
 */
public class ReqArea {

    /**
     * Sent under the key id; the parent's id as a string.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
