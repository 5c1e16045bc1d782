/*
 * Bundles two totals with three lists of city-name and value pairs. Each list has its own nested
 * class, although all three declare the same two string fields. Totals and values are stored as
 * strings, so any arithmetic needs parsing first. Every field is null until its setter runs, and
 * each getter returns the stored reference itself.
 */
package com.lorneria.linkconnect.bean.find;

import java.util.List;

public class FindDataBean {

    private String location_total;
    private String agency_total;
    /**
     * MoneyListBean, CountListBean and UsageListBean have identical fields but cannot be assigned
     * to one another. Moving data between these lists needs a new object for each entry.
     */
    private List<MoneyListBean> money_list;
    private List<CountListBean> count_list;
    private List<UsageListBean> usage_list;

    public String getLocation_total() {
        return location_total;
    }

    public void setLocation_total(String location_total) {
        this.location_total = location_total;
    }

    public String getAgency_total() {
        return agency_total;
    }

    public void setAgency_total(String agency_total) {
        this.agency_total = agency_total;
    }

    public List<MoneyListBean> getMoney_list() {
        return money_list;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show up here.
     */
    public void setMoney_list(List<MoneyListBean> money_list) {
        this.money_list = money_list;
    }

    public List<CountListBean> getCount_list() {
        return count_list;
    }

    public void setCount_list(List<CountListBean> count_list) {
        this.count_list = count_list;
    }

    public List<UsageListBean> getUsage_list() {
        return usage_list;
    }

    public void setUsage_list(List<UsageListBean> usage_list) {
        this.usage_list = usage_list;
    }

    /**
     * Each entry pairs a city name with one value as text. Nothing here checks that the value is
     * numeric.
     */
    public static class MoneyListBean {

        private String city_name;
        private String value;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class CountListBean {

        private String city_name;
        private String value;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class UsageListBean {

        private String city_name;
        private String value;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
