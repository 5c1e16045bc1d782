/*
 * Holds one income record as read-only data. Trade-level fields cover amount, order number, time,
 * status and earned points. Two lists sit beside them: list for the commission lines and
 * score_info for points per store. Amounts and status are strings, so callers parse or compare
 * them as text, and unfilled lists are null.
 */
package com.lorneria.linkconnect.bean.shop;

import java.util.List;

/**
 * One income record: the trade, its commission lines and its points.
 */
public class OrderDetailBean {

    private String preview;
    private String trans_money;
    private String order_nums;
    private String trans_time;
    private String earn_points;
    /**
     * trans_status is a string, not an enum, so its values are compared as text.
     */
    private String trans_status;
    private String name;
    private List<ListBean> list;
    private List<ScoreInfoBean> score_info;

    public String getPreview() {
        return preview;
    }

    public String getTrans_money() {
        return trans_money;
    }

    public String getOrder_nums() {
        return order_nums;
    }

    public String getTrans_time() {
        return trans_time;
    }

    public String getEarn_points() {
        return earn_points;
    }

    public String getTrans_status() {
        return trans_status;
    }

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<ScoreInfoBean> getScore_info() {
        return score_info;
    }

    public static class ListBean {

        private String pay_type_name;
        private String pay_money;
        /**
         * commission_type is a string. pay_money and money are separate strings, and no relation
         * between them is enforced.
         */
        private String commission_type;
        private String money;

        public String getPay_type_name() {
            return pay_type_name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getCommission_type() {
            return commission_type;
        }

        public String getMoney() {
            return money;
        }
    }

    public static class ScoreInfoBean {

        private String store_name;
        /**
         * score is a string per store; nothing here totals it against earn_points.
         */
        private String score;

        public String getStore_name() {
            return store_name;
        }

        public String getScore() {
            return score;
        }
    }
}
