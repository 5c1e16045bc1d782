package com.lorneria.linkconnect.bean;

/**
 * A picture of the MVP template list.
 */
public class ImageBean {
}
