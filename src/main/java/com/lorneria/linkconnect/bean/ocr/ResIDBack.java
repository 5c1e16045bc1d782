package com.lorneria.linkconnect.bean.ocr;

/**
 * Identity card (back side) OCR result: end_date "yyyyMMdd" or "长期".
 */
public class ResIDBack {

    private boolean success;
    /**
     * Not always a date: compare with "长期" before parsing it as yyyyMMdd.
     */
    private String end_date;

    public boolean isSuccess() {
        return success;
    }

    public String getEnd_date() {
        return end_date;
    }
}
