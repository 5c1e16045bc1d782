package com.lorneria.linkconnect.api;

import com.lorneria.linkconnect.bean.find.FindDataBean;
import com.lorneria.linkconnect.bean.find.TradeBean;
import com.lorneria.linkconnect.bean.find.UseRateBean;
import com.lorneria.linkconnect.bean.home.Databean;
import com.lorneria.linkconnect.bean.home.HomeDetailBean;
import com.lorneria.linkconnect.bean.home.IncomeListRequest;
import com.lorneria.linkconnect.bean.home.RecevierMoneyBean;
import com.lorneria.linkconnect.bean.home.SummarizeBean;
import com.lorneria.linkconnect.bean.home.UserInfoBean;
import com.lorneria.linkconnect.bean.login.CodeBean;
import com.lorneria.linkconnect.bean.order.OrderStatusbean;
import com.lorneria.linkconnect.bean.shop.AddParterBean;
import com.lorneria.linkconnect.bean.shop.InstantAddParter;
import com.lorneria.linkconnect.bean.shop.OrderDetailBean;
import com.lorneria.linkconnect.bean.shop.OrderShopListBean;
import com.lorneria.linkconnect.bean.shop.PayOrderBean;
import com.lorneria.linkconnect.bean.shop.PayOrderDetailbean;
import com.lorneria.linkconnect.bean.shop.SectionShopBean;
import com.lorneria.linkconnect.bean.shop.ShopDetailBean;
import com.lorneria.linkconnect.bean.shop.ShopInfoListBean;
import com.lorneria.linkconnect.bean.user.InviteHomeBean;
import com.dorrivex.baselibrary.network.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The home, income, store and join services.
 */
public interface HomeService {

    /** Session check: answers with the user when the stored login still holds. */
    @GET("/userinfo")
    Observable<BaseBean<Object>> isPast(@QueryMap Map<String, Object> params);

    /** 首页汇总 */
    @GET("/userinfo")
    Observable<BaseBean<SummarizeBean>> getHomeData(@Header("app-id") String appId,
                                                    @Header("authorization") String authorization,
                                                    @Query("sign") String sign);

    /** 用户信息 (旧版接口) */
    @GET("/wap/index.php?ctl=user&act=info")
    Observable<BaseBean<UserInfoBean>> getUserInfoData(@QueryMap Map<String, Object> params);

    /** 某日收益 */
    @GET("/today/income")
    Observable<BaseBean<HomeDetailBean>> getHomeDetail(@Header("app-id") String appId,
                                                       @Header("authorization") String authorization,
                                                       @Query("date") String date,
                                                       @Query("sign") String sign);

    /** 时间段收益 */
    @GET("/today/income")
    Observable<BaseBean<HomeDetailBean>> getHomeDetailForRange(@Header("app-id") String appId,
                                                                @Header("authorization") String authorization,
                                                                @Query("start_date") String start_date,
                                                                @Query("end_date") String end_date,
                                                                @Query("sign") String sign);

    /** 收益记录 */
    @POST("/income/record")
    Observable<BaseBean<RecevierMoneyBean>> getDetaillistData(@Header("app-id") String appId,
                                                              @Header("authorization") String authorization,
                                                              @Body IncomeListRequest request);

    /** 收益详情 */
    @FormUrlEncoded
    @POST("/income/details")
    Observable<BaseBean<OrderDetailBean>> getIncomeDetail(@Header("app-id") String appId,
                                                          @Header("authorization") String authorization,
                                                          @Field("orderId") String orderId,
                                                          @Field("sign") String sign);

    /** 门店收益列表 */
    @GET("/income/store")
    Observable<BaseBean<OrderShopListBean>> getIncomeShoplist(@Header("app-id") String appId,
                                                              @Header("authorization") String authorization,
                                                              @Query("income") int income,
                                                              @Query("date") String date,
                                                              @Query("pay_way") String pay_way,
                                                              @Query("page") int page,
                                                              @Query("page_size") int page_size,
                                                              @Query("sign") String sign);

    /** 门店收益列表 (时间段) */
    @GET("/income/store")
    Observable<BaseBean<OrderShopListBean>> getIncomeShoplist(@Header("app-id") String appId,
                                                              @Header("authorization") String authorization,
                                                              @Query("income") int income,
                                                              @Query("date") String date,
                                                              @Query("pay_way") String pay_way,
                                                              @Query("page") int page,
                                                              @Query("page_size") int page_size,
                                                              @Query("start_date") String start_date,
                                                              @Query("end_date") String end_date,
                                                              @Query("sign") String sign);

