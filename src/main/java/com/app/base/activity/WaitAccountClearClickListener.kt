/*
 * Click handler that logs the user out and opens the URI "/" through URIUtil. It then schedules
 * WaitAccountClearRunnable on the UI thread with a delay of 200, and that runnable switches to the
 * login activity.
 */
package com.app.base.activity

import android.view.View

import com.app.base.helper.CtripLoginHelper
import com.app.base.utils.uri.URIUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * 退出登录并回到首页，稍后跳转登录页
 */
internal class WaitAccountClearClickListener(private val activity: CtripBindMobileV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 706, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(205227)
        CtripLoginHelper.loginout()
        URIUtil.openURI(activity, "/")
        // The switch is posted rather than run inline, so it runs after this click handler has
        // returned.
        ThreadUtils.runOnUiThread(WaitAccountClearRunnable(activity), 200)
        AppMethodBeat.o(205227)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
