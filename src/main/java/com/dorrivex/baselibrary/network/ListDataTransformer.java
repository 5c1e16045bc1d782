/*
 * Wraps a list request for a display. The request runs on the io scheduler and is delivered on the
 * main thread. It is cancelled when no network is present. Each emitted list is logged as JSON,
 * and an empty list is replaced by a new empty one after a failure toast. Errors other than
 * RxJava2NullException reach the display's showError, and onRequestFinish runs when the stream
 * ends. The constructor refuses a null display because every step calls into it.
 */
package com.dorrivex.baselibrary.network;

import com.google.gson.Gson;
import com.dorrivex.baselibrary.BaseApplication;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.customtoast.ToastUtils;
import com.dorrivex.baselibrary.utils.L;
import com.dorrivex.baselibrary.utils.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ListDataTransformer<T> implements ObservableTransformer<List<T>, List<T>> {
    private IBaseDisplay mView;
    private boolean showLoading;

    public ListDataTransformer(IBaseDisplay iBaseDisplay) {
        this(iBaseDisplay, true);
    }

    public ListDataTransformer(IBaseDisplay view, boolean showLoading) {
        if (view == null)
            throw new RuntimeException("IBaseDisplay is not NULL");
        mView = view;
        this.showLoading = showLoading;
    }

    @Override
    public ObservableSource<List<T>> apply(Observable<List<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (!NetworkUtil.isConnected(mView.getContext())) {
                        NetworkUtil.showNoNetWorkDialog(mView.getContext());
                        mView.onRequestFinish();
                        disposable.dispose();
                    }
                })
                .doFinally(() -> mView.onRequestFinish())
                .map(filterData())    //过滤全部数据
                .map(checkInnerData())//验证是否有数据
                .doOnError(e -> {

                    if (!(e instanceof RxJava2NullException)) mView.showError(e);
                })
                .compose(mView.bindToLifecycle());
    }

    /**
     * Never hands on an empty result silently: for [] it shows the long toast "无数据" and returns a
     * new ArrayList, while a list of two items passes through unchanged.
     */
    public Function<? super List<T>, List<T>> checkInnerData() {
        return t -> {
            //没数据，提示并返回空列表
            if (t != null && !t.isEmpty()) {
                return t;
            }else {
                ToastUtils.showFailLong(BaseApplication.getInstance().getApplicationContext(), "无数据");
                return new ArrayList<>();
            }

        };
    }

    public Function<? super List<T>, List<T>> filterData() {
        return t -> {
            L.e("基础数据====》", new Gson().toJson(t));
            return t;
        };
    }
    public Function<? super List<T>, List<T>> filterNoData() {
        return t -> {
            L.e("基础数据====》", new Gson().toJson(t));
            return t;
        };
    }



}
