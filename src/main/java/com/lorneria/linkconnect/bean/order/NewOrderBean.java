package com.lorneria.linkconnect.bean.order;

/**
 * Describe：新订单list项
 */
public class NewOrderBean {
}
