/*
 * First registration screen: it takes an invite code or a mobile number from a single field and
 * passes it to RecommendActivity as the code extra, checking only that it is not blank. initialize
 * sets up the hint switching on focus, enabling of the next button, the protocol link and the
 * login link, which simply closes this screen.
 */
package com.lorneria.linkconnect.ui.login

import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.base.ToolbarActivity
import com.lorneria.linkconnect.ui.webView.WebViewActivity
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.customtoast.ToastUtils

import kotlinx.android.synthetic.main.activity_layout_register.*

class RegisterActivty : ToolbarActivity<IBasePresenter>() {

    override fun setToolbar(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return builder.setBackgroundColor(Color.WHITE).setBackButton(R.mipmap.actionbar_dark_back_icon)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_layout_register
    }
    override fun initialize() {
        StatusBarUtil.setStatusBarColor(this,ContextCompat.getColor(this,     R.color.white),1)
        StatusBarUtil.setStatusBarLightMode(this)

        // While the field has focus the hint drops the required marker; when focus leaves, the
        // marker returns.
        et_password.setOnFocusChangeListener(object :View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus){
                    input_layout_code.hint =  "邀请码或手机号"
                }else{
                    input_layout_code.hint =  "邀请码/手机号(必填)"
                }
            }
        })



        et_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) { }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

            // Next is enabled on the first typed character and never disabled here, so clearing
            // the field still leaves it clickable and nextCode's empty check handles that case.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length>0){
                    tv_next.setEnabled(true)
                }
            }
        })

        tv_protocol.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The web view is opened with no extras from this screen.
                val intent = Intent(this@RegisterActivty,WebViewActivity::class.java)
                startActivity(intent)
            }
        })



        tv_next.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                nextCode()
            }
        })

        tv_login.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Finishing returns to whichever activity lies beneath this one in the back stack.
                finish()
            }
        })
    }

    /**
     * 下一步
     */
    fun nextCode() {
        // Trimming makes input made only of spaces count as empty.
        val codeOrMobile = et_password.text.toString().trim()
        if (TextUtils.isEmpty(codeOrMobile)){
            ToastUtils.showText(this,"邀请码或手机号不能为空")
            // Moving focus back to the field also fires the focus listener, which switches to the
            // shorter hint.
            et_password.requestFocus()
            return
        }
        val intent = Intent(this,RecommendActivity::class.java)
        // The value is sent under "code" even when it is a mobile number; RecommendActivity then
        // looks it up as invite_code.
        intent.putExtra("code",codeOrMobile)
        // This screen stays on the back stack, so returning keeps the entered value.
        startActivity(intent)
    }

}
