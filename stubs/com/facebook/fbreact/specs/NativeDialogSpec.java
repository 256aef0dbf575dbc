// Stand-in for the React Native module spec NativeDialogSpec generated from the app's JS interface.
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public abstract class NativeDialogSpec extends ReactContextBaseJavaModule {
    public NativeDialogSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public abstract void showDialogWithEdit(ReadableMap dialogConfig, Callback callback);

    @ReactMethod
    public abstract void showDialogWithMutilChoice(ReadableMap dialogConfig, Callback callback);

    @ReactMethod
    public abstract void showDialogWithSingleChoice(ReadableMap dialogConfig, Callback callback);

    @ReactMethod
    public abstract void showDialogWithText(ReadableMap params, Callback callback);
}
