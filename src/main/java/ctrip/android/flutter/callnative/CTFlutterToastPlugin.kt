/*
 * Shows a native toast with the message field of a Flutter Toast request.
 */
package ctrip.android.flutter.callnative

import android.app.Activity
import android.text.TextUtils

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.utils.CommonUtil

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

/**
 * flutter侧调用native侧toast的plugin
 */
class CTFlutterToastPlugin : CTBaseFlutterPlugin() {
    override fun getPluginName(): String {
        return "Toast"
    }

    @CTFlutterPluginMethod
    fun show(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(125230)

        // optString yields an empty string when message is absent, and the isEmpty check then
        // skips the toast. Success is reported either way, so the caller cannot tell whether a
        // toast was shown.
        val message = requestData.optString("message")
        if (!TextUtils.isEmpty(message)) {
            CommonUtil.showToast(message)
        }
        callbackSuccess(result)

        AppMethodBeat.o(125230)
    }
}
