/*
 * Lets Flutter open a native container for a URL under the plugin name URL. The optional urlParams
 * and exts objects are converted to maps before they are handed to openContainer.
 */
package ctrip.android.flutter.callnative

import android.app.Activity

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.flutter.utils.JSONUtils

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

import u.j.a.g0

/**
 * flutter侧处理native url相关的plugin
 */
class CTFlutterURLPlugin : CTBaseFlutterPlugin() {
    override fun getPluginName(): String {
        return "URL"
    }

    @CTFlutterPluginMethod
    fun openURL(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(125254)

        // Only whether the url key is present decides the branch. Without it the call fails with
        // code 1 and the request itself as error details. On success the reply is the string OK.
        if (requestData.has("url")) {
            val url = requestData.optString("url", "")
            val urlParams = requestData.optJSONObject("urlParams")
            val exts = requestData.optJSONObject("exts")
            g0.s().x().openContainer(activity, url, JSONUtils.toMap(urlParams), 0, JSONUtils.toMap(exts))
            result.success("OK")
        } else {
            result.error("1", "url is empty", requestData)
        }

        AppMethodBeat.o(125254)
    }
}
