/*
 * Holds four int query values, audit_type, is_publish, page and page_size, behind plain accessors;
 * each starts at 0 until its setter is called.
 */
package com.lorneria.linkconnect.bean.shop;

/**
 * Describe：供应商发布
 */
public class ReqSupplierPublish {
    /**
     * 审核状态
     */
    int audit_type;
    /**
     * 是否已发布
     */
    int is_publish;

    /**
     * 起始页数
     */

    int page;

    /**
     * 每页条数
     */
    int page_size;

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getAudit_type() {
        return audit_type;
    }

    public void setAudit_type(int audit_type) {
        this.audit_type = audit_type;
    }

    public int getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(int is_publish) {
        this.is_publish = is_publish;
    }

    /**
     * page is stored as given, with no lower bound, so 0 or a negative number passes through
     * unchanged; page_size is likewise unchecked.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
