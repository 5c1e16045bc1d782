/*
 * Retrofit declarations for the signed-in user's profile, rate, balance, withdrawals, identity
 * data and referral lists, each emitting an Observable of BaseBean. Every method sends app-id and
 * authorization headers plus a sign. The sign travels as a query parameter on the GET calls and on
 * the avatar upload, as a form field on the form posts, and as a RequestBody part in uploadImg.
 * Paged lists take page and page_size as ints that go straight into the query string. Changing the
 * phone and withdrawing both pair a sendcode call with a submit call that carries a code field.
 */
package com.lorneria.linkconnect.api;

import com.lorneria.linkconnect.bean.balance.BalanceMoneyBean;
import com.lorneria.linkconnect.bean.balance.DrawMoney;
import com.lorneria.linkconnect.bean.balance.DrawMoneyRecord;
import com.lorneria.linkconnect.bean.balance.DrawmoneySms;
import com.lorneria.linkconnect.bean.ocr.BankInfoBean;
import com.lorneria.linkconnect.bean.ocr.IdInfoBean;
import com.lorneria.linkconnect.bean.shop.ResFileInfo;
import com.lorneria.linkconnect.bean.user.InviteRecordBean;
import com.lorneria.linkconnect.bean.user.MineRate;
import com.lorneria.linkconnect.bean.user.RecommandBean;
import com.lorneria.linkconnect.bean.user.RecommandShopBean;
import com.lorneria.linkconnect.bean.user.ShareInfobean;
import com.lorneria.linkconnect.bean.user.UpdateInfo;
import com.lorneria.linkconnect.bean.user.UpdatePhoneBean;
import com.lorneria.linkconnect.bean.user.UserBean;
import com.lorneria.linkconnect.bean.user.UserInfoBean;
import com.dorrivex.baselibrary.network.BaseBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The same path can serve two calls that differ by HTTP method. GET /mine reads the page data and
 * POST /mine updates fields. GET /mine/withdraw lists withdrawal records while POST /mine/withdraw
 * submits one.
 */
public interface MineService {

    /**
     * 获取我的页面数据
     *
     * @param appId
     * @param authorization
     * @param sign
     * @return
     */
    @GET("/mine")
    Observable<BaseBean<UserBean>> getData(@Header("app-id") String appId,
                                           @Header("authorization") String authorization,
                                           @Query("sign") String sign);


    /**
     * 获取用户信息
     *
     * @param appId
     * @param authorization
     * @param sign
     * @return
     */
    @GET("/mine/info")
    Observable<BaseBean<UserInfoBean>> getUserInfo(@Header("app-id") String appId,
                                                   @Header("authorization") String authorization,
                                                   @Query("sign") String sign);


    /**
     * 团队记录列表
     * @param appId
     * @param authorization
     * @param page
     * @param page_size
     * @param is_join
     * @param sign
     * @return
     */
    @GET("/inviter/agency/list")
    Observable<BaseBean<InviteRecordBean>> getInviteRecord(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("is_join") String is_join,
            @Query("sign") String sign
    );


    /**
     * 获取平台分享信息（app + 微信）
     *
     * @return
     */
    @GET("/share/join")
    Observable<BaseBean<ShareInfobean>> getShareInFO(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Query("sign") String sign
    );

    /**
     * 获取当前的费率信息
     *
     * @param appId
     * @param authorization
     * @param sign
     * @return
     */
    @GET("/mine/rate")
    Observable<BaseBean<MineRate>> getMineRate(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Query("sign") String sign
    );


    /**
     * 更新用户信息
     *
     * @param appId
     * @param authorization
     * @param birthday
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("/mine")
    Observable<BaseBean<UpdateInfo>> updateData(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Field("birthday") String birthday,
            @Field("sign") String sign
    );


    /**
     * This call posts to the same /mine endpoint as updateData but carries only the sex field, so
     * birthday and sex are sent in separate requests, each with its own sign.
     */
    @FormUrlEncoded
    @POST("/mine")
    Observable<BaseBean<UpdateInfo>> updateSexData(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Field("sex") int sex,
            @Field("sign") String sign
    );


