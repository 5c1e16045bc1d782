/*
 * Holds the stores of one recommended user. store_count, order_count and total_income_money are
 * strings, and list has one row per store with name, order and income amounts and picture.
 */
package com.lorneria.linkconnect.bean.user;

import java.util.List;

/**
 * The stores of a recommended user, with their totals.
 */
public class RecommandShopBean {

    private String store_count;
    private String order_count;
    /**
     * Taken as a total, not summed from the rows here.
     */
    private String total_income_money;
    private List<ListBean> list;

    public String getStore_count() {
        return store_count;
    }

    public String getOrder_count() {
        return order_count;
    }

    public String getTotal_income_money() {
        return total_income_money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String order_money;
        private String income_money;
        private String img;

        public String getName() {
            return name;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getIncome_money() {
            return income_money;
        }

        public String getImg() {
            return img;
        }
    }
}
