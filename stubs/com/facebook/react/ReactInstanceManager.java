// Stand-in for React Native (CRN fork): ReactInstanceManager; no JS engine runs here. It holds the instance's context and its catalyst instance with the packages' modules and view managers.
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

import ctrip.crn.instance.CRNInstanceInfo;

public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;
    private final CatalystInstance catalystInstance;
    private boolean destroyed;

    /** An instance for the page's activity, with each package's native modules and view managers registered. */
    public ReactInstanceManager(Activity activity, List<ReactPackage> packages) {
        reactContext = new ReactApplicationContext(activity);
        reactContext.setCurrentActivity(activity);
        catalystInstance = new CatalystInstance();
        reactContext.initializeWithInstance(catalystInstance);
        for (ReactPackage reactPackage : packages) {
            catalystInstance.registerModules(reactPackage.createNativeModules(reactContext));
            catalystInstance.registerViewManagers(reactPackage.createViewManagers(reactContext));
        }
    }

    public Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public boolean isReactInstanceDestroyed() {
        return destroyed;
    }

    public void destroy() {
        if (!destroyed) {
            destroyed = true;
            catalystInstance.destroy();
        }
    }

    public String getInstanceLogMarker() {
        return "";
    }

    private final CRNInstanceInfo crnInstanceInfo = new CRNInstanceInfo();

    public CRNInstanceInfo getCRNInstanceInfo() {
        return crnInstanceInfo;
    }
}
