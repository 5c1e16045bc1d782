/*
 * Retrofit declarations for the login and registration calls; each returns an RxJava Observable
 * that emits the server reply wrapped in BaseBean. Every call except the old getData sends an
 * app-id header and a sign value along with its own data. The sign goes as a form field on the
 * POST calls and as a query parameter on recommandInfo. Registration is split across three calls:
 * onCodeRegister requests an SMS code, onRegister sends that mobile, code and inviter id, and
 * onPassSet posts the password with its confirmation. The SMS login uses the same
 * request-code-then-submit pair on the /login paths.
 */
package com.lorneria.linkconnect.api;

import com.lorneria.linkconnect.bean.login.CodeBean;
import com.lorneria.linkconnect.bean.login.CodeLoginBean;
import com.lorneria.linkconnect.bean.login.LoginBean;
import com.lorneria.linkconnect.bean.login.NewLoginBean;
import com.lorneria.linkconnect.bean.login.RecommandBean;
import com.dorrivex.baselibrary.network.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation. Paths that start with "/" resolve against the host of the
 * base URL, dropping any path it has, while the absolute URL on getData ignores the base URL
 * entirely.
 */
public interface LoginService {
    /**
     * 旧版 登录
     *
     * @param UserKey
     * @param UserPwd
     * @param App
     */
    @FormUrlEncoded
    @POST("https://api.merchant-hub.example/chain_pay/index.php?ctl=user&act=do_login")
    Observable<BaseBean<LoginBean>> getData(@Field("user_key") String UserKey,
                                            @Field("user_pwd") String UserPwd,
                                            @Field("app") int App
    );

    /**
     * 注册获得验证码
     */
    @FormUrlEncoded
    @POST("/register/sendcode")
    Observable<BaseBean<CodeBean>> onCodeRegister(
            @Header("app-id") String appID,
            @Field("mobile") String phoneNumber,
            @Field("sign") String sign
    );

    /**
     * 验证码 注册
     */
    @FormUrlEncoded
    @POST("/register")
    Observable<BaseBean<CodeLoginBean>> onRegister(
            @Header("app-id") String appID,
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("inviter_id") int id,
            @Field("sign") String sign
    );

    /**
     * 设置密码 注册第二步
     */
    @FormUrlEncoded
    @POST("/password")
    Observable<BaseBean<CodeBean>> onPassSet(
            @Header("app-id") String appID,
            @Field("account_password") String account_password,
            @Field("password_confirm") String password_confirm,
            @Field("sign") String sign
    );


    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("/login/sendcode")
    Observable<BaseBean<CodeBean>> getMsgCode(
            @Header("app-id") String appID,
            @Field("mobile") String phoneNumber,
            @Field("sign") String sign
    );


    /**
     * 验证码 登录
     */
    @FormUrlEncoded
    @POST("/login/smscode")
    Observable<BaseBean<CodeLoginBean>> OnloginForCode(
            @Header("app-id") String appID,
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("sign") String sign
    );


    /**
     * 账号密码 登录
     */
    @FormUrlEncoded
    @POST("/login")
    Observable<BaseBean<NewLoginBean>> getLoginData(
            @Header("app-id") String appID,
            @Field("account_name") String account_name,
            @Field("account_password") String account_password,
            @Field("sign") String sign
    );


    /**
     * 查询推荐人信息
     */
    @GET("/inviter")
    Observable<BaseBean<RecommandBean>> recommandInfo(
            @Header("app-id") String appID,
            @Query("invite_code") String code,
            @Query("sign") String sign
    );

}
