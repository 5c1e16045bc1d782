package com.lorneria.linkconnect.ui.login

import com.lorneria.linkconnect.R
import com.lorneria.linkconnect.base.ToolbarActivity
import com.mirkowu.basetoolbar.BaseToolbar
import com.dorrivex.baselibrary.base.IBasePresenter

/**
 * Shows only the toolbar and layout; initialize() adds no behaviour.
 */
class PassSetActivity : ToolbarActivity<IBasePresenter>() {

    override fun setToolbar(builder: BaseToolbar.Builder): BaseToolbar.Builder? {
        return ( builder.setBackButton(R.mipmap.actionbar_dark_back_icon))

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_password
    }
    override fun initialize() {}

}
