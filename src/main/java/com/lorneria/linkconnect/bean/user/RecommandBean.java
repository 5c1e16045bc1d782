package com.lorneria.linkconnect.bean.user;

import java.util.List;

/**
 * The users I recommended, with their totals.
 */
public class RecommandBean {

    private String store_count;
    private String user_count;
    /**
     * A total as received; nothing here checks it against the sum of the rows' income_money.
     */
    private String total_income_money;
    private List<ListBean> list;

    public String getStore_count() {
        return store_count;
    }

    public String getUser_count() {
        return user_count;
    }

    public String getTotal_income_money() {
        return total_income_money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * id is a primitive int, so a row without one reads 0. The money fields are strings to
         * parse before summing.
         */
        private int id;
        private String mobile;
        private String name;
        private String order_money;
        private String income_money;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getIncome_money() {
            return income_money;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
