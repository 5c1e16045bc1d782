/*
 * Holds one store's detail in four read-only parts reached from the top object. info carries its
 * facts, rate the per-channel rates, target the total and today figures, and income_list the daily
 * income rows. Rates, figures and amounts are strings, so callers parse them before arithmetic.
 * Each part is null unless filled.
 */
package com.lorneria.linkconnect.bean.shop;

import java.util.List;

/**
 * A store: its facts, rates, targets and daily income.
 */
public class ShopDetailBean {

    private InfoBean info;
    private RateBean rate;
    private TargetBean target;
    /**
     * Null when not filled, so callers check it before iterating the rows.
     */
    private List<IncomeListBean> income_list;

    public InfoBean getInfo() {
        return info;
    }

    public RateBean getRate() {
        return rate;
    }

    public TargetBean getTarget() {
        return target;
    }

    public List<IncomeListBean> getIncome_list() {
        return income_list;
    }

    public static class InfoBean {

        private String name;
        private String username;
        /**
         * is_close and is_star are primitive booleans, so they read false when not filled. Their
         * getters carry the is prefix twice.
         */
        private boolean is_close;
        private String img;
        /**
         * create_time is an unparsed string; no format is fixed here.
         */
        private String create_time;
        private String address;
        private boolean is_star;

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public boolean isIs_close() {
            return is_close;
        }

        public String getImg() {
            return img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAddress() {
            return address;
        }

        public boolean isIs_star() {
            return is_star;
        }
    }

    /**
     * One string rate per payment channel or points kind, nested under a single store.
     */
    public static class RateBean {

        private String wechat;
        private String alipay;
        private String local_score;
        private String debit_card;
        private String credit_card;
        private String mall_score;
        private String league_score;
        private String public_score;

        public String getWechat() {
            return wechat;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getLocal_score() {
            return local_score;
        }

        public String getDebit_card() {
            return debit_card;
        }

        public String getCredit_card() {
            return credit_card;
        }

        public String getMall_score() {
            return mall_score;
        }

        public String getLeague_score() {
            return league_score;
        }

        public String getPublic_score() {
            return public_score;
        }
    }

    /**
     * The total_ and today_ figures are each a separate string for count, sum and profit.
     */
    public static class TargetBean {

        private String total_sum;
        private String total_count;
        private String total_profit;
        private String today_count;
        private String today_sum;
        private String today_profit;

        public String getTotal_sum() {
            return total_sum;
        }

        public String getTotal_count() {
            return total_count;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public String getToday_count() {
            return today_count;
        }

        public String getToday_sum() {
            return today_sum;
        }

        public String getToday_profit() {
            return today_profit;
        }
    }

    /**
     * One row per date. date, money and count are strings, and the rows keep the order received.
     */
    public static class IncomeListBean {

        private String date;
        private String money;
        private String count;

        public String getDate() {
            return date;
        }

        public String getMoney() {
            return money;
        }

        public String getCount() {
            return count;
        }
    }
}
