package com.lorneria.linkconnect.bean.ocr;

/**
 * An uploaded identity card picture.
 */
public class IdInfoBean {

    /**
     * Null when the upload response holds no url.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
