/*
 * Holds a package-private list of LocationBean entries, with no accessors.
 */
package com.lorneria.linkconnect.bean;

import com.lorneria.linkconnect.bean.order.LocationBean;

import java.util.List;

public class BaseUrlBean {

    List<LocationBean> list;

}
