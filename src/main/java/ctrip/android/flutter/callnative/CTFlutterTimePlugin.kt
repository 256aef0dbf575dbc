/*
 * Answers Flutter's TripTime requests with the current time from CtripTime's calendar, sent as
 * epoch milliseconds under the key time.
 */
package ctrip.android.flutter.callnative

import android.app.Activity

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.util.CtripTime

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

/**
 * flutter侧获取native侧时间的plugin
 */
class CTFlutterTimePlugin : CTBaseFlutterPlugin() {
    override fun getPluginName(): String {
        return "TripTime"
    }

    /**
     * 获取当前时间
     */
    @CTFlutterPluginMethod
    fun getCurrentServerTime(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(125213)

        // timeInMillis gives milliseconds since the epoch, so a calendar one second past the epoch
        // replies with {"time": 1000}.
        val currentCalendar = CtripTime.getCurrentCalendar()
        val data = JSONObject()
        data.put("time", currentCalendar.timeInMillis)
        callbackSuccess(result, data)

        AppMethodBeat.o(125213)
    }
}
