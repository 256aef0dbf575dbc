// Stand-in for the React Native module spec NativeLoadingSpec generated from the app's JS interface.
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;

public abstract class NativeLoadingSpec extends ReactContextBaseJavaModule {
    public NativeLoadingSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void hide();

    public abstract void hideIconicLoading();

    public abstract void hideIconicLoadingV2();

    public abstract void hideMaskLoading();

    public abstract void show(ReadableMap params);

    public abstract void showIconicLoading();

    public abstract void showIconicLoadingV2(ReadableMap params, Callback cancelCallback);

    public abstract void showMaskLoading(ReadableMap params, Callback cancelCallback);
}
