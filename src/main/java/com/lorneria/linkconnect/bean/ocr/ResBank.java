/*
 * Holds a success flag and the card number string; success is false and card_num null when not
 * filled.
 */
package com.lorneria.linkconnect.bean.ocr;

/**
 * Bank card OCR result.
 */
public class ResBank {

    private boolean success;
    private String card_num;

    public boolean isSuccess() {
        return success;
    }

    public String getCard_num() {
        return card_num;
    }
}
