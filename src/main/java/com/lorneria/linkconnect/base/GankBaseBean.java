/*
 * Generic wrapper pairing an error flag with a typed results payload.
 */
package com.lorneria.linkconnect.base;

public class GankBaseBean<T> {
    public boolean error;
    public T       results;
}
