/*
 * Fetches a formatted service phone number from the server and hands it to the caller's callback,
 * which may be null. The formatTelId sent depends on AppUtil.isZXApp(). On success, formatTelJson
 * is parsed as a JSON array and formatTelNum is read from its first object. An empty value, an
 * empty array, a first entry that is not an object, or a request error each lead to onFailed.
 */
package com.app.base.utils

import android.text.TextUtils
import com.app.base.core.api.ApiCallback
import com.app.base.core.api.ZTRequest
import com.app.base.model.ServiceTelResponse
import org.json.JSONArray
import org.json.JSONObject

object ServiceTelUtil {
    interface ServiceTelCallback {
        fun onFailed()
        fun onSuccess(serviceTel: String?)
    }

    @JvmStatic
    fun getServiceTel(callback: ServiceTelCallback?) {
        ZTRequest.build("12216", "queryFormatNum", ServiceTelResponse::class.java)
                .addParam("appId", "AppID")
                .addParam("formatTelId", if (AppUtil.isZXApp()) "600079" else "600080")
                .call(object : ApiCallback<ServiceTelResponse>() {
                    override fun onError(code: Int, message: String?) {
                        callback?.onFailed()
                    }

                    override fun onSuccess(t: ServiceTelResponse) {
                        val json = t.formatTelJson
                        if (!TextUtils.isEmpty(json)) {
                            val array = JSONArray(json)
                            if (array.length() > 0 && array.get(0) is JSONObject) {
                                val obj = array.get(0)
                                if (obj is JSONObject) {
                                    val formatTelNum = obj.get("formatTelNum")
                                    // Only a string value is passed on; a number or any other type
                                    // under formatTelNum falls through to onFailed.
                                    if (formatTelNum is String) {
                                        callback?.onSuccess(formatTelNum)
                                        // Returning here keeps a success from also reaching the
                                        // onFailed call below.
                                        return
                                    }
                                }
                            }
                            callback?.onFailed()
                        } else {
                            callback?.onFailed()
                        }
                    }
                })
    }
}
