// Stand-in for React Native (CRN fork): bridge Promise.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void resolve(byte[] bytes, WritableMap map);

    void resolveDirectly(boolean useDirectly, Object value);

    void reject(String code, String message, Throwable throwable);

    void reject(String code, String message, Throwable throwable, WritableMap userInfo);

    void reject(Throwable throwable);
}
