/*
 * Shows who owns an invite code and collects the new user's mobile number before asking the server
 * to send a registration code. initialize reads the code extra, then starts a signed GET lookup of
 * the inviter, whose success fills the avatar, name, phone and userId. The next button checks the
 * number, sends a signed POST and, on success, opens CodeRegisterActivity with the code, userId
 * and number. The two requests are not chained, so the code request can complete before the
 * inviter lookup does.
 */
package com.lorneria.linkconnect.ui.login

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.google.gson.Gson
import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.api.LoginService
import com.lorneria.linkconnect.api.RetrofitClient
import com.lorneria.linkconnect.base.ToolbarActivity
import com.lorneria.linkconnect.bean.login.CodeBean
import com.lorneria.linkconnect.bean.login.RecommandBean
import com.lorneria.linkconnect.utils.GlideUtils
import com.lorneria.linkconnect.utils.ParamsContentUtils
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.customtoast.ToastUtils
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.L

import kotlinx.android.synthetic.main.activity_recommend_layout.*

class RecommendActivity :ToolbarActivity<IBasePresenter>() {

    // Set in initialize and read by both requests, so neither getRecommandInfo nor nextInfo may
    // run before that assignment.
    lateinit var code: String
    // Stays 0 until the inviter lookup succeeds, so tapping next before that forwards user_id 0.
    // Its getter keeps off the platform's hidden Context.getUserId(), which it would override.
    @get:JvmName("getInviterUserId")
    var userId:Int=0

    override fun setToolbar(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return builder.setBackButton(R.mipmap.actionbar_dark_back_icon)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_layout
    }
    override fun initialize() {
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.white), 1)
        StatusBarUtil.setStatusBarLightMode(this)
        // This must come before getRecommandInfo below, which puts code into the lookup request.
        code = intent.getStringExtra("code")
        et_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            // Next is enabled on the first non-empty text and nothing here disables it again, so
            // nextInfo's length check is what rejects short input.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().length>0){
                    tv_next.setEnabled(true)
                }
            }
        })

        //获取推荐人信息
        getRecommandInfo()

        tv_next.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                nextInfo()
            }

        })
    }

    /**
     * 获取推荐人信息
     */
    fun getRecommandInfo() {
        // The map holds only invite_code; the signature is built over "/inviter", GET and this
        // value, the same code passed to recommandInfo.
        var paramMap = mutableMapOf<String, String>()
        paramMap["invite_code"] = code
        val paramsList = ParamsContentUtils.paramsList(paramMap)
        val encryptSign = ParamsContentUtils.encryptSign("/inviter", paramsList, "GET")
        Log.e("加密数据", "" + encryptSign)
        val loginService = RetrofitClient.getLoginService<LoginService>()
        loginService.recommandInfo("10000",
            code,
            encryptSign)
            .compose(NetworkTransformer<RecommandBean>(this))
            .subscribe(object : RxCallback<RecommandBean>() {
                override fun onSuccess(data: RecommandBean?) {
                    L.e("首页的数据===》", Gson().toJson(data))
                    // A null body leaves the views and userId as they were.
                    data?.let {
                        setuserInfo(data)
                    }
                }
                // Both overrides only defer to RxCallback's handling, so a failed lookup leaves
                // the inviter views and userId unchanged.
                override fun onError(t: Throwable) {
                    super.onError(t)
                }

                override fun onApiException(e: ApiException) {
                    super.onApiException(e)
                }
            })
    }

    fun setuserInfo(recommandBean: RecommandBean) {
        GlideUtils.setAvatarNoAnimator(this, recommandBean.avatar, headview)
        tv_recommand_name.text=recommandBean.name
        tv_tell.text=recommandBean.mobile

        // This is the only place userId changes; the value is forwarded later by nextInfo.
        userId=recommandBean.id
    }

    /**
     * 下一步
     */
    fun nextInfo() {
        val mobile= et_password.text.toString().trim()
        // Only the trimmed length is checked: "1380013800" (10 characters) is rejected, while any
        // 11 or more characters, digits or not, pass.
        if (mobile.length<11){
            ToastUtils.showText(this,"请输入正确的手机号")
            return
        }

        var paramMap = mutableMapOf<String, String>()
        paramMap["mobile"] = mobile
        val paramsList = ParamsContentUtils.paramsList(paramMap)
        // The signature covers "/register/sendcode", POST and the same trimmed mobile passed to
        // onCodeRegister.
        val encryptSign = ParamsContentUtils.encryptSign("/register/sendcode", paramsList, "POST")
        Log.e("加密数据", "" + encryptSign)
        val loginService = RetrofitClient.getLoginService<LoginService>()
        loginService.onCodeRegister("10000",
            mobile,
            encryptSign)
            .compose(NetworkTransformer<CodeBean>(this))
            .subscribe(object : RxCallback<CodeBean>() {
                override fun onSuccess(data: CodeBean?) {
                    L.e("首页的数据===》", Gson().toJson(data))
                    // This local intent shadows the activity's own intent property inside the
                    // callback.
                    val intent = Intent(this@RecommendActivity,CodeRegisterActivity::class.java)
                    intent.putExtra("code",code)
                    intent.putExtra("user_id",userId)
                    intent.putExtra("phone",mobile)
                    // This screen is not finished, so back from the code screen returns here with
                    // the number still entered.
                    startActivity(intent)
                }
                override fun onError(t: Throwable) {
                    super.onError(t)
                }

                override fun onApiException(e: ApiException) {
                    super.onApiException(e)
                }
            })
    }


}
