/*
 * Holds summary figures: three int counts, a name and avatar, today's money, sum and count, a use
 * rate, and a list of TodayTopInfoBean records. It extends BaseBean from the network library and
 * inherits whatever that class declares. Getters return the stored values as they are. Strings and
 * the list stay null and the ints stay 0 until set.
 */
package com.lorneria.linkconnect.bean.home;

import com.dorrivex.baselibrary.network.BaseBean;

import java.util.List;

public class SummarizeBean extends BaseBean {

    /**
     * These counts default to 0, so a missing count cannot be told apart from a real zero.
     */
    private int supplierNums;
    private int storeNums;
    private int quietStoreNums;
    private String avatar;
    private String name;
    private List<TodayTopInfoBean> todayTopInfo;
    /**
     * Unlike the int counts above, today's figures are strings, and callers must parse them before
     * doing any arithmetic.
     */
    private String todayMoney;
    private String todaySum;
    private String todayCount;

    private String useRate;

    public String getTodayMoney() {
        return todayMoney;
    }

    public void setTodayMoney(String todayMoney) {
        this.todayMoney = todayMoney;
    }

    public String getTodaySum() {
        return todaySum;
    }

    public void setTodaySum(String todaySum) {
        this.todaySum = todaySum;
    }

    public String getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(String todayCount) {
        this.todayCount = todayCount;
    }

    public String getUseRate() {
        return useRate;
    }

    public void setUseRate(String useRate) {
        this.useRate = useRate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSupplierNums() {
        return supplierNums;
    }

    public void setSupplierNums(int supplierNums) {
        this.supplierNums = supplierNums;
    }

    public int getStoreNums() {
        return storeNums;
    }

    public void setStoreNums(int storeNums) {
        this.storeNums = storeNums;
    }

    public int getQuietStoreNums() {
        return quietStoreNums;
    }

    public void setQuietStoreNums(int quietStoreNums) {
        this.quietStoreNums = quietStoreNums;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this bean.
     */
    public List<TodayTopInfoBean> getTodayTopInfo() {
        return todayTopInfo;
    }

    public void setTodayTopInfo(List<TodayTopInfoBean> todayTopInfo) {
        this.todayTopInfo = todayTopInfo;
    }

    /**
     * Each record holds agency_id as an int and stat_time, sum, total_money and count as unparsed
     * strings. Any field left unset stays 0 or null.
     */
    public static class TodayTopInfoBean {

        private int agency_id;
        private String stat_time;
        private String sum;
        private String total_money;
        private String count;

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public int getAgency_id() {
            return agency_id;
        }

        public void setAgency_id(int agency_id) {
            this.agency_id = agency_id;
        }

        public String getStat_time() {
            return stat_time;
        }

        public void setStat_time(String stat_time) {
            this.stat_time = stat_time;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

}
