// Stand-in for the React Native module spec NativeCRNHTTPClientSpec generated from the app's JS interface.
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public abstract class NativeCRNHTTPClientSpec extends ReactContextBaseJavaModule {
    public NativeCRNHTTPClientSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public abstract void fetch(String url, ReadableMap request, Promise promise);

    @ReactMethod
    public abstract void cancelFetch(String url, ReadableMap request);

    @ReactMethod
    public abstract void removeCache(ReadableMap request);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract String getCacheResponseString(ReadableMap request);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap getCacheResponse(ReadableMap request);

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap getRequestHeader();

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract boolean isSameRequestOnRoad(ReadableMap request);

    @ReactMethod
    public abstract void sendPBRequest(String url, ReadableMap request, ReadableMap pbRequest, Promise promise);

    @ReactMethod
    public abstract void getPBCacheResponse(ReadableMap request, Promise callback);
}
