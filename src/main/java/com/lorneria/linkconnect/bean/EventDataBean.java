package com.lorneria.linkconnect.bean;

/**
 * Two counts of the find page (stores and partners), posted from its lists to the page header.
 */
public class EventDataBean {

    /**
     * The counts are text, shown as they come; neither setter checks them.
     */
    private String shopCount;
    private String partnerCount;

    public String getShopCount() {
        return shopCount;
    }

    public void setShopCount(String shopCount) {
        this.shopCount = shopCount;
    }

    public String getPartnerCount() {
        return partnerCount;
    }

    public void setPartnerCount(String partnerCount) {
        this.partnerCount = partnerCount;
    }
}
