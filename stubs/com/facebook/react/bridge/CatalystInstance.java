// Stand-in for React Native (CRN fork): bridge CatalystInstance; no JS engine runs here, so it holds no modules.
package com.facebook.react.bridge;

import ctrip.crn.instance.CRNInstanceInfo;

public class CatalystInstance {
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return null;
    }

    public boolean isCombineBundleMode() {
        return false;
    }

    public String getCreateViewRecordString() {
        return "";
    }

    public String getUpdateViewRecordString() {
        return "";
    }

    public String getRecordHierarchyTagsToViews() {
        return "";
    }

    private final CRNInstanceInfo crnInstanceInfo = new CRNInstanceInfo();

    public CRNInstanceInfo getCRNInstanceInfo() {
        return crnInstanceInfo;
    }
}
