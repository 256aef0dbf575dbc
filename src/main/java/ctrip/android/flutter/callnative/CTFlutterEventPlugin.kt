/*
 * Bridges the native event center and Dart. addEventListener registers a callback under a
 * containerId and eventName, and that callback forwards each fired event to Dart through
 * tripFlutterBridgeChannel with the request's ids attached. removeEventListener drops a
 * container's registration, and sendEvent posts an event from Dart into the center. Each method
 * replies success once its event-center call returns.
 */
package ctrip.android.flutter.callnative

import android.app.Activity

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.eventbus.CtripEventCenter

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

class CTFlutterEventPlugin : CTBaseFlutterPlugin() {

    @CTFlutterPluginMethod
    fun addEventListener(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124696)
        val eventType = requestData.optString("eventName")
        val sequenceId = requestData.optString("sequenceId", "")
        val containerId = requestData.optString("containerId", "")
        // The closure captures this request's sequenceId and containerId, so every event delivered
        // to this listener echoes back the ids it was registered with; a missing containerId
        // registers under the empty string.
        CtripEventCenter.getInstance().register(containerId, eventType) { eventName, eventInfo ->
            AppMethodBeat.i(124746)
            // If tripFlutterBridgeChannel is null when the event fires, the event is dropped
            // without notice.
            tripFlutterBridgeChannel?.let {
                // A null eventInfo becomes an empty object so the two ids can still be attached; a
                // non-null one has them written into it.
                val evt = eventInfo ?: JSONObject()
                evt.put("sequenceId", sequenceId)
                evt.put("containerId", containerId)
                it.sendEventToDart(eventName, evt)
            }
            AppMethodBeat.o(124746)
        }
        callbackSuccess(result, null)
        AppMethodBeat.o(124696)
    }

    @CTFlutterPluginMethod
    fun removeEventListener(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124714)
        val eventType = requestData.optString("eventName")
        val containerId = requestData.optString("containerId", "")
        // Only a non-blank containerId triggers unregister, so a request without one still replies
        // success but removes nothing.
        if (!containerId.isBlank()) {
            CtripEventCenter.getInstance().unregister(containerId, eventType)
        }
        callbackSuccess(result, null)
        AppMethodBeat.o(124714)
    }

    @CTFlutterPluginMethod
    fun sendEvent(activity: Activity?, flutterEngineWrapper: FlutterEngine?, requestData: JSONObject, result: MethodChannel.Result) {
        AppMethodBeat.i(124731)
        val eventName = requestData.optString("eventName")
        // optJSONObject yields null when eventInfo is missing or is not an object, and that null
        // is passed on.
        val eventInfo = requestData.optJSONObject("eventInfo")
        CtripEventCenter.getInstance().sendMessage(eventName,eventInfo)
        callbackSuccess(result, null)
        AppMethodBeat.o(124731)
    }

    override fun getPluginName(): String {
        return "Event"
    }
}
