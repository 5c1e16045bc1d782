/*
 * Holds share content in one info object whose link, title, picture and text are read-only
 * strings. info is null when absent, so callers check it before reading any field.
 */
package com.lorneria.linkconnect.bean.user;

/**
 * What to share: link, title, picture and text.
 */
public class ShareInfobean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String url;
        private String title;
        private String img;
        private String desc;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }
    }
}
