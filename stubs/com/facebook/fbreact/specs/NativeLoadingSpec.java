// Stand-in for the React Native module spec NativeLoadingSpec generated from the app's JS interface.
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public abstract class NativeLoadingSpec extends ReactContextBaseJavaModule {
    public NativeLoadingSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public abstract void hide();

    @ReactMethod
    public abstract void hideIconicLoading();

    @ReactMethod
    public abstract void hideIconicLoadingV2();

    @ReactMethod
    public abstract void hideMaskLoading();

    @ReactMethod
    public abstract void show(ReadableMap params);

    @ReactMethod
    public abstract void showIconicLoading();

    @ReactMethod
    public abstract void showIconicLoadingV2(ReadableMap params, Callback cancelCallback);

    @ReactMethod
    public abstract void showMaskLoading(ReadableMap params, Callback cancelCallback);
}
