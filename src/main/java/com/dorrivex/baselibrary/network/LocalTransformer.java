/*
 * Applies io/main-thread scheduling and lifecycle binding to any local stream, with no network
 * check and no response parsing. When showLoading is true, which is the default, the display's
 * progress dialog is shown on subscribe and hidden when the stream ends.
 */
package com.dorrivex.baselibrary.network;

import com.dorrivex.baselibrary.base.IBaseDisplay;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LocalTransformer<T> implements ObservableTransformer<T, T> {
    private IBaseDisplay mView;
    private boolean showLoading;

    public LocalTransformer(IBaseDisplay iBaseDisplay) {
        this(iBaseDisplay, true);
    }

    public LocalTransformer(IBaseDisplay view, boolean showLoading) {
        if (view == null)
            throw new RuntimeException("IBaseDisplay is not NULL");
        mView = view;
        this.showLoading = showLoading;
    }


    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (showLoading) mView.showProgressDialog();
                })
                .doFinally(() -> {
                    if (showLoading) mView.hideProgressDialog();
                })
                .compose(mView.bindToLifecycle());
    }
}
