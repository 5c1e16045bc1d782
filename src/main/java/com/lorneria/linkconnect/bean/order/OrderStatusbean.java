package com.lorneria.linkconnect.bean.order;

/**
 * Pay status of a join order: 3 or 4 cancelled, 5 paid.
 */
public class OrderStatusbean {

    /**
     * A missing status reads as 0, which is neither cancelled nor paid.
     */
    private int pay_status;

    public int getPay_status() {
        return pay_status;
    }
}
