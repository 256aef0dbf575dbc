/*
 * Handles the result of requesting a wallet verification code for the activity. On success it
 * closes the dialog and lets the current state send the verification code; otherwise it shows the
 * cannot-rebind dialog with a failure message.
 */
package com.app.base.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class VerifyCodeResultHandler(private val activity: CtripBindMobileV2Activity) : (Boolean) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(success: Boolean) {
        // The patch proxy receives the boolean boxed as a byte
        if (PatchProxy.proxy(arrayOf<Any?>(if (success) 1.toByte() else 0.toByte()), this@VerifyCodeResultHandler, changeQuickRedirect, false, 689, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(118068)
        if (success) {
            activity.dissmissDialog()
            activity.mState.sendVerifyCode()
        } else {
            // The message means "failed to get verification code".
            activity.showCantReBindPhoneDialog("获取验证码失败")
        }
        AppMethodBeat.o(118068)
        return
    }
}
