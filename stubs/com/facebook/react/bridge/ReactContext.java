// Stand-in for React Native (CRN fork): bridge ReactContext; no JS engine runs here. It knows the page's activity and the instance's catalyst instance, once set.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {
    private Activity currentActivity;
    private CatalystInstance catalystInstance;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public void initializeWithInstance(CatalystInstance instance) {
        catalystInstance = instance;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return null;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return catalystInstance == null ? null : catalystInstance.getNativeModule(nativeModuleInterface);
    }
}
