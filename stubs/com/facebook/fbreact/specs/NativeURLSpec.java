// Stand-in for the React Native module spec NativeURLSpec generated from the app's JS interface.
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;

public abstract class NativeURLSpec extends ReactContextBaseJavaModule {
    public NativeURLSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void canOpenURL(String url, Callback callback);

    public abstract void openURL(String url, String title);

    public abstract void openURLWithCallback(String url, String title, Callback callback);

    public abstract void openURLWithDefaultBrowser(String url);

    public abstract void openURLWithPreloadKey(String crnUrl, String title, String instanceKey);

    public abstract void openURLWithExtend(String url, ReadableMap params);
}
