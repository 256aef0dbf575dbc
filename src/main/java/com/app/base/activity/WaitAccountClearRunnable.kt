/*
 * Deferred step posted by WaitAccountClearClickListener after logout. It asks BaseActivityHelper
 * to switch to the login activity, passing the bind-mobile activity.
 */
package com.app.base.activity

import com.app.base.helper.BaseActivityHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

internal class WaitAccountClearRunnable(private val activity: CtripBindMobileV2Activity) : Runnable {
    override fun run() {
        // A loaded Robust patch replaces run entirely.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 707, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(170418)
        BaseActivityHelper.switchToLoginTyActivity(activity)
        AppMethodBeat.o(170418)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
