/*
 * Lets Dart read, remove and set cookies held by CookieManager. getAllSOTPCookies flattens every
 * Extention into one JSON object keyed by Key. getCookieValue and removeCookie act on a single
 * key. The two setters copy a JSON array of domains or service codes into a String list before
 * passing it on. Each method runs inside try/catch, so a missing field or a CookieManager
 * exception becomes a callbackFail carrying the exception rather than propagating to the channel.
 */
package ctrip.android.flutter.callnative

import android.app.Activity

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.business.comm.CookieManager
import ctrip.business.model.header.Extention

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONArray
import org.json.JSONObject

class CTFlutterSOTPCookiePlugin : CTBaseFlutterPlugin() {

    override fun getPluginName(): String {
        return "SOTPCookie"
    }

    /**
     * 获取所有SOTPCookies
     */
    @CTFlutterPluginMethod
    fun getAllSOTPCookies(
        activity: Activity?,
        flutterEngineWrapper: FlutterEngine?,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        AppMethodBeat.i(125057)
        try {
            // allCookies may be null; a null or empty list produces an empty object rather than a
            // failure.
            val list: MutableList<Extention>? = CookieManager.getInstance().allCookies
            val responseData = JSONObject()
            if (list != null && list.size > 0) {
                for (extention in list) {
                    // Entries sharing a Key overwrite one another, so the last one in list order
                    // wins.
                    responseData.put(extention.Key, extention.Value)
                }
            }
            callbackSuccess(result, responseData)
        } catch (e: Exception) {
            callbackFail(result, "error when parse cookie extension", e)
        }
        AppMethodBeat.o(125057)
    }

    /**
     * 获取单个Cookie
     */
    @CTFlutterPluginMethod
    fun getCookieValue(
        activity: Activity?,
        flutterEngineWrapper: FlutterEngine?,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        AppMethodBeat.i(125129)
        try {
            // getString throws when key is absent; the catch turns that into a failure whose
            // message includes the exception text.
            val key = requestData.getString("key")
            val cookie = CookieManager.getInstance().getCookieValue(key)
            // The cookie value is returned to Dart exactly as CookieManager gives it.
            callbackSuccess(result, cookie)
        } catch (e: Exception) {
            callbackFail(result, "error when getCookieValue:${e.message}", e)
        }
        AppMethodBeat.o(125129)
    }

    /**
     * 移除Cookie
     */
    @CTFlutterPluginMethod
    fun removeCookie(
        activity: Activity?,
        flutterEngineWrapper: FlutterEngine?,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        AppMethodBeat.i(125144)
        try {
            val key = requestData.getString("key")
            CookieManager.getInstance().removeCookie(key)
            // Uses the overload without data, so Dart receives success with no payload.
            callbackSuccess(result)
        } catch (e: Exception) {
            callbackFail(result, "error when removeCookie:${e.message}", e)
        }
        AppMethodBeat.o(125144)
    }

    /**
     * 设置SOTPCookies
     */
    @CTFlutterPluginMethod
    fun setSOTPCookieForDomainList(
        activity: Activity?,
        flutterEngineWrapper: FlutterEngine?,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        AppMethodBeat.i(125114)
        try {
            val key = requestData.getString("key")
            val value = requestData.getString("value")
            // key, value and domainList are all required; a missing field, or a domainList that is
            // not an array, throws into the catch before any cookie is set.
            val domainJsonArray: JSONArray = requestData.getJSONArray("domainList")
            //转换为ArrayList
            val domainList: MutableList<String> = ArrayList()
            val length: Int = domainJsonArray.length()
            // Copies element by element, keeping the array's order and any duplicates.
            for (i in 0 until length) {
                val item: String = domainJsonArray.getString(i)
                domainList.add(item)
            }
            CookieManager.getInstance().setCookieForDomainList(key, value, domainList)
            callbackSuccess(result)
        } catch (e: Exception) {
            callbackFail(result, "error when setSOTPCookieForDomain:${e.message}", e)
        }
        AppMethodBeat.o(125114)
    }

    /**
     * 设置SOTPCookies
     */
    @CTFlutterPluginMethod
    fun setSOTPCookieForServiceCodeList(
        activity: Activity?,
        flutterEngineWrapper: FlutterEngine?,
        requestData: JSONObject,
        result: MethodChannel.Result
    ) {
        AppMethodBeat.i(125086)
        try {
            val key = requestData.getString("key")
            val value = requestData.getString("value")
            // Same contract as the domain variant: all three fields must be present, and
            // serviceCodeList must be an array.
            val serviceCodeListArray = requestData.getJSONArray("serviceCodeList")
            val serviceCodeList: MutableList<String> = ArrayList()
            val length: Int = serviceCodeListArray.length()
            for (i in 0 until length) {
                val item: String = serviceCodeListArray.getString(i)
                serviceCodeList.add(item)
            }
            // Reached only after every element has been copied, so a bad element leaves the cookie
            // unset.
            CookieManager.getInstance().setCookieForServiceCodeList(key, value, serviceCodeList)
            callbackSuccess(result)
        } catch (e: Exception) {
            callbackFail(result, "error when setSOTPCookieForServiceCodeList:${e.message}", e)
        }
        AppMethodBeat.o(125086)
    }
}
