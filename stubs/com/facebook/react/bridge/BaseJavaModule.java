// Stand-in for React Native (CRN fork): bridge BaseJavaModule.
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {
    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
