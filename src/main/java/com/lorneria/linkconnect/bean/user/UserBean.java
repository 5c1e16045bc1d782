package com.lorneria.linkconnect.bean.user;

/**
 * The mine page: the user, the invite code and the bound accounts.
 */
public class UserBean {

    /**
     * Each part is null when the response omits it.
     */
    private InfoBean info;
    private InviteCodeBean invite_code;
    private BindListBean bind_list;

    public InfoBean getInfo() {
        return info;
    }

    public InviteCodeBean getInvite_code() {
        return invite_code;
    }

    public BindListBean getBind_list() {
        return bind_list;
    }

    public static class InfoBean {

        private String name;
        /**
         * money is a string as sent; parse it before arithmetic.
         */
        private String money;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /** The invite code and the link its QR code holds. */
    public static class InviteCodeBean {

        private String code;
        private String url;

        public String getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class BindListBean {

        /**
         * Null when bind_list has no wechat entry.
         */
        private WechatBean wechat;

        public WechatBean getWechat() {
            return wechat;
        }

        /** Whether WeChat is bound, and the link that binds it. */
        public static class WechatBean {

            /**
             * A missing bind reads as false, that is, not bound.
             */
            private boolean bind;
            private String url;

            public boolean isBind() {
                return bind;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
