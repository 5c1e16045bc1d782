/*
 * Sample Retrofit calls for image lists. Two of them fill the {pageSize} and {page} path segments,
 * and the third posts to a URL the caller supplies.
 */
package com.lorneria.linkconnect.api;

import com.lorneria.linkconnect.base.GankBaseBean;
import com.lorneria.linkconnect.bean.ImageBean;
import com.dorrivex.baselibrary.network.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface TestService {

    /**
     * The path puts pageSize before page, the reverse of the parameter order. getImages(1, 10)
     * requests api/data/福利/10/1, relative to the base URL's path.
     */
    @GET("api/data/福利/{pageSize}/{page}")
    Observable<GankBaseBean<List<ImageBean>>> getImages(@Path("page") int page,
                                                        @Path("pageSize") int pageSize);


    @POST
    Observable<BaseBean<List<ImageBean>>> getData(@Url String id);


    @POST("api/data/福利/{pageSize}/{page}")
    Observable<BaseBean<List<ImageBean>>> getData(@Path("page") int page,
                                                   @Path("pageSize") int pageSize);
}
