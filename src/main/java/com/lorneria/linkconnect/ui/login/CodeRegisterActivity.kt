/*
 * Registers a new account by SMS code for the phone number and inviter id passed in the launching
 * intent. On entry initialize starts a countdown that keeps the send button disabled, colours the
 * sent-to message, and enables the submit button once the code view reports complete input.
 * sendCode requests a new code and restarts the same timer, while onLoginForCode trims the entered
 * code, signs the parameters and registers. On success it forwards the returned account fields to
 * PassSetActivity and closes this screen. mTimer is shared by initialize, sendCode and onDestroy,
 * so initialize must run first.
 */
package com.lorneria.linkconnect.ui.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View

import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.api.RetrofitClient
import com.lorneria.linkconnect.base.ToolbarActivity
import com.lorneria.linkconnect.bean.login.CodeBean
import com.lorneria.linkconnect.bean.login.CodeLoginBean
import com.lorneria.linkconnect.utils.ParamsContentUtils
import com.lorneria.linkconnect.widget.VerifyCodeView
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.customtoast.ToastUtils
import com.dorrivex.baselibrary.network.ApiException
import com.dorrivex.baselibrary.network.NetworkTransformer
import com.dorrivex.baselibrary.network.RxCallback
import kotlinx.android.synthetic.main.activity_code_register.*

/**
 * 验证码注册
 */
class CodeRegisterActivity : ToolbarActivity<IBasePresenter>() {
    // Created in initialize and force-unwrapped in sendCode and onDestroy, so it must be set
    // before either runs.
    private var mTimer: TimeCount? = null
    // Read from the "phone" extra and used both for display and as the mobile request parameter.
    lateinit var mobile: String
    // Read from the "user_id" extra with a default of 0, and sent to the server as the inviter id.
    var user_id: Int=0

    override fun getLayoutId(): Int = R.layout.activity_code_register

    override fun setToolbar(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return builder.setBackButton(R.mipmap.actionbar_dark_back_icon)
    }

