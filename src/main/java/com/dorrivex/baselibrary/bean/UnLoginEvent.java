package com.dorrivex.baselibrary.bean;

/**
 * 用户未登录--没登录却要请求需要登录的接口,不获取登录状态,需重新登录
 */

public class UnLoginEvent {

}
