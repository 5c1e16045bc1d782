/*
 * Holds five strings, an account id and key-related values, as public fields with matching getters
 * and setters. Because the fields are public, code can read or replace them directly without going
 * through the accessors. Each field starts null until assigned.
 */
package com.lorneria.linkconnect.bean.login;

/**
 * 服务器端数据
 */
public class LoginBean {

    /**
     * user_id : 账号
     * priAppKey : 本地端A的密钥
     * priKeySerId : 对应service端的公钥编号
     * pubKeyAppId : 对应本地端A的公钥编号
     * pubSerKey : 服务器端公钥
     */

    public String user_id;
    /**
     * Key values are kept exactly as given strings; nothing here parses, encodes or checks them.
     */
    public String priAppKey;
    public String priKeySerId;
    public String pubKeyAppId;
    public String pubSerKey;

    public String getPubSerKey() {
        return pubSerKey;
    }

    public void setPubSerKey(String pubSerKey) {
        this.pubSerKey = pubSerKey;
    }

    public String getPriAppKey() {
        return priAppKey;
    }

    public void setPriAppKey(String priAppKey) {
        this.priAppKey = priAppKey;
    }

    public String getPriKeySerId() {
        return priKeySerId;
    }

    public void setPriKeySerId(String priKeySerId) {
        this.priKeySerId = priKeySerId;
    }

    public String getPubKeyAppId() {
        return pubKeyAppId;
    }

    public void setPubKeyAppId(String pubKeyAppId) {
        this.pubKeyAppId = pubKeyAppId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
