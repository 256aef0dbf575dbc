// Stand-in for React Native (CRN fork): uimanager ThemedReactContext; views are made only for a running page, whose instance's UIManager drops the events (no JS side).
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    private final ReactApplicationContext reactApplicationContext;
    private final CatalystInstance catalystInstance = new CatalystInstance() {
        private final UIManagerModule uiManagerModule = new UIManagerModule();

        @Override
        public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
            return nativeModuleInterface.isInstance(uiManagerModule) ? nativeModuleInterface.cast(uiManagerModule) : null;
        }
    };

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(base);
        this.reactApplicationContext = reactApplicationContext;
    }

    @Override
    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }
}
