/*
 * Requests a wallet verification code for an encrypted mobile number inside a NetScope and reports
 * through an optional callback whether the server accepted it. It shares scene 6 and status code
 * 16070 with the check request but sends type 0, version 2.2 and optional token fields.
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

class GetWalletVerifyCodeBlock(
    private val mobile: String, private val rtoken: String?, private val rid: String?, private val call: ((Boolean) -> Unit)?
) : suspend (NetScope) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override suspend fun invoke(scope: NetScope) {
        if (PatchProxy.proxy(arrayOf<Any?>(scope), this@GetWalletVerifyCodeBlock, changeQuickRedirect, false, 666, arrayOf(Any::class.java), Any::class.java).isSupported) {
            return
        }
        AppMethodBeat.i(202403)
        val body = scope.newParams()
            .put("scene", 6).put("type", 0)
            .put("mobile", AppEncrypt.encrypt("ENCRYPT_KEY_PLACEHOLDER", mobile))
            .put("version", "2.2")
        // rtoken and rid are added only when non-null, so a request without them omits the keys
        // rather than sending null.
        rtoken?.also { body.put("rtoken", it) }
        rid?.also { body.put("rid", it) }

        val params = body.params

        val statusCode = StatusCode(16070, "getWalletVerifyCode")
        val request = RequestBuilder.create(statusCode.code, statusCode.name, JSONObject::class.java)
            .config(scope.mDefaultConfig)
            .config(null)
            .body(params)
        // Suspends until the request completes; null when no response body was parsed
        val response = request.awaitNullable()
        // As in the check request, only resultCode 1 counts as success; a null response or any
        // other code reports false.
        if (response != null && 1 == response.getIntValue("resultCode")) {
            call?.invoke(true)
        } else {
            call?.invoke(false)
        }
        AppMethodBeat.o(202403)
        return
    }
}