    /**
     * (修改手机号)发送验证码
     *
     * @param appId
     * @param authorization
     * @param phone
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("/mine/mobile/sendcode")
    Observable<BaseBean<UpdatePhoneBean>> sendCode(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Field("mobile") String phone,
            @Field("sign") String sign
    );


    /**
     * (修改手机号)修改手机号提交
     *
     * @param appId
     * @param authorization
     * @param phone
     * @param code
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("/mine/mobile")
    Observable<BaseBean<UpdatePhoneBean>> updateMobilePhone(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Field("mobile") String phone,
            @Field("code") String code,
            @Field("sign") String sign
    );


    /**
     * The part annotation has no name, so the MultipartBody.Part passed in must already carry its
     * form-data name and content type. Here the sign goes in the query string, while uploadImg
     * sends it as a part.
     */
    @Multipart
    @POST("/mine/avatar")
    Observable<BaseBean<ResFileInfo>> uploadFile(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Part MultipartBody.Part file,
            @Query("sign") String sign
    );


    /**
     * 获取余额金额
     *
     * @param appId
     * @param authorization
     * @param sign
     * @return
     */
    @GET("/mine/money")
    Observable<BaseBean<BalanceMoneyBean>> getMoney(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Query("sign") String sign
    );


    /**
     * 获取验证码
     *
     * @param appId
     * @param authorization
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("/mine/withdraw/sendcode")
    Observable<BaseBean<DrawmoneySms>> sendDrawMoneySms(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Field("sign") String sign
    );


    /**
     * 提现 -- 提交认证
     *
     * @param appId
     * @param authorization
     * @param money
     * @param sign
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/mine/withdraw")
    Observable<BaseBean<DrawMoney>> drawMoney(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Field("money") String money,
            @Field("sign") String sign,
            @Field("code") String code
    );

    /**
     * 获取身份证 或 名片
     *
     * @param appID         appID
     * @param Authorization token
     * @param image_type    1=身份证正面，2=身份证反面，3=名片
     * @param file          文件
     * @param sign          签名
     * @return
     */
    @Multipart
    @POST("/mine/identity/image")
    Observable<BaseBean<IdInfoBean>> uploadImg(
            @Header("app-id") String appID,
            @Header("authorization") String Authorization,
            @Part("image_type") int image_type,
            @Part MultipartBody.Part file,
            @Part("sign") RequestBody sign
    );


    /**
     * The four identity and bank values go as plain String form fields exactly as given, so the
     * caller must do any trimming or formatting before the call.
     */
    @FormUrlEncoded
    @POST("/mine/identity")
    Observable<BaseBean<BankInfoBean>> updateInfo(
            @Header("app-id") String appID,
            @Header("authorization") String Authorization,
            @Field("id_num") String num,
            @Field("nick_name") String nickname,
            @Field("bank_name") String bank_name,
            @Field("bank_info") String bank_info,
            @Field("sign") String sign
    );


    /**
     * 提现记录
     *
     * @param appId
     * @param authorization
     * @param search_month
     * @param page
     * @param page_size
     * @param sign
     * @return
     */
    @GET("/mine/withdraw")
    Observable<BaseBean<DrawMoneyRecord>> drawmoneyRecord(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Query("month") String search_month,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("sign") String sign
    );


    /**
     * 我的收益 获取推荐的商家列表
     *
     * @param appId
     * @param authorization
     * @param page
     * @param page_size
     * @param sign
     * @return
     */
    @GET("/inviter/user")
    Observable<BaseBean<RecommandBean>> getRecommandShop(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("sign") String sign
    );


    /**
     * 获取一支笔推荐的商家列表
     *
     * @param appId
     * @param authorization
     * @param agency_id
     * @param page
     * @param page_size
     * @param sign
     * @return
     */
    @GET("/inviter/user/store")
    Observable<BaseBean<RecommandShopBean>> getRecommandFriendShop(
            @Header("app-id") String appId,
            @Header("authorization") String authorization,
            @Query("agency_id") int agency_id,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("sign") String sign
    );


}
