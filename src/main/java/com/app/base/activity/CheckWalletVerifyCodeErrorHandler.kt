/*
 * Turns any failure thrown by the wallet code check into a false result on the optional callback,
 * so callers see errors and rejections the same way.
 */
package com.app.base.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class CheckWalletVerifyCodeErrorHandler(private val call: ((Boolean) -> Unit)?) : (Throwable) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(throwable: Throwable) {
        // A patch claiming this call skips the false report.
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this@CheckWalletVerifyCodeErrorHandler, changeQuickRedirect, false, 664, arrayOf(Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(161393)
        call?.invoke(false)
        AppMethodBeat.o(161393)
        return
    }
}
