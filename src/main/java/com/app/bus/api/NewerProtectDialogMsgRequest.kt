/*
 * Fetches the protect dialog model inside a coroutine. It builds a request from the given JSON
 * body and the scope's default config, suspends on it, then hands the result to the callback and
 * logs it through the helper.
 */
package com.app.bus.api

import com.app.bus.model.BusNewerProtectDialogModel
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope
import com.app.lib.network.status.StatusCode
import org.json.JSONObject

internal class NewerProtectDialogMsgRequest(
    private val params: JSONObject,
    private val callback: BusZTRequestHelper.RequestCallback,
    private val helper: BusZTRequestHelper
) {

    suspend fun fetch(scope: NetScope) {
        val statusCode = StatusCode(20856, "ncpPopWin")
        val obj = RequestBuilder.create(statusCode.code, statusCode.name, BusNewerProtectDialogModel::class.java)
            .configure(scope.mDefaultConfig).configure(null).setBody(params)
        // If await throws, fetch exits before onSuccess or logging run.
        val body = obj.await()
        callback.onSuccess(body)
        helper.logResponse(body.toString())
    }
}
