/*
 * Exposes native logging and analytics calls to Dart. Every method except getCurrentPageInfo first
 * checks for one required key. If the key is present, it forwards the remaining fields to a log or
 * UBT utility and replies success. If the key is absent, it fails with "params is empty" plus the
 * request. Nested info objects are converted to maps by JSONUtils, and logError and logPage merge
 * the result of wrapErrorUserInfo into that map. logPage alone defers its work through
 * ThreadUtils.post.
 */
package ctrip.android.flutter.callnative

import android.app.Activity

import com.ctrip.ubt.mobile.UBTMobileAgent
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.flutter.utils.CTFlutterLogUtils
import ctrip.android.flutter.utils.JSONUtils
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogPrivateUtil
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

class CTFlutterLogPlugin : CTBaseFlutterPlugin() {

    override fun getPluginName(): String {
        return "Log"
    }

    @CTFlutterPluginMethod
    fun debugLog(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124905)
        if (requestData.has("info")) {
            // Written at error level under the tag FlutterDebugLog, whatever the content.
            LogUtil.e("FlutterDebugLog", requestData.optString("info", ""))
            callbackSuccess(result, null)
        } else {
            callbackFail(result, "params is empty:$requestData", null)
        }
        AppMethodBeat.o(124905)
    }

    @CTFlutterPluginMethod
    fun debugPrivateTrace(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124941)
        if (requestData.has("traceName")) {
            val traceName = requestData.optString("traceName", "")
            val info = requestData.optJSONObject("info")
            // Each private debug trace carries a fixed option map that sets the gdpr event option
            // key to "1".
            UBTMobileAgent.getInstance().debugTrace(traceName, JSONUtils.toMap(info), HashMap<String, String>().apply {
                put("\$.event.option.gdpr", "1")
            })
            callbackSuccess(result, null)
        } else {
            callbackFail(result, "params is empty:$requestData", null)
        }
        AppMethodBeat.o(124941)
    }

    @CTFlutterPluginMethod
    fun getCurrentPageInfo(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124950)
        // Needs no parameters; the page info from getCurrentPage(true) is handed to Dart as
        // returned.
        callbackSuccess(result, UBTMobileAgent.getInstance().getCurrentPage(true))
        AppMethodBeat.o(124950)
    }

    @CTFlutterPluginMethod
    fun logAction(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124923)
        // Only actionName is required; target and category become empty strings when absent, since
        // optString defaults to "".
        if (requestData.has("actionName")) {
            val info = requestData.optJSONObject("info")
            val action = requestData.optString("actionName")
            val target = requestData.optString("target")
            val category = requestData.optString("category")
            UBTMobileAgent.getInstance().sendEvent(action, target, category, JSONUtils.toMap(info))
            callbackSuccess(result, null)
        } else {
            callbackFail(result, "params is empty:$requestData", null)
        }
        AppMethodBeat.o(124923)
    }

    @CTFlutterPluginMethod
    fun logDevTrace(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124825)
        if (requestData.has("traceName")) {
            UBTLogUtil.logDevTrace(requestData.optString("traceName", ""), JSONUtils.toMap(requestData.optJSONObject("info")))
            callbackSuccess(result, null)
        } else {
            callbackFail(result, "params is empty:$requestData", null)
        }
        AppMethodBeat.o(124825)
    }

    @CTFlutterPluginMethod
    fun logError(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124891)
        if (requestData.has("info")) {
            val info = requestData.optJSONObject("info")
            val errorMsg = requestData.optString("errorMsg")
            val backtrace = requestData.optString("backtrace")
            val errorInfo = JSONUtils.toMap(info)
            val userInfo = UBTLogUtil.wrapErrorUserInfo("", -1)
            // putAll overwrites, so user-info fields replace any keys of the same name that Dart
            // sent in info.
            errorInfo.putAll(userInfo)
            CTFlutterLogUtils.logError(errorMsg, backtrace, errorInfo)
            callbackSuccess(result, null)
        } else {
            callbackFail(result, "params is empty:$requestData", null)
        }
        AppMethodBeat.o(124891)
    }

    @CTFlutterPluginMethod
    fun logExposure(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124844)
        if (requestData.has("exposureName")) {
            // A missing exposureDuration is sent as 1 and a missing exposureData as an empty
            // string; the extra info goes through toStringMap rather than toMap.
            UBTLogPrivateUtil.logExposure(requestData.optString("exposureName", ""), requestData.optInt("exposureDuration", 1), requestData.optString("exposureData", ""), JSONUtils.toStringMap(requestData.optJSONObject("exposureExtInfo")))
            callbackSuccess(result, null)
        } else {
            callbackFail(result, "params is empty:$requestData", null)
        }
        AppMethodBeat.o(124844)
    }

    @CTFlutterPluginMethod
    fun logMetric(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124870)
        if (requestData.has("metricName")) {
            val metricName = requestData.optString("metricName", "")
            // A missing or non-numeric value is logged as 0.0, not rejected.
            val value = requestData.optDouble("value", 0.0)
            val info = requestData.optJSONObject("info")
            UBTLogUtil.logMetric(metricName, value, JSONUtils.toMap(info))

            callbackSuccess(result, null)
        } else {
            callbackFail(result, "params is empty:$requestData", null)
        }
        AppMethodBeat.o(124870)
    }

    @CTFlutterPluginMethod
    fun logPage(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124783)
        if (requestData.has("page")) {
            val page = requestData.optString("page", "")
            val info = requestData.optJSONObject("info")
            // The posted block builds and sends the page view, so the success reply below goes to
            // Dart before the page view is logged; page and info are read beforehand and captured.
            ThreadUtils.post {
                AppMethodBeat.i(124958)
                val pageInfo = JSONUtils.toMap(info)
                val userInfo = UBTLogUtil.wrapErrorUserInfo("", -1)
                // As in logError, user-info fields overwrite matching keys from info.
                pageInfo.putAll(userInfo)
                UBTLogUtil.logPageView(page, pageInfo)
                AppMethodBeat.o(124958)
            }

            callbackSuccess(result, null)
        } else {
            callbackFail(result, "params is empty:$requestData", null)
        }
        AppMethodBeat.o(124783)
    }

    @CTFlutterPluginMethod
    fun logTrace(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124806)
        if (requestData.has("traceName")) {
            val traceName = requestData.optString("traceName", "")
            val info = requestData.optJSONObject("info")
            // refer defaults to an empty string when absent.
            val refer = requestData.optString("refer", "")
            UBTLogUtil.logTraceWithRefer(traceName, JSONUtils.toMap(info), refer)
            callbackSuccess(result, null)
        } else {
            callbackFail(result, "params is empty:$requestData", null)
        }
        AppMethodBeat.o(124806)
    }
}