    override fun initialize() {
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.white), 0x1)
        StatusBarUtil.setStatusBarLightMode(this)
        mobile = intent.getStringExtra("phone")
        user_id = intent.getIntExtra("user_id",0)
        // Together with the -1 in onTick, the extra second makes the label count down from 59. The
        // send button stays disabled until onFinish re-enables it.
        mTimer = TimeCount(61000, 1000)
        //开始倒计时
        mTimer!!.start()
        tv_send_code.setEnabled(false) //点击后一分钟之内按钮不可在点击
        tv_send_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                sendCode()
            }
        })
        tv_login.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
               onLoginForCode()
            }
        })
        verify_code_view.setInputCompleteListener(object : VerifyCodeView.InputCompleteListener {
            override fun invalidContent() {

            }

            override fun inputComplete() {
                tv_login.setEnabled(true)
            }
        })


        // The span offsets below assume an 11-character number. For example, "已向" (2) plus 11
        // digits plus "发送验证码" (5) gives 18 characters, split 0–2, 2–13 and 13–18.
        val string = "已向" + mobile + "发送验证码"

        //获取SpannableString对象
        val spannableString = SpannableStringBuilder(string)

        val textColorHint: ForegroundColorSpan = ForegroundColorSpan(this.getResources().getColor(R.color.name_text))
        val textColor: ForegroundColorSpan = ForegroundColorSpan(this.getResources().getColor(R.color.main_app))
        val textColorHint2: ForegroundColorSpan = ForegroundColorSpan(this.getResources().getColor(R.color.name_text))

        //属性 颜色

        spannableString.setSpan(textColorHint, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(textColor, 2, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(textColorHint2, 13, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_phone.setText(spannableString)

    }

    /*
        验证码发送
         */
    fun sendCode() { //首先要验证输入的是否为空和格式是否正确
        // Only emptiness and a minimum length of 11 are checked, so a longer value still passes.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showFailLong(this, "手机号码不能为空")
            return
        }
        if (mobile.length < 11) {
            ToastUtils.showFailLong(this, "手机号码有误")
            return
        }
        val params = LinkedHashMap<String, String>()
        //添加参数

        params["mobile"] = mobile
        val path = "/register/sendcode"
        // The signature is built from the path, the parameter list and the HTTP method. The mobile
        // value given to onCodeRegister must match the one signed here.
        var sign = ParamsContentUtils.encryptSign(path, ParamsContentUtils.paramsList(params), "POST")
        Log.e("加密数据", "" + sign)

        val  loginService = RetrofitClient.getLoginService()
        loginService.onCodeRegister("10000", mobile, sign)
                .compose(NetworkTransformer<CodeBean>(this))
                .subscribe(object : RxCallback<CodeBean?>() {
                    override fun onSuccess(data: CodeBean?) {
                        ToastUtils.showDrawableSucesss(getActivity(), "发送成功")
                        // The countdown restarts only on success. On failure the button stays
                        // enabled, so the user can retry at once.
                        mTimer!!.start()
                        tv_send_code.setEnabled(false) //点击后一分钟之内按钮不可在点击
                    }

                    // Both error overrides only defer to RxCallback's default handling.
                    override fun onApiException(e: ApiException) {
                        super.onApiException(e)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from updating views after the activity is gone.
        mTimer!!.cancel() //页面销毁时停止定时器
    }

    // Declared inner so its callbacks can reach the activity's views and resources.
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // Restores the idle label and accent colour, then lets the user request another code.
            tv_send_code.setText("发送验证码")
            tv_send_code.setTextColor(resources.getColor(R.color.main_app))
            tv_send_code.setEnabled(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            // E.g. 60999 / 1000 - 1 = 59. The subtraction offsets the extra second added to the
            // timer length.
            tv_send_code.setText((millisUntilFinished.toInt() / 1000 - 1).toString() + "秒后重新获取")
            tv_send_code.setTextColor(resources.getColor(R.color.white))
        }
    }

    /*
  验证码注册提交
   */
    fun onLoginForCode() {
        // The loop below trims characters at or below a space from both ends. For example, " 1234
        // " ends with start 1 and end 4, giving "1234". If the input is all whitespace, start
        // passes end and the empty result is rejected.
        var code = verify_code_view.getEditContent().toString() //输入的验证码
        var start = 0
        var end = code.length - 1
        //去除首尾空格
        var middle = false
        while (start <= end) {
            if (!middle) {
                if (code[start].toInt() <= ' '.toInt()) {
                    start++
                } else {
                    middle = true
                }
            } else {
                if (code[end].toInt() > ' '.toInt()) {
                    break
                }
                end--
            }
        }
        code = code.subSequence(start, end + 1).toString()
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showFailLong(this, "验证码错误")
            return
        }

        // LinkedHashMap keeps insertion order (code, mobile, inviter_id), which is the order the
        // parameter list is built in for signing.
        val params = LinkedHashMap<String, String>()
        //添加参数

        params["code"] = code
        params["mobile"] = mobile
        params["inviter_id"] = user_id.toString()
        val path = "/register"
        var sign = ParamsContentUtils.encryptSign(path, ParamsContentUtils.paramsList(params), "POST")
        Log.e("加密数据", "" + sign)

        val  loginService = RetrofitClient.getLoginService()
        // The same code, mobile and user_id that were signed are sent; user_id is passed as an Int
        // here but signed as its string form.
        loginService.onRegister("10000", mobile, code, user_id, sign)
                .compose(NetworkTransformer<CodeLoginBean>(this))
                .subscribe(object : RxCallback<CodeLoginBean?>() {
                    override fun onSuccess(data: CodeLoginBean?) {
                        // The account name, token, expiry, user type and finish flag from the
                        // response are passed on as extras for the password-setting screen.
                        var account_name: String? = data!!.getAccount_name()
                        var token:String? = data!!.getAuthorization()
                        var expire:String? = data!!.getExpire()
                        var user_type:String? = data!!.getUser_type()
                        var  finish:Boolean = data!!.isFinish()
                        val intent = Intent(this@CodeRegisterActivity, PassSetActivity::class.java)
                        intent.putExtra("name",account_name)
                        intent.putExtra("token",token)
                        intent.putExtra("expire",expire)
                        intent.putExtra("user_type",user_type)
                        intent.putExtra("finish",finish)
                        startActivity(intent)
                        // Finishing removes this screen, so going back from PassSetActivity does
                        // not return to code entry.
                        finish()
                    }

                    override fun onApiException(e: ApiException) {
                        super.onApiException(e)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }
                })
    }
}
