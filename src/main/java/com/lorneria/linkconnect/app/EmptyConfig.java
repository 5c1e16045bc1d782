package com.lorneria.linkconnect.app;

/**
 * 无数据配置
 */

public class EmptyConfig {
    //没有发布的图文
    public static final int NO_PUBLISH_MEDIA = 1;
    //没有点赞的图文
    public static final int NO_LIKE_MEDIA = 2;
    //没有关注好友
    public static final int NO_FOLLOW = 3;
    //没有心情
    public static final int NO_MOOD = 4;
    //没有圈子
    public static final int NO_CIRCLE = 5;
    //没有订单
    public static final int NO_ORDER = 6;
    //没有关注我
    public static final int NO_FOLLOW_ME = 7;
    //没有内容
    public static final int NO_CONTENT = 8;
}
