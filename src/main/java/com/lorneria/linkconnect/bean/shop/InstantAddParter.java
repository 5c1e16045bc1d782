/*
 * Holds a single order_id string behind a getter and setter; it is null until set.
 */
package com.lorneria.linkconnect.bean.shop;

/**
 * Describe：新增支付方式（返回）
 */

public class InstantAddParter {

    /**
     * 订单ID
     */
    String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
