// Stand-in for React Native (CRN fork): bridge NativeModule.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    boolean canOverrideExistingModule();

    void onCatalystInstanceDestroy();
}
