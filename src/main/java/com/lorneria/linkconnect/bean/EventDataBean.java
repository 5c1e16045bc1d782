package com.lorneria.linkconnect.bean;

/**
 * Two counts of the find page, posted from its lists to the page header.
 */
public class EventDataBean {

    private String data1;
    private String data2;

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }
}
