package com.lorneria.linkconnect.bean.order;

/**
 * Describe：抢单大厅list项
 */
public class RotOrderBean {
}
