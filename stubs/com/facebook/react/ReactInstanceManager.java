// Stand-in for React Native (CRN fork): ReactInstanceManager; no JS engine runs here.
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.bridge.CatalystInstance;

import ctrip.crn.instance.CRNInstanceInfo;

public class ReactInstanceManager {
    private Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public CatalystInstance getCatalystInstance() {
        return null;
    }

    public boolean isReactInstanceDestroyed() {
        return true;
    }

    public String getInstanceLogMarker() {
        return "";
    }

    private final CRNInstanceInfo crnInstanceInfo = new CRNInstanceInfo();

    public CRNInstanceInfo getCRNInstanceInfo() {
        return crnInstanceInfo;
    }
}
