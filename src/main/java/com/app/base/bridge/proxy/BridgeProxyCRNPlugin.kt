package com.app.base.bridge.proxy

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.app.base.bridge.proxy.base.BaseBridgeProxy
import com.app.base.bridge.proxy.base.CallParams
import com.app.base.bridge.proxy.base.MethodProxy
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.android.reactnative.plugins.CRNPlugin
import ctrip.crn.utils.ReactNativeJson

/**
 * A bridge for React Native pages under its plugin name: every function goes to the bridge's method
 * of that name. The page's callback hears the status map, then the data: an object as a map, a
 * list as a map holding it under "data", a plain value as it is; a failure, its status map.
 */
class BridgeProxyCRNPlugin(private val name: String, private val bridge: BaseBridgeProxy) : CRNPlugin {

    override fun getPluginName(): String = name

    override fun handleFunction(activity: Activity?, functionName: String, params: ReadableMap?, callback: Callback?): Boolean {
        val callParams = CallParams(if (params == null) null else ReactNativeJson.convertMapToJson(params))
        bridge.call(functionName, MethodProxy(activity, callParams, object : MethodProxy.Answer {
            override fun onSuccess(data: Any?) {
                if (data == null) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName))
                    return
                }
                var json = when (data) {
                    is org.json.JSONObject -> ReactNativeJson.convertJsonToMap(data)
                    is org.json.JSONArray -> ReactNativeJson.convertJsonToMap(org.json.JSONObject().put("data", data))
                    else -> JSON.toJSON(data)
                }
                if (json is com.alibaba.fastjson.JSONObject) {
                    json = ReactNativeJson.convertJsonToMap(json)
                } else if (json is com.alibaba.fastjson.JSONArray) {
                    json = ReactNativeJson.convertJsonToMap(com.alibaba.fastjson.JSONObject().apply { put("data", json) })
                }
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), json)
            }

            override fun onFailed(code: Int, message: String?, data: Any?) {
                // status 0 means success to the page, so a failure without a code of its own goes as -1
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(if (code != 0) code else -1, functionName, message))
            }
        }))
        return true
    }
}
