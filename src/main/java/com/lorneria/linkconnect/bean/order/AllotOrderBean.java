package com.lorneria.linkconnect.bean.order;

/**
 * Describe：分配的订单list项
 */
public class AllotOrderBean {
}
