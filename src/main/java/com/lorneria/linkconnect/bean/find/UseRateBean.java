/*
 * Carries the city usage ranking as name and usage text per row in list order, plus the city and
 * partner counts as text.
 */
package com.lorneria.linkconnect.bean.find;

import java.util.List;

/**
 * Usage ranking by city, with the counts of cities and partners.
 */
public class UseRateBean {

    private List<ListBean> list;
    /**
     * The field names must match the reply's keys exactly, because the JSON mapping matches fields
     * by name.
     */
    private String count_loctaion;
    private String count_partner;

    public List<ListBean> getList() {
        return list;
    }

    public String getCount_loctaion() {
        return count_loctaion;
    }

    public String getCount_partner() {
        return count_partner;
    }

    public static class ListBean {

        private String name;
        private String usage;

        public String getName() {
            return name;
        }

        public String getUsage() {
            return usage;
        }
    }
}
