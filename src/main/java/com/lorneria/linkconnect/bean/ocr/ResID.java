/*
 * Holds the face-side identity card OCR result: a success flag, number and name. Unfilled, success
 * is false and the strings are null.
 */
package com.lorneria.linkconnect.bean.ocr;

/**
 * Identity card (face side) OCR result.
 */
public class ResID {

    private boolean success;
    private String num;
    private String name;

    public boolean isSuccess() {
        return success;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
