package com.dorrivex.baselibrary.base;

import android.content.Context;

import com.dorrivex.baselibrary.network.ApiException;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * What a screen offers to requests: progress and error display, its context and its lifecycle.
 */
public interface IBaseDisplay {

    void onApiException(ApiException e);

    void showProgressDialog(CharSequence msg);

    void showProgressDialog();

    void hideProgressDialog();

    BaseActivity getBaseActivity();

    Context getContext();

    <T> LifecycleTransformer<T> bindToLifecycle();

    void showError(Throwable e);

    void onRequestFinish();

    void changeDayNightMode(boolean isNightMode);
}
