/*
 * Wraps one msg string, which is null until setMsg stores a value.
 */
package com.lorneria.linkconnect.bean.login;

/**
 * Describe: 获取验证码后返回的对象
 */

public class CodeBean {

    String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
