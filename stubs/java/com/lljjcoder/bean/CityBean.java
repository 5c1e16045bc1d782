// Stand-in for citypickerview's CityBean: one entry (name and id) of the city data.
package com.lljjcoder.bean;

public class CityBean {
    private final String id, name;

    public CityBean(String id, String name) {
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
