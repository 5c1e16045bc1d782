/*
 * Describes the join page as a tree of read-only nested classes: a title and subtitle, a gift
 * package with its item list, advantage texts, the consignee section and the agreement link. Each
 * level is reached through its getter. Any level absent from the data is null, so callers walk the
 * tree with null checks. Prices and counts are strings throughout.
 */
package com.lorneria.linkconnect.bean.shop;

import java.util.List;

/**
 * The join page: the gift package, the advantages, the consignee form and the agreement.
 */
public class AddParterBean {

    private String title;
    private String sub_title;
    private GiftBean gift;
    /**
     * Plain strings rather than objects, so an advantage carries no extra fields.
     */
    private List<String> advantage_list;
    private ConsigneeBean consignee;
    private AgreementBean agreement;

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public GiftBean getGift() {
        return gift;
    }

    public List<String> getAdvantage_list() {
        return advantage_list;
    }

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public AgreementBean getAgreement() {
        return agreement;
    }

    public static class GiftBean {

        private String title;
        /**
         * The package price as a string, separate from the per-item prices in gift_list; nothing
         * here sums the items into it.
         */
        private String price;
        private String notice;
        private List<GiftListBean> gift_list;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getNotice() {
            return notice;
        }

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public static class GiftListBean {

            private String img;
            private String name;
            private String price;
            /**
             * price and num are strings, so callers parse them before computing anything.
             */
            private String num;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }
        }
    }

    public static class ConsigneeBean {

        private String title;
        private String notice;
        private InfoBean info;

        public String getTitle() {
            return title;
        }

        public String getNotice() {
            return notice;
        }

        public InfoBean getInfo() {
            return info;
        }

        /**
         * Holds a single consignee string, nested one level below the section title and notice.
         */
        public static class InfoBean {

            private String consignee;

            public String getConsignee() {
                return consignee;
            }
        }
    }

    public static class AgreementBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
