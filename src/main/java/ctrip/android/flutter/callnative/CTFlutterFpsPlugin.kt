/*
 * Reports the default display's refresh rate to Dart as an integer under "fps", falling back to 60
 * when the lookup throws.
 */
package ctrip.android.flutter.callnative

import android.app.Activity
import android.content.Context
import android.view.WindowManager

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.FoundationContextHolder

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

class CTFlutterFpsPlugin : CTBaseFlutterPlugin() {

    override fun getPluginName(): String {
        return "Fps"
    }

    @CTFlutterPluginMethod
    fun getRefreshRate(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject?, result: MethodChannel.Result) {
        AppMethodBeat.i(124764)
        val info = JSONObject()
        // Fallback value kept if getting the WindowManager or display throws.
        var fps = 60f
        try {
            val wm = FoundationContextHolder.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            fps = display.refreshRate
        } catch (e: Exception) {
            //ignore
        } finally {
            // Runs in finally, so Dart gets exactly one reply whether or not the lookup failed;
            // toInt truncates, so 59.94 is sent as 59.
            info.put("fps", fps.toInt())
            callbackSuccess(result, info)
            AppMethodBeat.o(124764)
        }
    }
}
