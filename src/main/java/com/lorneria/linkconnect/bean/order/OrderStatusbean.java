package com.lorneria.linkconnect.bean.order;

/**
 * Payment state of a join order: 3 or 4 cancelled or failed, 5 paid.
 */
public class OrderStatusbean {

    private int pay_status;

    public int getPay_status() {
        return pay_status;
    }
}
