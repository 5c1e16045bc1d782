package com.lorneria.linkconnect.bean.user;

/**
 * A row of the rate list: channel name and rate.
 */
public class MyRateBean {

    /**
     * Has setters, so rows can be built in code; num holds the rate as text.
     */
    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
