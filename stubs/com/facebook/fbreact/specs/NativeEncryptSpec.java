// Stand-in for the React Native module spec NativeEncryptSpec generated from the app's JS interface.
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public abstract class NativeEncryptSpec extends ReactContextBaseJavaModule {
    public NativeEncryptSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public abstract void MD5(String param, Callback callback);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String MD5Sync(String param);

    @ReactMethod
    public abstract void base64(String param, Callback callback);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String base64Sync(String param);

    @ReactMethod
    public abstract void encrypt(String params, String operation, Callback callback);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String encryptSync(String params, String operation);
}
