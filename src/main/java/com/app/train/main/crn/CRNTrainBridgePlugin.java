/*
 * Exposes four annotated methods to React Native pages. Each turns the call into a MethodProxy and
 * hands it to the matching TrainBridgeMethods call. proxy converts the page's params to JSON for
 * CallParams and wraps the callback in a MethodProxy.Answer. A result becomes a success map plus a
 * payload; a failure becomes a failed map with its code and message.
 */
package com.app.train.main.crn;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.app.base.bridge.proxy.base.CallParams;
import com.app.base.bridge.proxy.base.MethodProxy;
import com.app.train.main.flutter.TrainBridgeMethods;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;

/**
 * The train bridge for React Native pages ("TrainBridge"): the same calls, under the same names, as
 * the Flutter plugin of the train, answered through {@link TrainBridgeMethods}. A call answers the
 * page's callback with the status map, then the data: an object as a map, a list as a map holding
 * it under "data", a plain value as it is.
 */
public class CRNTrainBridgePlugin implements CRNPlugin {

    @Override
    public String getPluginName() {
        // The name under which pages reach the annotated methods below.
        return "TrainBridge";
    }

    /**
     * Pages call the annotation value, which here differs from the TrainBridgeMethods call it
     * reaches, getTrainStationList.
     */
    @CRNPluginMethod("getAllTrainStation")
    public void getAllTrainStation(Activity activity, String functionName, ReadableMap params, Callback callback) {
        TrainBridgeMethods.getTrainStationList(proxy(activity, functionName, params, callback));
    }

    @CRNPluginMethod("getCurrentAccount")
    public void getCurrentAccount(Activity activity, String functionName, ReadableMap params, Callback callback) {
        TrainBridgeMethods.getCurrentAccount(proxy(activity, functionName, params, callback));
    }

    @CRNPluginMethod("getStationByName")
    public void getStationByName(Activity activity, String functionName, ReadableMap params, Callback callback) {
        TrainBridgeMethods.getStationByName(proxy(activity, functionName, params, callback));
    }

    @CRNPluginMethod("openTrainCalendarPage")
    public void openTrainCalendarPage(Activity activity, String functionName, ReadableMap params, Callback callback) {
        // Pages call openTrainCalendarPage, which reaches openCalendarDialog.
        TrainBridgeMethods.openCalendarDialog(proxy(activity, functionName, params, callback));
    }

    private static MethodProxy proxy(Activity activity, final String functionName, ReadableMap params, final Callback callback) {
        // Null params give CallParams a null JSON object instead of being converted.
        CallParams callParams = new CallParams(params == null ? null : ReactNativeJson.convertMapToJson(params));
        return new MethodProxy(activity, callParams, new MethodProxy.Answer() {
            @Override
            public void onSuccess(Object data) {
                // A null result answers with the success map alone, with no data argument.
                if (data == null) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName));
                    return;
                }
                // fastjson turns beans and maps into a JSONObject and collections into a
                // JSONArray, while strings, numbers and booleans stay as they are.
                Object json = JSON.toJSON(data);
                if (json instanceof com.alibaba.fastjson.JSONObject) {
                    json = ReactNativeJson.convertJsonToMap((com.alibaba.fastjson.JSONObject) json);
                } else if (json instanceof com.alibaba.fastjson.JSONArray) {
                    com.alibaba.fastjson.JSONObject holder = new com.alibaba.fastjson.JSONObject();
                    holder.put("data", json);
                    json = ReactNativeJson.convertJsonToMap(holder);
                }
                // Plain values such as a string or number pass through unchanged as the second
                // callback argument.
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), json);
            }

            @Override
            public void onFailed(int code, String message, Object data) {
                // The failure's data is not forwarded; only its code and message reach the page.
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(code, functionName, message));
            }
        });
    }
}
