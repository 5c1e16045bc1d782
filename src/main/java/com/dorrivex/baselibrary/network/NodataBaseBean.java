package com.dorrivex.baselibrary.network;

/**
 * An envelope read without checking its status.
 */
public class NodataBaseBean<T> {

    /**
     * Only data is read. Any status or message in the response is ignored.
     */
    private T data;

    public T getData() {
        return data;
    }
}
