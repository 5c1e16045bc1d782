package com.lorneria.linkconnect.bean.shop;

/**
 * Request of an SMS code.
 */
public class ReqSSM {

    /**
     * Kept as a string, so the number goes exactly as typed.
     */
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
