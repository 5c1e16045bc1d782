package com.lorneria.linkconnect.bean.order;

/**
 * A place of the area lists.
 */
public class LocationBean {
}
