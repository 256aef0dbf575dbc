/*
 * Callback run once the slider check passes. It forwards the mobile number, token and rid to the
 * activity's sendMobileNumRequest, together with a new ResendVerifyCodeAction built on the same
 * activity.
 */
package com.app.base.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 滑块校验通过后发送验证码请求
 */
internal class InitViewByStateSendCodeAction(private val activity: CtripBindMobileV2Activity) : (String, String, String) -> Unit {
    override fun invoke(mobile: String, token: String, rid: String) {
        // If Robust has a patch loaded for this method, PatchProxy runs it and the original body
        // is skipped; AppMethodBeat.i and o must share the same id.
        if (PatchProxy.proxy(arrayOf(mobile, token, rid), this, changeQuickRedirect, false, 691, arrayOf(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(196167)
        activity.sendMobileNumRequest(mobile, token, rid, ResendVerifyCodeAction(activity))
        AppMethodBeat.o(196167)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
