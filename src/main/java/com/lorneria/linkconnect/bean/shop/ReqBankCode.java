package com.lorneria.linkconnect.bean.shop;

/**
 * Request of the banks whose name holds the text.
 */
public class ReqBankCode {

    /**
     * Part of the bank name to match, sent under the key name.
     */
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
