package com.app.hotel.net

import com.app.base.core.api.ZTRequest
import org.json.JSONObject

/**
 * A hotel service call: ZTHotelRequest.createRequest(code, method, Response::class.java), then
 * addParams/addParam and call.
 */
class ZTHotelRequest<T>(serviceCode: String, serviceName: String, responseClass: Class<T>) : ZTRequest<T>(serviceCode, serviceName, responseClass) {

    /** Adds every top-level entry of params to the body. */
    fun addParams(params: JSONObject): ZTHotelRequest<T> {
        val keys = params.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            addParam(key, params.opt(key))
        }
        return this
    }

    companion object {
        @JvmStatic
        fun <T> createRequest(serviceCode: String, serviceName: String, responseClass: Class<T>): ZTHotelRequest<T> {
            return ZTHotelRequest(serviceCode, serviceName, responseClass)
        }
    }
}
