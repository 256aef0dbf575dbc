package com.app.base.bridge.proxy

import android.app.Activity
import com.app.base.bridge.proxy.base.CallParams
import com.app.base.bridge.proxy.base.MethodProxy
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * Builds the [MethodProxy] of a Flutter method call: a success answers the channel's result with the
 * data, a failure with an error carrying the code and message.
 */
object MethodProxyBuilder {

    @JvmStatic
    fun build(activity: Activity, flutterEngine: FlutterEngine?, requestData: JSONObject?, result: MethodChannel.Result?): MethodProxy {
        return MethodProxy(activity, CallParams(requestData), object : MethodProxy.Answer {
            override fun onSuccess(data: Any?) {
                result?.success(data)
            }

            override fun onFailed(code: Int, message: String?, data: Any?) {
                result?.error(code.toString(), message, data)
            }
        })
    }
}
