/*
 * Holds the result of business licence OCR: a success flag plus registration number, name, address
 * and validity period as raw strings. Unfilled, success is false and the strings are null.
 */
package com.lorneria.linkconnect.bean.ocr;

/**
 * Business licence OCR result.
 */
public class ResBusinessLicense {

    private boolean success;
    private String reg_num;
    private String name;
    private String address;
    private String valid_period;

    public boolean isSuccess() {
        return success;
    }

    public String getReg_num() {
        return reg_num;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getValid_period() {
        return valid_period;
    }
}
