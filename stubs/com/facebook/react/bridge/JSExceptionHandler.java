// Stand-in for React Native (CRN fork): bridge JSExceptionHandler.
package com.facebook.react.bridge;

import com.facebook.react.ReactInstanceManager;

public interface JSExceptionHandler {
    void handleException(Exception e);

    void attachReactInstanceManager(ReactInstanceManager reactInstanceManager);

    void detachReactInstanceManager(ReactInstanceManager reactInstanceManager);
}
