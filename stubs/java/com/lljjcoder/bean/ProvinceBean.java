// Stand-in for citypickerview's ProvinceBean: one entry (name and id) of the city data.
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String id, name;

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
