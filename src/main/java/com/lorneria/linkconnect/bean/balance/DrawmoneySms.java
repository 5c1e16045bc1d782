/*
 * Wraps an InfoBean that holds a mobile number and the two flags bind_mobile and send. getInfo
 * returns null until setInfo supplies an InfoBean.
 */
package com.lorneria.linkconnect.bean.balance;

public class DrawmoneySms {

    private InfoBean info;


    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Plain holder. Its booleans stay false and mobile stays null until they are set.
     */
    public static class InfoBean {

        private String mobile;
        private boolean bind_mobile;
        private boolean send;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public boolean isBind_mobile() {
            return bind_mobile;
        }

        public void setBind_mobile(boolean bind_mobile) {
            this.bind_mobile = bind_mobile;
        }

        public boolean isSend() {
            return send;
        }

        public void setSend(boolean send) {
            this.send = send;
        }
    }
}
