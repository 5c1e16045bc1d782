package com.dorrivex.baselibrary.base;

/**
 * A presenter that a screen attaches itself to while it lives.
 */
public interface IBasePresenter {

    /**
     * Called with the screen. BasePresenter drops the reference again in detachView.
     */
    void attachView(IBaseDisplay view);

    void detachView();
}
