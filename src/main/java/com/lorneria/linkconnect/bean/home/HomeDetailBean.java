/*
 * Carries the home detail reply in two parallel halves: trade (sum and count) and income
 * (total_money and total_count), each with one row per payment type. Amounts and counts stay as
 * text. Only typeid is an int, and only typeid has a setter, so it is the one field the phone
 * changes after parsing.
 */
package com.lorneria.linkconnect.bean.home;

import java.util.List;

/**
 * A day's (or period's) trade and commission income, each by payment type.
 */
public class HomeDetailBean {

    private TransactionBean transaction;
    private IncomeBean income;

    public TransactionBean getTransaction() {
        return transaction;
    }

    public IncomeBean getIncome() {
        return income;
    }

    public static class TransactionBean {

        /**
         * Total for the trade rows, taken as the reply gives it, since nothing here adds up the
         * list.
         */
        private String sum;
        private String count;
        private List<ListBean> list;

        public String getSum() {
            return sum;
        }

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** Trade of one payment type; typeid is set on the phone from type. */
        public static class ListBean {

            private String type;
            private String count;
            private String sum;
            /**
             * Stays 0 until setTypeid is called, because an int field that is absent from the
             * reply keeps its default.
             */
            private int typeid;

            public String getType() {
                return type;
            }

            public String getCount() {
                return count;
            }

            public String getSum() {
                return sum;
            }

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }
        }
    }

    public static class IncomeBean {

        /**
         * Uses the same key as the rows' total_money, so one name stands for the period total here
         * and for each type's total in a row.
         */
        private String total_money;
        private String total_count;
        private List<ListBeanX> list;

        public String getTotal_money() {
            return total_money;
        }

        public String getTotal_count() {
            return total_count;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /** Commission of one payment type; typeid is set on the phone from type. */
        public static class ListBeanX {

            private String type;
            private String count;
            private String total_money;
            /**
             * Like ListBean.typeid, this stays 0 until setTypeid assigns the value derived from
             * type.
             */
            private int typeid;

            public String getType() {
                return type;
            }

            public String getCount() {
                return count;
            }

            public String getTotal_money() {
                return total_money;
            }

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }
        }
    }
}
