package com.lorneria.linkconnect.bean.shop;

import java.util.List;

/**
 * Income per store for a day or a date range.
 */
public class OrderShopListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int store_id;
        private String name;
        private String money;
        private int count;
        private String preview;

        public int getStore_id() {
            return store_id;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public int getCount() {
            return count;
        }

        public String getPreview() {
            return preview;
        }
    }
}
