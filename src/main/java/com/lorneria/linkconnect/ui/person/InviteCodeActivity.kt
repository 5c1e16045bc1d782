/*
 * Shows an invite screen: it reads the name, avatar, invite code and invite URL from the launching
 * intent, fills the name and code labels, loads the avatar and renders the URL as a QR code. The
 * toolbar and status bar share the person_code color.
 */
package com.lorneria.linkconnect.ui.person

import android.widget.ImageView
import android.widget.TextView
import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.base.ToolbarActivity
import com.lorneria.linkconnect.utils.GlideUtils
import com.lorneria.linkconnect.utils.QRCodeUtil
import com.lorneria.linkconnect.utils.SystemUtils
import com.mirkowu.basetoolbar.BaseToolbar
import com.mirkowu.statusbarutil.StatusBarUtil
import com.dorrivex.baselibrary.base.IBasePresenter
import de.hdodenhof.circleimageview.CircleImageView

class InviteCodeActivity : ToolbarActivity<IBasePresenter>() {
    /**
     * Assigned only in initialize from intent extras, so reading any of these four fields before
     * then throws.
     */
    lateinit var code: String
    lateinit var url: String
    lateinit var name: String
    lateinit var avatar:String
    override fun setToolbar(builder: BaseToolbar.Builder): BaseToolbar.Builder? {

        // The white title sits on the person_code background, the same color that initialize
        // applies to the status bar.
        return builder.setBackButton(R.mipmap.back).setBackgroundColor(resources.getColor(R.color.person_code)).setTitle("我的邀请码").setTitleTextColor(resources.getColor(R.color.white))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_code
    }

    override fun initialize() {
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.person_code), 1)
        //设置状态栏字体颜色
        StatusBarUtil.setStatusBarLightMode(this)

        name=intent.getStringExtra("name")
        url=intent.getStringExtra("codeurl")
        code=intent.getStringExtra("code")
        avatar=intent.getStringExtra("avatar")
        findViewById<TextView>(R.id.tv_name).setText(name);
        findViewById<TextView>(R.id.tv_invite_code).setText("邀请码： "+code);
        GlideUtils.setAvatarNoAnimator(this@InviteCodeActivity,avatar, findViewById<CircleImageView>(R.id.headview));
        // The QR code holds the invite URL, not the code shown in the label, and its size is 500
        // passed through SystemUtils.dp2px.
        val bitmap =
            QRCodeUtil.createQRCodeBitmap(url, SystemUtils.dp2px(this, 500))
        findViewById<ImageView>(R.id.iv_code).setImageBitmap(bitmap)


    }
}
