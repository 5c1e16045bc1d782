/*
 * Holds the invite page data, read through getters: the rule link and code at the top,
 * invite_result with the partner count and income, and notice_list of picture-and-text notices.
 * Any part may be null when absent.
 */
package com.lorneria.linkconnect.bean.user;

import java.util.List;

/**
 * The invite page: rule page, invite code, results and notices.
 */
public class InviteHomeBean {

    private String rule_url;
    private String invite_code;
    private InviteResultBean invite_result;
    private List<NoticeListBean> notice_list;

    public String getRule_url() {
        return rule_url;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public InviteResultBean getInvite_result() {
        return invite_result;
    }

    public List<NoticeListBean> getNotice_list() {
        return notice_list;
    }

    public static class InviteResultBean {

        /**
         * agency_num and income_money are strings, so callers parse them before any arithmetic or
         * comparison.
         */
        private String agency_num;
        private String income_money;

        public String getAgency_num() {
            return agency_num;
        }

        public String getIncome_money() {
            return income_money;
        }
    }

    public static class NoticeListBean {

        private String img;
        private String content;

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }
    }
}
