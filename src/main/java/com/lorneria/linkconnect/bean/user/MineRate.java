/*
 * Reads my rate for each payment channel and points kind from one info object. Every rate is a
 * string, and with no setters the values stay as filled.
 */
package com.lorneria.linkconnect.bean.user;

/**
 * My rates by channel; "0.00" means the channel is off.
 */
public class MineRate {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        /**
         * Same eight channels as ShopDetailBean.RateBean in a different field order; the two
         * classes are separate, and nothing here converts one into the other.
         */
        private String wechat;
        private String alipay;
        private String debit_card;
        private String credit_card;
        private String local_score;
        private String mall_score;
        private String league_score;
        private String public_score;

        public String getWechat() {
            return wechat;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getDebit_card() {
            return debit_card;
        }

        public String getCredit_card() {
            return credit_card;
        }

        public String getLocal_score() {
            return local_score;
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
}
