/*
 * Exposes native train features to Flutter under the plugin name "TrainBridge". Each annotated
 * method receives the calling activity, engine, request JSON and channel result, and wraps them
 * into one method proxy with MethodProxyBuilder.build. All but one hand that proxy to
 * TrainBridgeMethods, which replies to Flutter through it. The coupon method instead opens the
 * subsidy guide dialog directly.
 */
package com.app.train.main.flutter

import android.app.Activity
import com.app.base.bridge.proxy.MethodProxyBuilder
import com.app.common.notice.ui.SubsidyGuideDialog
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterPluginMethod
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 *
 * @Description flutter侧的插件，用于flutter侧调用native侧的桥接代理
 */
class TrainBridgeFlutterPlugin : CTBaseFlutterPlugin() {

    /**
     * The Flutter side must call with this exact name to reach the annotated methods below.
     */
    override fun getPluginName(): String {
        return "TrainBridge"
    }

    /**
     * Replies with the full station group list read by getTrainStationList.
     */
    @CTFlutterPluginMethod
    public fun getAllTrainStation(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject, result: MethodChannel.Result) {
        TrainBridgeMethods.getTrainStationList(MethodProxyBuilder.build(activity, flutterEngine, requestData, result))
    }

    @CTFlutterPluginMethod
    public fun getCurrentAccount(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject, result: MethodChannel.Result) {
        TrainBridgeMethods.getCurrentAccount(MethodProxyBuilder.build(activity, flutterEngine, requestData, result))
    }

    @CTFlutterPluginMethod
    public fun getStationByName(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject, result: MethodChannel.Result) {
        // The station name is read from the request JSON's "stationName" key inside
        // TrainBridgeMethods.
        TrainBridgeMethods.getStationByName(MethodProxyBuilder.build(activity, flutterEngine, requestData, result))
    }

    @CTFlutterPluginMethod
    public fun openTrainCalendarPage(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject, result: MethodChannel.Result) {
        // The reply arrives only after the user picks a date, so the Flutter call stays pending
        // while the dialog is open.
        TrainBridgeMethods.openCalendarDialog(MethodProxyBuilder.build(activity, flutterEngine, requestData, result))
    }

    @CTFlutterPluginMethod
    public fun showCouponDialogVC(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject, result: MethodChannel.Result) {
        MethodProxyBuilder.build(activity, flutterEngine, requestData, result)//TODO 是否需要回调再讨论
        // Shows the subsidy guide over the calling activity.
        SubsidyGuideDialog.showGuide(activity)
    }
}
