/*
 * Two public strings, name and id, with no accessors; both start null.
 */
package com.lorneria.linkconnect.bean.order;

/**
 * Describe：市级实体
 */
public class CityBean {

   public String name;
   public String id;
}
