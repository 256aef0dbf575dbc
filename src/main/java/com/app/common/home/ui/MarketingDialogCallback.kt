/*
 * Handles the marketing dialog's close and obtain actions for the search view. Close only
 * dismisses the dialog. Obtain needs a logged-in user: when logged out it opens the login screen
 * with a LoginResultCallback tied to the same dialog, and otherwise it calls obtainData at once. A
 * click trace is logged in both cases.
 */
package com.app.common.home.ui

import com.app.base.dialog.BaseMarketingDialog
import com.app.base.helper.BaseActivityHelper
import com.app.base.log.ZTUBTLogUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.login.manager.LoginManager

class MarketingDialogCallback(private val searchView: SmartSearchView) : BaseMarketingDialog.SimpleDialogHandleCallback() {
    override fun onClose(dialog: BaseMarketingDialog) {
        if (PatchProxy.proxy(arrayOf(dialog), this, changeQuickRedirect, false, 20577, arrayOf(BaseMarketingDialog::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(88150)
        dialog.dismiss()
        AppMethodBeat.o(88150)
    }

    override fun onObtain(dialog: BaseMarketingDialog) {
        if (PatchProxy.proxy(arrayOf(dialog), this, changeQuickRedirect, false, 20578, arrayOf(BaseMarketingDialog::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(88155)
        // The trace below is logged on every obtain tap, before any login completes, so it counts
        // taps rather than successful claims.
        if (LoginManager.isLoginOut()) {
            // The dialog stays open here, and LoginResultCallback later either obtains data for it
            // or dismisses it.
            BaseActivityHelper.switchToLoginTyActivity(searchView.context, "", LoginResultCallback(searchView, dialog))
        } else {
            searchView.obtainData(dialog)
        }
        ZTUBTLogUtil.logTrace("smart_home_newGiftpop_click")
        AppMethodBeat.o(88155)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
