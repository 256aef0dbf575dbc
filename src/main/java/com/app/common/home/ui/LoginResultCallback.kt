/*
 * Receives the result of the login screen launched when a logged-out user taps obtain in the
 * marketing dialog. On RESULT_OK it asks the search view to obtain data for that same dialog.
 * Otherwise it shows a failure toast and dismisses the dialog, so the dialog is closed on every
 * path that does not succeed.
 */
package com.app.common.home.ui

import android.app.Activity
import android.content.Intent
import com.app.base.dialog.BaseMarketingDialog
import com.app.base.uc.ToastView
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class LoginResultCallback(private val searchView: SmartSearchView, private val dialog: BaseMarketingDialog) : ActivityResultListener {
    override fun onResult(resultCode: Int, intent: Intent?) {
        if (PatchProxy.proxy(arrayOf(resultCode, intent), this, changeQuickRedirect, false, 20579, arrayOf(Integer.TYPE, Intent::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(72112)
        // Any code other than RESULT_OK, including a cancelled login, takes the failure branch.
        if (resultCode == Activity.RESULT_OK) {
            searchView.obtainData(dialog)
        } else {
            ToastView.showToast("领取失败")
            dialog.dismiss()
        }
        AppMethodBeat.o(72112)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
