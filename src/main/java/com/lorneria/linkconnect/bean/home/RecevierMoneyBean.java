/*
 * Holds one page of income records: topInfo carries the period totals and recordInfo wraps the
 * list of rows. Nothing in these classes sets a field, and there are only getters, so any part
 * absent from the data stays null and callers check before reading deeper.
 */
package com.lorneria.linkconnect.bean.home;

import java.util.List;

/**
 * A page of income records with the totals of the period.
 */
public class RecevierMoneyBean {

    private TopInfoBean topInfo;
    private RecordInfoBean recordInfo;

    public TopInfoBean getTopInfo() {
        return topInfo;
    }

    public RecordInfoBean getRecordInfo() {
        return recordInfo;
    }

    public static class TopInfoBean {

        /**
         * sum and count are strings, so callers parse them before any arithmetic.
         */
        private String sum;
        private String count;

        public String getSum() {
            return sum;
        }

        public String getCount() {
            return count;
        }
    }

    public static class RecordInfoBean {

        /**
         * Not initialized here, so it is null unless filled; check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String money;
            private String order_nums;
            private String name;
            /**
             * money and trans_money are separate string amounts, and nothing here relates one to
             * the other.
             */
            private String trans_money;
            private String trans_time;

            public int getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public String getOrder_nums() {
                return order_nums;
            }

            public String getName() {
                return name;
            }

            public String getTrans_money() {
                return trans_money;
            }

            public String getTrans_time() {
                return trans_time;
            }
        }
    }
}
