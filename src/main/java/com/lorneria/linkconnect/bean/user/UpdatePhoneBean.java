package com.lorneria.linkconnect.bean.user;

/**
 * Result of a mobile number change.
 */
public class UpdatePhoneBean {
}
