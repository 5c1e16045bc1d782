package com.lorneria.linkconnect.api;

import com.dorrivex.baselibrary.network.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The home, income, store and join services.
 */
public interface HomeService {

    /** Session check: answers with the user when the stored login still holds. */
    @GET("/userinfo")
    Observable<BaseBean<Object>> isPast(@QueryMap Map<String, Object> params);
}
