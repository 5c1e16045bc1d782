/*
 * Carries the WeChat Pay parameters of a join order inside one wechat object, whose strings
 * callers read back through getters.
 */
package com.lorneria.linkconnect.bean.shop;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order of a join order.
 */
public class PayOrderBean {

    private WechatBean wechat;

    public WechatBean getWechat() {
        return wechat;
    }

    public static class WechatBean {

        private String prepayid;
        private String partnerid;
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPrepayid() {
            return prepayid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
