package com.lorneria.linkconnect.bean.balance;

/**
 * A page of withdrawals.
 */
public class DrawMoneyRecord {

    /** One withdrawal: withdraw_way 1 WeChat, 0 Alipay; status 0 pending, 1 done, 2 failed. */
    public static class ListBean {

        private String money;
        private int withdraw_way;
        private int status;
        private String create_time;

        public String getMoney() {
            return money;
        }

        public int getWithdraw_way() {
            return withdraw_way;
        }

        public int getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
