// Stand-in for the React Native module spec NativeBusinessSpec generated from the app's JS interface.
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import java.io.UnsupportedEncodingException;
import org.json.JSONException;

public abstract class NativeBusinessSpec extends ReactContextBaseJavaModule {
    public NativeBusinessSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public abstract void doBusinessJob(ReadableMap params, Callback callback) throws UnsupportedEncodingException, JSONException;

    @ReactMethod
    public abstract void getCurrentCityMapping(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void logGoogleRemarking(ReadableMap params);

    @ReactMethod
    public abstract void getWakeUpData(Callback callback);

    @ReactMethod
    public abstract void getCurrentServerTime(Callback callback);

    @ReactMethod
    public abstract void checkUpdate(Callback callback);

    @ReactMethod
    public abstract void setCityMapping(ReadableMap params);

    @ReactMethod
    public abstract void openAlipay(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void checkPackageFeature(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void doFeedback(ReadableMap params);

    @ReactMethod
    public abstract void pullMessageBoxUnreadMessage(ReadableMap params);

    @ReactMethod
    public abstract void showAccountBindAlertIfNeed(ReadableMap params, Callback callback);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap getCurrentCityMappingSync(ReadableMap params);

    @ReactMethod
    public abstract void preDownloadPackage(ReadableMap params);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String preloadRunCRNApplication(String crnUrl, ReadableMap paramJSONMap);

    @ReactMethod
    public abstract void showRateView(ReadableMap params);

    @ReactMethod
    public abstract void chooseRegion(ReadableMap params, Callback callback);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap getWakeUpDataSync();
}
