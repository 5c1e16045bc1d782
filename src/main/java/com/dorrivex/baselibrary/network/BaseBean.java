/*
 * Generic wrapper of a server answer; status is kept as text, unlike the int status of
 * ApiException, and only data can be replaced after creation.
 */
package com.dorrivex.baselibrary.network;

/**
 * The server's envelope: {"status","msg","data"}.
 */
public class BaseBean<T> {

    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
