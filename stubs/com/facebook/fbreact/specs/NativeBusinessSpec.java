// Stand-in for the React Native module spec NativeBusinessSpec generated from the app's JS interface.
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import java.io.UnsupportedEncodingException;
import org.json.JSONException;

public abstract class NativeBusinessSpec extends ReactContextBaseJavaModule {
    public NativeBusinessSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void doBusinessJob(ReadableMap params, Callback callback) throws UnsupportedEncodingException, JSONException;

    public abstract void getCurrentCityMapping(ReadableMap params, Callback callback);

    public abstract void logGoogleRemarking(ReadableMap params);

    public abstract void getWakeUpData(Callback callback);

    public abstract void getCurrentServerTime(Callback callback);

    public abstract void checkUpdate(Callback callback);

    public abstract void setCityMapping(ReadableMap params);

    public abstract void openAlipay(ReadableMap params, Callback callback);

    public abstract void checkPackageFeature(ReadableMap params, Callback callback);

    public abstract void doFeedback(ReadableMap params);

    public abstract void pullMessageBoxUnreadMessage(ReadableMap params);

    public abstract void showAccountBindAlertIfNeed(ReadableMap params, Callback callback);

    public abstract WritableMap getCurrentCityMappingSync(ReadableMap params);

    public abstract void preDownloadPackage(ReadableMap params);

    public abstract String preloadRunCRNApplication(String crnUrl, ReadableMap paramJSONMap);

    public abstract void showRateView(ReadableMap params);

    public abstract void chooseRegion(ReadableMap params, Callback callback);

    public abstract WritableMap getWakeUpDataSync();
}
