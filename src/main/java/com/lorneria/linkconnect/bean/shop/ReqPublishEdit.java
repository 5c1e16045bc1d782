/*
 * Holds a single data_id string, null until setData_id stores it.
 */
package com.lorneria.linkconnect.bean.shop;

/**
 * Describe：供应商发布，修改
 */
public class ReqPublishEdit {

    String data_id;
    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }
}
