/*
 * Converts between org.json objects and React Native bridge maps, returns results to CRN callbacks
 * and shows a busy-system toast for error codes. The converters return null for null input.
 */
package ctrip.android.pay.common.util

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.crn.utils.ReactNativeJson

import org.json.JSONObject

object CRNPayCommonUtil {
    /**
     * 解析JSONObject类型的返回结果
     */
    fun getResultInfo(resultObj: JSONObject): WritableNativeMap? = try {
        ReactNativeJson.convertJsonToMap(resultObj)
    } catch (ex: Exception) {
        // Any conversion exception becomes null, so the callback then gets null as its second
        // argument instead of failing.
        null
    }

    /**
     * 向CRN发送返回结果，对象为JSONObject
     */
    fun invokeCallback(callback: Callback?, map: WritableNativeMap?, resultObj: JSONObject?) {
        callback?.apply {
            // With a JSON result the callback gets two arguments, the map and the converted
            // result; otherwise it gets only the map.
            if (resultObj != null) {
                invoke(map, getResultInfo(resultObj))
            } else {
                invoke(map)
            }
        }
    }

    /**
     * 将JSONObject转为ReadableMap
     */
    fun parseJsonToMap(json: JSONObject?): WritableNativeMap? {
        if (json == null) {
            return null
        }
        // Unlike getResultInfo, a conversion exception here reaches the caller.
        return ReactNativeJson.convertJsonToMap(json)
    }

    /**
     * 将ReadableMap转为JSONObject
     */
    fun parseMapToJson(map: ReadableMap?): JSONObject? {
        return if (map == null) null else ReactNativeJson.convertMapToJson(map)
    }

    /**
     * 异常提示
     */
    fun showErrorInfo(errorCode: String?) {
        errorCode?.let {
            // Blank codes show nothing; for example "123" shows the message ending in "(P123)".
            if (it.isNotBlank()) CommonUtil.showToast("系统繁忙，请稍后重试(P$it)")
        }
    }

    /**
     * 异常提示
     */
    fun showErrorInfo(errorCode: Int?) {
        // A null Int becomes a null string, so no toast appears.
        showErrorInfo(errorCode?.toString())
    }
}
