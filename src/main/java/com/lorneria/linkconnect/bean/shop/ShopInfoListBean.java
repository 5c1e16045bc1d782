/*
 * Holds a page of merchant or store rows plus total, the overall count kept as a string that may
 * differ from the size of list.
 */
package com.lorneria.linkconnect.bean.shop;

import java.util.List;

/**
 * A page of merchants or stores, with the total.
 */
public class ShopInfoListBean {

    private String total;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** audit_status: "0" waiting, "1" passed, else refused. */
    public static class ListBean {

        private String id;
        private String name;
        private String address;
        private String create_time;
        private String img;
        /**
         * Compared as a string, so "0" and "1" must match exactly; null or any other value, such
         * as "2", falls to refused.
         */
        private String audit_status;
        private String username;
        /**
         * username and mobile are plain strings with no format check here.
         */
        private String mobile;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getImg() {
            return img;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
