/*
 * Maps any failure thrown while requesting a wallet verification code to a false result on the
 * optional callback; nothing is reported when the callback is null.
 */
package com.app.base.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class GetWalletVerifyCodeErrorHandler(private val call: ((Boolean) -> Unit)?) : (Throwable) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(throwable: Throwable) {
        // A patch claiming this call skips the callback.
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this@GetWalletVerifyCodeErrorHandler, changeQuickRedirect, false, 670, arrayOf(Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(209515)
        call?.invoke(false)
        AppMethodBeat.o(209515)
        return
    }
}
