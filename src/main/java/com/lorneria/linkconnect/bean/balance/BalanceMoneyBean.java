/*
 * Carries the balance reply, with the amount kept as text under info.money just as the reply gives
 * it.
 */
package com.lorneria.linkconnect.bean.balance;

/**
 * The balance: info.money.
 */
public class BalanceMoneyBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String money;

        public String getMoney() {
            return money;
        }
    }
}
