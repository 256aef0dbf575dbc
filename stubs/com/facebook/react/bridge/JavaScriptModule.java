// Stand-in for React Native (CRN fork): bridge JavaScriptModule.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
