/*
 * Holds a merchant application whose fields are all read-only strings. Because create_time is a
 * string of unix seconds, callers parse it to a long and multiply by 1000 to get milliseconds, so
 * "1500" becomes 1500000.
 */
package com.lorneria.linkconnect.bean.shop;

/**
 * A merchant application of the legacy list: create_time in unix seconds.
 */
public class ShopInfo {

    private String id;
    private String name;
    private String address;
    private String h_user_name;
    private String tel;
    private String create_time;
    private String h_supplier_image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getH_user_name() {
        return h_user_name;
    }

    public String getTel() {
        return tel;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getH_supplier_image() {
        return h_supplier_image;
    }
}
