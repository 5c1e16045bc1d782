/*
 * Holds only the URL string returned for an uploaded file.
 */
package com.lorneria.linkconnect.bean.shop;

/**
 * An uploaded file.
 */
public class ResFileInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
