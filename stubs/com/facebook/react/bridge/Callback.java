// Stand-in for React Native (CRN fork): bridge Callback.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);

    void invokeBytes(byte[] bytes, Object... args);

    void invokeDirectly(boolean useDirectly, Object... args);

    void invokeEvent(String eventName, WritableNativeMap nativeMap);
}
