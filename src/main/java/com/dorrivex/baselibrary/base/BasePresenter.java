/*
 * Relays every display call unchanged to the screen set by attachView, so presenters can show
 * progress and errors and bind requests to a lifecycle without knowing the screen's type. These
 * calls must only be made while a view is attached; between detachView and the next attachView,
 * mView is null.
 */
package com.dorrivex.baselibrary.base;

import android.content.Context;

import com.dorrivex.baselibrary.network.ApiException;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Presenter that passes the display calls of its requests on to the attached screen.
 */
public class BasePresenter implements IBasePresenter, IBaseDisplay {

    private IBaseDisplay mView;

    @Override
    public void attachView(IBaseDisplay view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    public IBaseDisplay getView() {
        // Null before attachView and after detachView.
        return mView;
    }

    @Override
    public void onApiException(ApiException e) {
        mView.onApiException(e);
    }

    @Override
    public void showProgressDialog(CharSequence msg) {
        mView.showProgressDialog(msg);
    }

    @Override
    public void showProgressDialog() {
        mView.showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        mView.hideProgressDialog();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return mView.getBaseActivity();
    }

    @Override
    public Context getContext() {
        return mView.getContext();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return mView.bindToLifecycle();
    }

    @Override
    public void showError(Throwable e) {
        mView.showError(e);
    }

    @Override
    public void onRequestFinish() {
        mView.onRequestFinish();
    }

    @Override
    public void changeDayNightMode(boolean isNightMode) {
        mView.changeDayNightMode(isNightMode);
    }
}
