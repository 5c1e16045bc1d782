/*
 * Supplies the sample screen's image list. It calls the test service with a fixed URL and applies
 * a NetworkTransformer bound to this presenter; nothing is fetched until a caller subscribes.
 */
package com.lorneria.linkconnect.ui.testMvp;

import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.bean.ImageBean;
import com.dorrivex.baselibrary.base.BasePresenter;
import com.dorrivex.baselibrary.network.NetworkTransformer;

import io.reactivex.Observable;

import java.util.List;

public class TestMvpPresenter extends BasePresenter {


    public Observable<List<ImageBean>> getIndexData() {
        return RetrofitClient.getTestService()
                .getData("https://api.service.example")
                .compose(new NetworkTransformer<>(this));
    }


    public void switchBluetooth() {
    }
}
