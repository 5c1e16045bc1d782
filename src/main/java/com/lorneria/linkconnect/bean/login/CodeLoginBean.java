/*
 * Holds a login result as a finish flag and four strings: authorization, user_type, account_name
 * and expire. Each is read and written through plain accessors that store or return the value
 * unchanged, with no checks. It carries the same fields as NewLoginBean plus user_type. finish
 * starts false and the strings start null.
 */
package com.lorneria.linkconnect.bean.login;

public class CodeLoginBean {


    private boolean finish;
    /**
     * 授权码
     */
    private String authorization;
    /**
     * 用户类型
     */
    private String user_type;
    /**
     * 商户名称
     */
    private String account_name;
    /**
     * 过期时间
     */
    private String expire;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    /**
     * expire is kept as a string, so no date parsing or comparison happens here.
     */
    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}
