/*
 * Holds a page of stores split into two lists: list for the regular rows and star_list for starred
 * ones. Each row carries id, name, picture and an int type. Only ListBean rows have setters, so
 * callers can build or edit them, while StarListBean rows are read-only.
 */
package com.lorneria.linkconnect.bean.shop;

import java.util.List;

/**
 * A page of stores; star_list holds the starred stores.
 */
public class SectionShopBean {

    private List<ListBean> list;
    private List<StarListBean> star_list;

    public List<ListBean> getList() {
        return list;
    }

    public List<StarListBean> getStar_list() {
        return star_list;
    }

    /** A store row; type 0 marks a starred store. */
    public static class ListBean {

        private String id;
        private String name;
        private String img;
        /**
         * type is a primitive int, so a row with no type reads 0, which the class comment treats
         * as starred.
         */
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Same shape as ListBean but a separate class without setters, so the two cannot be used in
     * place of each other.
     */
    public static class StarListBean {

        private String id;
        private String name;
        private String img;
        private int type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getType() {
            return type;
        }
    }
}
