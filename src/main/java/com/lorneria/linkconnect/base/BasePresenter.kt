/*
 * A presenter that meets IBasePresenter with empty attach and detach methods and keeps no view.
 */
package com.lorneria.linkconnect.base

import com.dorrivex.baselibrary.base.IBaseDisplay
import com.dorrivex.baselibrary.base.IBasePresenter

class BasePresenter : IBasePresenter {
    override fun detachView() {

    }

    override fun attachView(view: IBaseDisplay?) {
    }
}
