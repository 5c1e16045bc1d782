/*
 * Holds a debug flag, an MD5 key string, and string constants for supplier status, username,
 * password and user id whose values equal their own names.
 */
package com.lorneria.linkconnect.app;

/**
 * Description 常量类
 */
public class Constants {
    public static final boolean IS_DEBUG = true;
    public static final String IS_SUPPLIER="IS_SUPPLIER";
    public static final String USERNAME_KEY = "USERNAME_KEY";
    public static final String USERPASSWORD_KEY = "USERPASSWORD_KEY";
    public static final String MD5_KEY = "YOUR_MD5_KEY";   //MD5加密的固定密钥
    public static final String USER_ID = "USER_ID";   //用户id

}
