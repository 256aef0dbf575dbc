/*
 * Singleton no-argument function object: invoking it delegates to showLoading, which opens a
 * loading dialog on the activity that the app manager reports as current.
 */
package com.app.flight.main.home.component

import com.app.base.AppManager
import com.app.base.utils.BaseBusinessUtil
import com.tencent.matrix.trace.core.AppMethodBeat

object ShowLoadingAction : ()->Unit{
    override fun invoke() {
        AppMethodBeat.i(43893)
        showLoading()
        AppMethodBeat.o(43893)
    }

    fun showLoading() {
        AppMethodBeat.i(43887)
        BaseBusinessUtil.showLoadingDialog(AppManager.getAppManager().currentActivity(), "")
        AppMethodBeat.o(43887)
    }
}
