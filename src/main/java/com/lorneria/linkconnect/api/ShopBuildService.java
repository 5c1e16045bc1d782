/*
 * Retrofit declarations for the merchant onboarding and listing calls. The older calls post a
 * request bean as the body to absolute URLs that replace the base URL, and send no app-id header
 * or sign. The newer calls are GETs carrying app-id and authorization headers, paging ints and a
 * sign query. getShopInfo emits a ReqDoPublish, the same type that saveShopInfo and updateShopInfo
 * post, so a fetched record can be edited and sent back. The bank code, MCC and area lookups
 * return a plain List of ResAreaInfo without the BaseBean wrapper, so their reply is parsed
 * directly as a list.
 */
package com.lorneria.linkconnect.api;

import com.lorneria.linkconnect.bean.shop.ReqArea;
import com.lorneria.linkconnect.bean.shop.ReqBankCode;
import com.lorneria.linkconnect.bean.shop.ReqDoPublish;
import com.lorneria.linkconnect.bean.shop.ReqMcc;
import com.lorneria.linkconnect.bean.shop.ReqPublishEdit;
import com.lorneria.linkconnect.bean.shop.ReqSSM;
import com.lorneria.linkconnect.bean.shop.ReqSupplierPublish;
import com.lorneria.linkconnect.bean.shop.ResAreaInfo;
import com.lorneria.linkconnect.bean.shop.ResFileInfo;
import com.lorneria.linkconnect.bean.shop.ShopInfo;
import com.lorneria.linkconnect.bean.shop.ShopInfoListBean;
import com.dorrivex.baselibrary.network.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * getShopList and the GET calls use paths starting with "/", which resolve against the base URL's
 * host. The save and update replies are an untyped Map, so callers read their fields by key name.
 */
public interface ShopBuildService {

    /**
     * 审核列表
     *
     * @param no_check
     * @return
     */
    @POST("/wap/hiz.php?act=supplier_publish_new")
    Observable<BaseBean<List<ShopInfo>>> getShopList(@Body ReqSupplierPublish no_check);

    /**
     * 商户资料详情
     *
     * @param supplier_id
     * @return
     */
    @POST("https://api.merchant-hub.example/wap/hiz.php?act=publish_edit")
    Observable<BaseBean<ReqDoPublish>> getShopInfo(@Body ReqPublishEdit supplier_id);

    /**
     * 信息保存
     *
     * @param bean
     * @return
     */
    @POST("https://api.merchant-hub.example/hiz.php?ctl=supplier&act=do_publish")
    Observable<BaseBean<Map>> saveShopInfo(@Body ReqDoPublish bean);

    /**
     * 信息更新
     *
     * @param bean
     * @return
     */
    @POST("https://api.merchant-hub.example/hiz.php?ctl=supplier&act=do_update_publish")
    Observable<BaseBean<Map>> updateShopInfo(@Body ReqDoPublish bean);

    /**
     * 发送验证码
     *
     * @param bean
     * @return
     */
    @POST("https://api.merchant-hub.example/wap/index.php?ctl=ajax&act=send_sms_code")
    Observable<BaseBean<Map>> getSSM(@Body ReqSSM bean);

    /**
     * 开户银行
     *
     * @param bean
     * @return
     */
    @POST("https://api.merchant-hub.example/biz.php?ctl=common&act=getBankCode")
    Observable<List<ResAreaInfo>> getBankCode(@Body ReqBankCode bean);

    /**
     * 开户类型
     *
     * @param bean
     * @return
     */
    @POST("https://api.merchant-hub.example/biz.php?ctl=common&act=getMcc")
    Observable<List<ResAreaInfo>> getMcc(@Body ReqMcc bean);

    /**
     * 地区
     *
     * @param bean
     * @return
     */
    @POST("https://api.merchant-hub.example/biz.php?ctl=common&act=getArea")
    Observable<List<ResAreaInfo>> getArea(@Body ReqArea bean);

    /**
     * 上传图片
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("https://api.merchant-hub.example/biz.php?ctl=file&act=merchant_register_upload")
    Observable<BaseBean<ResFileInfo>> uploadFile(@Part MultipartBody.Part file);

    /**
     * 筛选列表
     *
     * @param appId
     * @param authorization
     * @param page
     * @param page_size
     * @param audit_type
     * @param sign
     * @return
     */
    @GET("/mine/supplier")
    Observable<BaseBean<ShopInfoListBean>> getShopListData(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("audit_type") int audit_type,
            @Query("sign") String sign);

    /**
     * 首页 - 获取 推荐的商户列表
     *
     * @param appId
     * @param authorization
     * @param page
     * @param page_size
     * @param sign
     * @return
     */
    @GET("/home/supplier")
    Observable<BaseBean<ShopInfoListBean>> getServerShopListData(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("sign") String sign);

    /**
     * 首页 - 获取商户分类的 商户列表
     *
     * @param appId
     * @param authorization
     * @param page
     * @param page_size
     * @param silent_type
     * @param sign
     * @return
     */
    @GET("/home/store")
    Observable<BaseBean<ShopInfoListBean>> getServerShoptypeListData(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("silent_type") int silent_type,
            @Query("sign") String sign);

}
