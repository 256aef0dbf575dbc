// Stand-in for the React Native module spec NativeAlertDialogSpec generated from the app's JS interface.
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public abstract class NativeAlertDialogSpec extends ReactContextBaseJavaModule {
    public NativeAlertDialogSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public abstract void showSwitchCityDialogIfNeeded(ReadableMap params, Callback callback);

    @ReactMethod
    public abstract void checkLocationPermission(ReadableMap params,Callback callback);

    @ReactMethod
    public abstract void checkLocationPermissionTimeRestrict(ReadableMap params,Callback callback);

    @ReactMethod
    public abstract void checkLocationAccuracy(ReadableMap params,Callback callback);

    @ReactMethod
    public abstract void checkLocationPermissionIsAccuracy(ReadableMap aData, Callback aCallBack);
}
