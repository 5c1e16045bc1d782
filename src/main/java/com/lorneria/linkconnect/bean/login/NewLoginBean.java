/*
 * Holds a finish flag and three strings, expire, authorization and account_name, behind plain
 * accessors. The fields are package-private, so code in the same package can also set them
 * directly. finish starts false and the strings start null.
 */
package com.lorneria.linkconnect.bean.login;

/**
 * Describe：从后台拿取的信息
 */
public class NewLoginBean {


    /**
     * 是否登录
     */
    boolean finish;
    /**
     * 请求过期时间
     */
    String expire;
    /**
     * 授权码
     */
    String authorization;
    /**
     * 登录商户的名字
     */
    String account_name;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    /**
     * expire stays a raw string; no time parsing or comparison is made.
     */
    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}
