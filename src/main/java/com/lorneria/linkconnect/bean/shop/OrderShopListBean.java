/*
 * Holds a page of stores as a read-only list of rows. Each row has the store id, name, income
 * amount, count and preview, all as strings. The list is null unless filled.
 */
package com.lorneria.linkconnect.bean.shop;

import java.util.List;

/**
 * A page of stores with their income.
 */
public class OrderShopListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String store_id;
        private String name;
        private String money;
        private String count;
        private String preview;

        public String getStore_id() {
            return store_id;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getCount() {
            return count;
        }

        public String getPreview() {
            return preview;
        }
    }
}
