package com.app.base.bridge.proxy

import android.app.Activity
import com.app.base.bridge.proxy.base.BaseBridgeProxy
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * A bridge for Flutter pages under its plugin name: every call goes to the bridge's method of that
 * name, answered through the call's result.
 */
class BridgeProxyFlutterPlugin(private val name: String, private val bridge: BaseBridgeProxy) : CTBaseFlutterPlugin() {

    override fun getPluginName(): String = name

    override fun onMethodCall(activity: Activity, engine: FlutterEngine?, methodName: String, requestData: JSONObject,
                              result: MethodChannel.Result): Boolean {
        bridge.call(methodName, MethodProxyBuilder.build(activity, engine, requestData, result))
        return true
    }
}
