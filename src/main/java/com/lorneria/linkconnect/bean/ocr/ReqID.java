package com.lorneria.linkconnect.bean.ocr;

/**
 * Request of the identity card OCR: the picture (base64) and the side.
 */
public class ReqID {

    /**
     * The picture goes as base64 text in the body, not as a path.
     */
    private String image;
    /**
     * The side sits in a nested object, so in the body it is configure.side.
     */
    private ConfigureBean configure;

    public void setImage(String image) {
        this.image = image;
    }

    public void setConfigure(ConfigureBean configure) {
        this.configure = configure;
    }

    /** side: "face" or "back". */
    public static class ConfigureBean {

        private String side;

        public void setSide(String side) {
            this.side = side;
        }
    }
}
