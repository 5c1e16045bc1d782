package com.lorneria.linkconnect.bean.shop;

import java.util.List;

/**
 * A province of the city data, with its cities and their areas.
 */
public class LocationAreaBean {

    private List<CityListBean> cityList;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public static class CityListBean {

        /**
         * Null when a city has no areaList, as cityList is when a province has none.
         */
        private List<AreaListBean> areaList;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        /**
         * An empty body: area entries parse, but none of their keys is kept.
         */
        public static class AreaListBean {
        }
    }
}
