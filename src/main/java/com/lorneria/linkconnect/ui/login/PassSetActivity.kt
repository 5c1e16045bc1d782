/*
 * Completes registration by checking that the two password entries match, sending them in a signed
 * POST, and, once the server accepts them, saving the session values carried in the launching
 * intent before opening the home screen. initialize wires the next button to onPassSet, which runs
 * validation, signing and the request in that order. Preferences are written only inside the
 * success callback, so a rejected or failed request writes nothing to them.
 */
package com.lorneria.linkconnect.ui.login

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.api.RetrofitClient
import com.lorneria.linkconnect.base.ToolbarActivity
import com.lorneria.linkconnect.bean.login.CodeBean
import com.lorneria.linkconnect.ui.main.HomeActivity
import com.lorneria.linkconnect.utils.ParamsContentUtils
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.customtoast.ToastUtils
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import com.dorrivex.baselibrary.utils.SPUtil

import kotlinx.android.synthetic.main.activity_register_password.*

/**
 * 设置密码 注册第二步: the extras come from CodeRegisterActivity (name, token, expire, user_type, finish)
 * and are stored as the session once the password is set.
 */
class PassSetActivity : ToolbarActivity<IBasePresenter>() {

    override fun setToolbar(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return ( builder.setBackButton(R.mipmap.actionbar_dark_back_icon))

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_password
    }
    override fun initialize() {
        // A white status bar with light mode keeps the status icons readable against the white
        // toolbar area.
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.white), 1)
        StatusBarUtil.setStatusBarLightMode(this)
        tv_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onPassSet()
            }
        })
    }

    fun onPassSet() {
        // Both fields are trimmed, so surrounding spaces are dropped before comparing and sending;
        // "  abc " and "abc" count as the same password.
        val password = et_password.text.toString().trim()
        val confirm = et_password_confirm.text.toString().trim()
        // Only the first field is checked for emptiness, because an empty confirm with a non-empty
        // password already fails the mismatch check below.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showText(this, "密码不能为空")
            return
        }
        if (password != confirm) {
            ToastUtils.showText(this, "两次输入的密码不一致")
            return
        }
        // LinkedHashMap keeps insertion order, so the list built for the signature sees
        // account_password before password_confirm.
        val params = LinkedHashMap<String, String>()
        params["account_password"] = password
        params["password_confirm"] = confirm
        // The signature covers the "/password" path, the POST method and the same two trimmed
        // strings that onPassSet sends.
        val sign = ParamsContentUtils.encryptSign("/password", ParamsContentUtils.paramsList(params), "POST")
        Log.e("加密数据", "" + sign)
        RetrofitClient.getLoginService().onPassSet("10000", password, confirm, sign)
                .compose(NetworkTransformer<CodeBean>(this))
                .subscribe(object : RxCallback<CodeBean?>() {
                    override fun onSuccess(data: CodeBean?) {
                        ToastUtils.showDrawableSucesss(getActivity(), "注册成功")
                        // Extras are read only when the request succeeds; getStringExtra returns
                        // null for a missing extra, and that null is what SPUtil.put receives.
                        SPUtil.put("account_name", intent.getStringExtra("name"))
                        SPUtil.put("authorization", intent.getStringExtra("token"))
                        SPUtil.put("user_type", intent.getStringExtra("user_type"))
                        SPUtil.put("expire", intent.getStringExtra("expire"))
                        // A missing finish extra is stored as false.
                        SPUtil.put("finish", intent.getBooleanExtra("finish", false))
                        startActivity(Intent(this@PassSetActivity, HomeActivity::class.java))
                        // Closing this screen keeps back navigation from Home from returning to
                        // the password form.
                        finish()
                    }
                })
    }

}
