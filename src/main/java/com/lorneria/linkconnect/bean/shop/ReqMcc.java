package com.lorneria.linkconnect.bean.shop;

/**
 * Request of a category list: the parent id (none for the first level).
 */
public class ReqMcc {

    /**
     * The parent category id as a string, sent under the key id.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
