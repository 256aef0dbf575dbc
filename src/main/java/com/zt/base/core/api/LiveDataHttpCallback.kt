/*
 * Delivers HTTP results into a MutableLiveData as ZTResponse values, using the same rules as
 * ApiCallHttpCallback. A missing bean or a transport failure becomes NET_ERROR. A bean where
 * neither resultCode nor retCode is 1 becomes API_ERROR. Any other bean becomes SUCCESS.
 */
package com.zt.base.core.api

import androidx.lifecycle.MutableLiveData
import com.zt.base.core.api.res.ZTBaseResponse
import com.zt.base.core.api.res.ZTResponse
import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPResponse
import patch.change.core.ChangeRegistry

class LiveDataHttpCallback(private val liveData: MutableLiveData<ZTResponse<Any?>>?) : CTHTTPCallback {

    override fun onResponse(response: CTHTTPResponse) {
        // Hand the call to a registered replacement when there is one
        if (ChangeRegistry.lookup("", 1) != null) {
            ChangeRegistry.lookup("", 1)!!.dispatch(1, arrayOf<Any>(response), this)
            return
        }
        val responseModel = response.responseBean as ZTBaseResponse?
        when {
            responseModel == null -> {
                // A null bean is reported as NET_ERROR, the same result as a transport failure.
                liveData?.value = ZTResponse(ZTResponse.ResultType.NET_ERROR)
            }
            responseModel.resultCode != 1 && responseModel.retCode != 1 -> {
                // An API error carries no data, only resultCode and resultMessage for the
                // observer.
                liveData?.value = ZTResponse(ZTResponse.ResultType.API_ERROR, null, responseModel.resultCode, responseModel.resultMessage)
            }
            else -> {
                // The whole response model is passed as the data. Assigning value calls
                // LiveData.setValue, which must run on the main thread, so this callback has to be
                // invoked there.
                liveData?.value = ZTResponse(ZTResponse.ResultType.SUCCESS, responseModel)
            }
        }
    }

    override fun onError(error: CTHTTPError) {
        if (ChangeRegistry.lookup("", 2) != null) {
            ChangeRegistry.lookup("", 2)!!.dispatch(2, arrayOf<Any>(error), this)
            return
        }
        // The error object is dropped, so observers only see NET_ERROR, with no code or message.
        liveData?.value = ZTResponse(ZTResponse.ResultType.NET_ERROR)
    }

}
