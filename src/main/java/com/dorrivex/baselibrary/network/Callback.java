/*
 * Extends the RxJava Observer with lifecycle hooks; RxCallback maps the Observer events onto these
 * methods.
 */
package com.dorrivex.baselibrary.network;

import io.reactivex.Observer;

/**
 * 类似RxJava
 * <p>
 * T 要转换的数据类型
 */
public interface Callback<T> extends Observer<T> {

    void onStart();

    void onSuccess(T t);

    void onError(Throwable throwable);

    void onApiException(ApiException ex);

    void onFinish();
}
