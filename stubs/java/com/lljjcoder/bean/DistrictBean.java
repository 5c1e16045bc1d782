// Stand-in for citypickerview's DistrictBean: one entry (name and id) of the city data.
package com.lljjcoder.bean;

public class DistrictBean {
    private final String id, name;

    public DistrictBean(String id, String name) {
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
