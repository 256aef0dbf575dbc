/*
 * Turns an HTTP callback into ApiCallback calls. The response bean is cast to ZTBaseResponse. The
 * call succeeds when either resultCode or retCode equals 1, and otherwise reports resultCode and
 * resultMessage as an error. A missing bean or a transport error is reported as -999. With a null
 * apiCallback, every outcome is silently dropped.
 */
package com.zt.base.core.api

import com.zt.base.core.api.res.ZTBaseResponse
import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPResponse
import patch.change.core.ChangeRegistry

class ApiCallHttpCallback(private val apiCallback: ApiCallback?) : CTHTTPCallback {

    override fun onResponse(response: CTHTTPResponse) {
        // Hand the call to a registered replacement when there is one
        if (ChangeRegistry.lookup("", 1) != null) {
            ChangeRegistry.lookup("", 1)!!.dispatch(1, arrayOf<Any>(response), this)
            return
        }
        val responseModel = response.responseBean as ZTBaseResponse?
        when {
            responseModel == null -> apiCallback?.onError(-999, "")
            // Either code alone is enough: resultCode 0 with retCode 1 still counts as success.
            responseModel.resultCode != 1 && responseModel.retCode != 1 -> apiCallback?.onError(responseModel.resultCode, responseModel.resultMessage)
            else -> apiCallback?.onSuccess(responseModel)
        }
    }

    override fun onError(error: CTHTTPError) {
        if (ChangeRegistry.lookup("", 2) != null) {
            ChangeRegistry.lookup("", 2)!!.dispatch(2, arrayOf<Any>(error), this)
            return
        }
        // The CTHTTPError details are not passed on, so a transport failure looks the same as a
        // missing bean.
        apiCallback?.onError(-999, "")
    }
}
