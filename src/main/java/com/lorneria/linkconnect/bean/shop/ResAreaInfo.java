package com.lorneria.linkconnect.bean.shop;

/**
 * An entry of an area, category or bank list.
 */
public class ResAreaInfo {

    /**
     * id is a string, the same type ReqArea and ReqMcc take as the parent id.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
