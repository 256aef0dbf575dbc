/*
 * Resend action bound to an activity: invoking it asks the activity's current mState to send a
 * verification code again, so what sending does depends on whichever state is active at that
 * moment.
 */
package com.app.base.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class ResendVerifyCodeAction(private val activity: CtripBindMobileV2Activity) : () -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this@ResendVerifyCodeAction, changeQuickRedirect, false, 693, emptyArray(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(212563)
        activity.mState.sendVerifyCode()
        AppMethodBeat.o(212563)
        return
    }
}
