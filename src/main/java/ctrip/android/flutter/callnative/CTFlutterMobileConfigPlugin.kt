/*
 * Returns the mobile config for a requested category as JSON. The reply is an empty object when no
 * model exists for that category or the model yields no JSON. A request without a category fails,
 * with the request echoed back.
 */
package ctrip.android.flutter.callnative

import android.app.Activity

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.service.mobileconfig.CtripMobileConfigManager

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

class CTFlutterMobileConfigPlugin : CTBaseFlutterPlugin() {

    override fun getPluginName(): String {
        return "MobileConfig"
    }

    /**
     * 获取配置
     */
    @CTFlutterPluginMethod
    fun getMobileConfig(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(125019)
        if (requestData.has("category")) {
            //基本上都存在， 不会失败
            val category = requestData.getString("category")
            val mobileConfig = CtripMobileConfigManager.getMobileConfigModelByCategory(category)
            // Both null cases collapse to an empty object, so Dart cannot tell a missing category
            // from an empty config.
            val responseData = if (mobileConfig != null) {
                mobileConfig.configJSON() ?: JSONObject()
            } else {
                JSONObject()
            }
            callbackSuccess(result, responseData)
        } else {
            // Unlike the log plugin, the failure passes the request itself as the third argument.
            callbackFail(result, "no category found:$requestData", requestData)
        }
        AppMethodBeat.o(125019)
    }
}