    /** 发现 */
    @GET("/find")
    Observable<BaseBean<FindDataBean>> getFindData(@Header("app-id") String appId,
                                                   @Header("authorization") String authorization,
                                                   @Query("sign") String sign);

    /** 交易额排行 */
    @GET("/find/trade")
    Observable<BaseBean<TradeBean>> getTradeDataList();

    /** 使用率排行 */
    @GET("/find/usage")
    Observable<BaseBean<UseRateBean>> getUseRateList();

    /** 门店列表 */
    @GET("/v1/store")
    Observable<BaseBean<SectionShopBean>> getNewShopList(@Header("app-id") String appId,
                                                         @Header("authorization") String authorization,
                                                         @Query("page") int page,
                                                         @Query("page_size") int page_size,
                                                         @Query("sign") String sign);

    /** 门店搜索 */
    @GET("/v1/store")
    Observable<BaseBean<SectionShopBean>> getSearchList(@Header("app-id") String appId,
                                                        @Header("authorization") String authorization,
                                                        @Query("keyword") String keyword,
                                                        @Query("sign") String sign);

    /** 商户的门店列表 */
    @GET("/store")
    Observable<BaseBean<ShopInfoListBean>> getShopList(@Header("app-id") String appId,
                                                       @Header("authorization") String authorization,
                                                       @Query("page") int page,
                                                       @Query("page_size") int page_size,
                                                       @Query("supplier_id") int supplier_id,
                                                       @Query("sign") String sign);

    /** 门店详情 */
    @GET("/store/detail")
    Observable<BaseBean<ShopDetailBean>> getDetailData(@Header("app-id") String appId,
                                                       @Header("authorization") String authorization,
                                                       @Query("id") String id,
                                                       @Query("sign") String sign);

    /** 收藏门店 */
    @FormUrlEncoded
    @POST("/store/star")
    Observable<BaseBean<CodeBean>> onCollect(@Header("app-id") String appId,
                                             @Header("authorization") String authorization,
                                             @Field("id") String id,
                                             @Field("sign") String sign);

    /** 取消收藏 */
    @FormUrlEncoded
    @POST("/store/cancelstar")
    Observable<BaseBean<CodeBean>> cancelCollect(@Header("app-id") String appId,
                                                 @Header("authorization") String authorization,
                                                 @Field("id") String id,
                                                 @Field("sign") String sign);

    /** 邀请首页 */
    @GET("/inviter/home")
    Observable<BaseBean<InviteHomeBean>> getInviteHomeData(@Header("app-id") String appId,
                                                           @Header("authorization") String authorization,
                                                           @Query("sign") String sign);

    /** 加盟首页 */
    @GET("/join/home")
    Observable<BaseBean<AddParterBean>> getparterInfo(@Header("app-id") String appId,
                                                      @Header("authorization") String authorization,
                                                      @Query("sign") String sign);

    /** 提交加盟订单 (收货信息) */
    @FormUrlEncoded
    @POST("/join/agency")
    Observable<BaseBean<InstantAddParter>> getParter(@Header("app-id") String appId,
                                                     @Header("authorization") String authorization,
                                                     @Field("consignee") String consignee,
                                                     @Field("consignee_mobile") String consignee_mobile,
                                                     @Field("consignee_acode") int consignee_acode,
                                                     @Field("consignee_address") String consignee_address,
                                                     @Field("sign") String sign);

    /** 加盟订单详情 */
    @GET("/join/order/detail")
    Observable<BaseBean<PayOrderDetailbean>> getPayOrderDetail(@Header("app-id") String appId,
                                                               @Header("authorization") String authorization,
                                                               @Query("sign") String sign);

    /** 支付加盟订单 */
    @FormUrlEncoded
    @POST("/join/pay")
    Observable<BaseBean<PayOrderBean>> getPayOrder(@Header("app-id") String appId,
                                                   @Header("authorization") String authorization,
                                                   @Field("pay_way") String pay_way,
                                                   @Field("sign") String sign);

    /** 取消加盟订单 */
    @FormUrlEncoded
    @POST("/join/pay/cancel")
    Observable<BaseBean<Databean>> cancel_order(@Header("app-id") String appId,
                                                @Header("authorization") String authorization,
                                                @Field("order_id") String order_id,
                                                @Field("sign") String sign);

    /** 加盟订单支付状态 */
    @FormUrlEncoded
    @POST("/join/paystatus")
    Observable<BaseBean<OrderStatusbean>> pay_status(@Header("app-id") String appId,
                                                     @Header("authorization") String authorization,
                                                     @Field("order_num") String order_num,
                                                     @Field("sign") String sign);
}
