/*
 * Holds the filters and paging of an income record query. It has setters but no getters, so
 * callers only fill it, and its fields are read back by serialization.
 */
package com.lorneria.linkconnect.bean.home;

/**
 * Body of the income record request (sent as JSON; fields left unset are not sent).
 */
public class IncomeListRequest {

    /**
     * date and the start_date/end_date pair are separate fields. Nothing here ties them together
     * or checks their format.
     */
    private String date;
    private String start_date;
    private String end_date;
    /**
     * page, page_size, income and storeId are primitive ints, so any left unset hold 0 rather than
     * null.
     */
    private int page;
    private int page_size;
    private int income;
    private int storeId;
    private String pay_type;
    private String sign;

    public void setDate(String date) {
        this.date = date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
