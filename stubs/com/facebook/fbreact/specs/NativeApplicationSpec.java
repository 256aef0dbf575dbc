// Stand-in for the React Native module spec NativeApplicationSpec generated from the app's JS interface.
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public abstract class NativeApplicationSpec extends ReactContextBaseJavaModule {
    public NativeApplicationSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public abstract void getApplicationInfo(Callback callback);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap getApplicationInfoSync();

    public abstract WritableMap getConstantsV2();
}
