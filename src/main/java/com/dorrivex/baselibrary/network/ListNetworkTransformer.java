/*
 * Unwraps a BaseBean response into its data for a display, with the same threading, network check
 * and finish handling as the list variant. filterData lets a bean pass only when its status is "0"
 * or "success" in any letter case; otherwise it throws ApiException. checkInnerData then returns
 * the data, or throws RxJava2NullException when the data is null. doOnError shows every error
 * except that exception, which RxCallback turns into onSuccess(null).
 */
package com.dorrivex.baselibrary.network;

import com.google.gson.Gson;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.utils.L;
import com.dorrivex.baselibrary.utils.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 用来处理所有的请求，包和不包含data的json数据
 */
public class ListNetworkTransformer<T> implements ObservableTransformer<BaseBean<T>, T> {

    private IBaseDisplay mView;
    private boolean showLoading;

    public ListNetworkTransformer(IBaseDisplay iBaseDisplay) {
        this(iBaseDisplay, true);
    }

    public ListNetworkTransformer(IBaseDisplay view, boolean showLoading) {
        if (view == null)
            throw new RuntimeException("IBaseDisplay is not NULL");
        mView = view;
        this.showLoading = showLoading;
    }

    @Override
    public ObservableSource<T> apply(Observable<BaseBean<T>> upstream) {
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
                .map(checkInnerData())//过滤data的数据
                .doOnError(e -> {

                    if (!(e instanceof RxJava2NullException)) mView.showError(e);
                })
                .compose(mView.bindToLifecycle());
    }


    //包含data 的Json数据，过滤data层
    public Function<? super BaseBean<T>, T> checkInnerData() {
        // Throwing instead of returning null is needed because RxJava 2 operators may not emit
        // null.
        return t -> {
            if (t.getData() == null) {
                throw new RxJava2NullException();
            }
            return t.getData();
        };
    }

    //校验返回状态，失败时抛出ApiException
    public Function<? super BaseBean<T>, BaseBean<T>> filterData() {
        return t -> {

            L.e("基础数据====》", new Gson().toJson(t));
            if(t==null){
                BaseBean baseBean = new BaseBean();
                baseBean.setData(t);
                return baseBean;
            }
            // Example: status "SUCCESS" passes after toLowerCase; status "200000004" becomes
            // ApiException(200000004, msg); a non-numeric status such as "fail" makes
            // Integer.valueOf throw NumberFormatException instead.
            if (t.getStatus().equals("0") || t.getStatus().toLowerCase().equals("success"))
                return t;
            throw new ApiException(Integer.valueOf(t.getStatus()), t.getMsg());
        };
    }
    //不校验状态，直接取出data
    public Function<? super NodataBaseBean<T>, T> filterNoData() {
        // Takes a NodataBaseBean and skips the status check; apply does not use it.
        return t -> {

            L.e("基础数据====》", new Gson().toJson(t));

            return t.getData();
        };
    }




}
