/*
 * Exposes four JavaScript interface methods to a web view. Each logs the call string and parses it
 * into a MethodProxy, whose answer calls back the page's callback tag. The matching
 * TrainBridgeMethods call is then posted to mHandler rather than run on the thread the web view
 * calls in on.
 */
package com.app.train.main.h5;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.app.base.bridge.proxy.base.CallParams;
import com.app.base.bridge.proxy.base.MethodProxy;
import com.app.train.main.flutter.TrainBridgeMethods;

import org.json.JSONTokener;

import ctrip.android.view.h5v2.plugin.H5Plugin;
import ctrip.android.view.h5v2.plugin.H5URLCommand;
import ctrip.android.view.h5v2.view.H5WebView;

/**
 * The train bridge for hybrid pages ("Train_a"): the calls of the train's Flutter and React Native
 * bridges, answered through {@link TrainBridgeMethods} on the main thread and handed back to the
 * page's callback as JSON.
 */
public class H5TrainPlugin extends H5Plugin {

    public String TAG() {
        return "Train_a";
    }

    public H5TrainPlugin(H5WebView webView) {
        init(webView);
    }

    @JavascriptInterface
    public void getAllTrainStation(String fakeURL) {
        // The proxy, with its parsed arguments and callback tag, is built before posting, on the
        // calling thread.
        final MethodProxy proxy = proxy(fakeURL);
        mHandler.post(() -> TrainBridgeMethods.getTrainStationList(proxy));
    }

    @JavascriptInterface
    public void getCurrentAccount(String fakeURL) {
        final MethodProxy proxy = proxy(fakeURL);
        mHandler.post(() -> TrainBridgeMethods.getCurrentAccount(proxy));
    }

    @JavascriptInterface
    public void getStationByName(String fakeURL) {
        final MethodProxy proxy = proxy(fakeURL);
        mHandler.post(() -> TrainBridgeMethods.getStationByName(proxy));
    }

    @JavascriptInterface
    public void openTrainCalendarPage(String fakeURL) {
        final MethodProxy proxy = proxy(fakeURL);
        // With no host activity, the page is answered at once with the error "no page", and
        // nothing is posted.
        if (h5Activity == null) {
            callBackToH5(new H5URLCommand(fakeURL).getCallbackTagName(), "no page", null);
            return;
        }
        mHandler.post(() -> TrainBridgeMethods.openCalendarDialog(proxy));
    }

    private MethodProxy proxy(String fakeURL) {
        writeLog(fakeURL);
        H5URLCommand command = new H5URLCommand(fakeURL);
        final String tagName = command.getCallbackTagName();
        // h5Activity is captured when the call arrives, not when the posted work runs.
        return new MethodProxy(h5Activity, new CallParams(command.getArgumentsDict()), new MethodProxy.Answer() {
            @Override
            public void onSuccess(Object data) {
                Object result = null;
                if (data != null) {
                    try {
                        // The result is serialized by fastjson and parsed back with org.json, so
                        // the page gets a JSONObject, a JSONArray or a plain value. For example, a
                        // list of two stations becomes a JSONArray of two objects.
                        result = new JSONTokener(JSON.toJSONString(data)).nextValue();
                    } catch (Exception e) {
                        // If that parsing throws, the result's string form is sent instead.
                        result = String.valueOf(data);
                    }
                }
                // A null result is sent back as null data.
                callBackToH5(tagName, result);
            }

            @Override
            public void onFailed(int code, String message, Object data) {
                // The failure's data is dropped. A null message is replaced by the code as text,
                // so code 404 is sent as "404".
                callBackToH5(tagName, message == null ? String.valueOf(code) : message, null);
            }
        });
    }
}
