package ctrip.android.flutter.callnative;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

/**
 * Base of the native plugins Flutter pages call through the bridge channel, under the plugin's
 * name. Answers go back through the call's result.
 */
public abstract class CTBaseFlutterPlugin {
    private CTFlutterBridgeChannel tripFlutterBridgeChannel;

    public abstract String getPluginName();

    /**
     * The channel the plugin is registered on; null before registration.
     */
    public CTFlutterBridgeChannel getTripFlutterBridgeChannel() {
        return tripFlutterBridgeChannel;
    }

    void setTripFlutterBridgeChannel(CTFlutterBridgeChannel channel) {
        tripFlutterBridgeChannel = channel;
    }

    /**
     * Handles a call of a method the plugin has no {@link CTFlutterPluginMethod} method for;
     * whether it did. None by default.
     */
    protected boolean onMethodCall(Activity activity, FlutterEngine engine, String methodName, JSONObject requestData,
                                   MethodChannel.Result result) {
        return false;
    }

    protected void callbackSuccess(MethodChannel.Result result) {
        callbackSuccess(result, null);
    }

    protected void callbackSuccess(MethodChannel.Result result, Object data) {
        result.success(data == null ? null : data.toString());
    }

    /**
     * Answers a failure with the message; the detail (an exception or the request) goes as text.
     */
    protected void callbackFail(MethodChannel.Result result, String message, Object detail) {
        result.error(getPluginName(), message, detail == null ? null : detail.toString());
    }
}
