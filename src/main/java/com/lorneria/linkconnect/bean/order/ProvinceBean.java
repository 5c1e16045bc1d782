/*
 * Package-private name and id strings with no accessors, so only same-package code reaches them.
 */
package com.lorneria.linkconnect.bean.order;

/**
 * Describe：省级实体
 */
public class ProvinceBean {

     String name;
     String id;

}
