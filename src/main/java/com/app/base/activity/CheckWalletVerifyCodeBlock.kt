/*
 * Sends a wallet verification code check for an encrypted mobile number inside a NetScope and
 * reports pass or fail through an optional callback. The request is awaited in place, so the
 * callback runs only after the response arrives.
 */
package com.app.base.activity

import com.alibaba.fastjson.JSONObject
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope
import com.app.lib.network.status.StatusCode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import util.android.base.app.encrypt.AppEncrypt

class CheckWalletVerifyCodeBlock(private val verifyCode: String, private val mobile: String, private val call: ((Boolean) -> Unit)?) :
    suspend (NetScope) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override suspend fun invoke(scope: NetScope) {
        // If a patch in changeQuickRedirect claims this call, the body is skipped and the callback
        // never fires.
        if (PatchProxy.proxy(arrayOf<Any?>(scope), this@CheckWalletVerifyCodeBlock, changeQuickRedirect, false, 660, arrayOf(Any::class.java), Any::class.java).isSupported) {
            return
        }
        AppMethodBeat.i(127267)
        val params = scope.newParams()
            .put("scene", 6)
            .put("verifyCode", verifyCode)
            .put("mobile", AppEncrypt.encrypt("ENCRYPT_KEY_PLACEHOLDER", mobile))
            .params
        val statusCode = StatusCode(16070, "checkWalletVerifyCode")
        val request = RequestBuilder.create(statusCode.code, statusCode.name, JSONObject::class.java)
            .config(scope.mDefaultConfig)
            .config(null)
            .body(params)
        // Suspends until the request completes; null when no response body was parsed
        val response = request.awaitNullable()
        // Success needs resultCode exactly 1; a null response, a missing resultCode (read as 0) or
        // any other value reports false.
        if (response != null && 1 == response.getIntValue("resultCode")) {
            call?.invoke(true)
        } else {
            call?.invoke(false)
        }
        AppMethodBeat.o(127267)
        return
    }
}
