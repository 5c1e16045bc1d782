/*
 * Reads the unpaid join order under info: order number, numeric id and price string alongside the
 * countdown.
 */
package com.lorneria.linkconnect.bean.shop;

/**
 * The unpaid join order: countdown in seconds.
 */
public class PayOrderDetailbean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        /**
         * A long that reads 0 when absent, which cannot be told apart from a countdown that has
         * run out.
         */
        private long countdown;
        private String order_num;
        private int id;
        private String price;

        public long getCountdown() {
            return countdown;
        }

        public String getOrder_num() {
            return order_num;
        }

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }
    }
}
