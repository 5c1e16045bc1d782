/*
 * Base Observer for requests. It maps onSubscribe to onStart, each item to onSuccess, and both
 * terminal events to onFinish, so onFinish runs once per stream. Errors are narrowed to
 * ApiException and handled by status code with a failure toast. For most codes this also calls a
 * static PersoninfoCallBack shared by all instances. Subclasses supply onSuccess.
 */
package com.dorrivex.baselibrary.network;

import com.blankj.utilcode.util.LogUtils;
import com.dorrivex.baselibrary.BaseApplication;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.bean.UnLoginEvent;
import com.dorrivex.baselibrary.customtoast.ToastUtils;

import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

public abstract class RxCallback<T> implements Callback<T> {

    private IBaseDisplay mView;
    /**
     * Static, so one registration through setPersonCallBack serves every RxCallback; it must be
     * set before a response with any handled code other than 100000001 arrives.
     */
    public static PersoninfoCallBack mCallBack;

    public static void setPersonCallBack(PersoninfoCallBack callBack) {
        mCallBack = callBack;
    }


    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onStart() {

    }

    /**
     * onFinish runs once, after the last item (onComplete) or after an error.
     */
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Empty data arrives as this exception and is passed on as a successful null result.
        if (e instanceof RxJava2NullException) {

            onSuccess(null);
        } else {
            // Any other throwable, such as a network or parse error, is replaced by
            // ApiException("未知错误"), so its own message does not reach onApiException.
            if (e instanceof ApiException)
                onApiException((ApiException) e);
            else onApiException(new ApiException("未知错误"));

        }
        onFinish();
    }

    @Override
    public void onApiException(ApiException ex) {
        LogUtils.e("出错的信息", ex.getMessage());
        // Codes are compared in turn, and an unlisted code only gets the log line above. Example:
        // 200000017 shows the toast "请完善收货地址" and calls onRecevierShop.
        if (ex.getStatus() == 100000001) {

            ToastUtils.showDrawableFail(BaseApplication.getInstance().getApplicationContext(), "请求失败");

        }else if (ex.getStatus() == 200000003) {

            ToastUtils.showDrawableFail(BaseApplication.getInstance().getApplicationContext(), "登录状态失效");
            mCallBack.onNeedChange();

        } else if (ex.getStatus() == 200000004) {  //需先登录

            ToastUtils.showDrawableFail(BaseApplication.getInstance().getApplicationContext(), "请先登录");
            mCallBack.onNeedChange();

        } else if (ex.getStatus() == 200000011) {

            ToastUtils.showDrawableFail(BaseApplication.getInstance().getApplicationContext(), ex.getMessage());
            mCallBack.onNeedChange();

        } else if (ex.getStatus() == 200000012) {  //审核未通过

            ToastUtils.showDrawableFail(BaseApplication.getInstance().getApplicationContext(), ex.getMessage());
            mCallBack.onNoPass();

        } else if (ex.getStatus() == 200000017) {  //需完善收货地址

            ToastUtils.showDrawableFail(BaseApplication.getInstance().getApplicationContext(), "请完善收货地址");
            mCallBack.onRecevierShop();

        } else if (ex.getStatus() == 200000018) {  //需提交订单

            ToastUtils.showDrawableFail(BaseApplication.getInstance().getApplicationContext(), "未提交订单");
            mCallBack.onPassOrder();

        } else if (ex.getStatus() == 200000019) {  //需支付订单

            ToastUtils.showDrawableFail(BaseApplication.getInstance().getApplicationContext(), "未支付订单");
            mCallBack.onPayOrder();

        }


        // Checked by message, not by status, and apart from the chain above, so any ApiException
        // whose message is "请先登录" also posts UnLoginEvent under the tag "UnLoginEvent".
        if("请先登录".equals(ex.getMessage())){
            EventBus.getDefault().post(new UnLoginEvent(),"UnLoginEvent");
        }


    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onFinish() {

    }


/**
 * 登录、审核及订单状态的回调
 * */
    public interface PersoninfoCallBack {
        void onNeedChange();
        void onNoPass();
        void onRecevierShop();
        void onPassOrder();
        void onPayOrder();
    }
}
