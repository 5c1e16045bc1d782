/*
 * Receives WeChat payment results, turns each pay response into an EventBus message tagged
 * "wechat_pay", then closes. onCreate and onNewIntent both pass their intent to the WeChat SDK,
 * which calls back onResp on this activity as the event handler. The activity also implements
 * IBaseDisplay so that it can serve as the display given to ListNetworkTransformer in cancelPay, a
 * signed balance request whose result is discarded.
 */
package com.lorneria.linkconnect.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.balance.BalanceMoneyBean;
import com.lorneria.linkconnect.utils.ParamsContentUtils;
import com.dorrivex.baselibrary.base.BaseActivity;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.ListNetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.LinkedHashMap;

import org.simple.eventbus.EventBus;

//微信支付
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, IBaseDisplay {

    /**
     * Set in onCreate before any intent is handled; onNewIntent relies on it already being set.
     */
    private IWXAPI api;

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent rather than the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses become events; any other response type just closes the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.e("微信回调", baseResp.errCode + baseResp.errStr);
            // An errCode of 0 means success; every nonzero code, such as a user cancel, posts
            // "fail".
            if (baseResp.errCode == 0) {
                // Subscribers to the "wechat_pay" tag receive the plain string "success" or
                // "fail".
                EventBus.getDefault().post("success", "wechat_pay");
            } else {

                EventBus.getDefault().post("fail", "wechat_pay");
            }
        }
        // finish runs after every response, so the entry screen does not stay open once the
        // callback is handled.
        finish();
    }

    /**
     * 签名后请求余额接口，结果不做处理
     */
    public void cancelPay() {

        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("authorization", SPUtil.getString("authorization"));
        // The signature covers the path, the POST method and a parameter map holding only the
        // stored authorization, and getMoney sends that same authorization alongside it.
        String sign = ParamsContentUtils.encryptSign("/mine/money", ParamsContentUtils.paramsList(linkedHashMap), "POST");
        Log.e("加密数据", sign + "");
        // ListNetworkTransformer is given this activity as its IBaseDisplay.
        RetrofitClient.getMineService().getMoney("10000", SPUtil.getString("authorization"), sign).compose(new ListNetworkTransformer<>(this)).
                subscribe(new RxCallback<BalanceMoneyBean>() {
                    @Override
                    public void onSuccess(BalanceMoneyBean bean) {

                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Left empty, like the other IBaseDisplay methods below, so calls to it have no effect.
     */
    @Override
    public void onApiException(ApiException e) {

    }

    @Override
    public void showProgressDialog(CharSequence msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public BaseActivity getBaseActivity() {
        return null;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return null;
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void changeDayNightMode(boolean isNightMode) {

    }
}
