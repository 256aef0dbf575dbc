package com.app.base.crn.plugin;

import com.facebook.react.bridge.Callback;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;

/**
 * Base of the app's React Native bridge plugins: answers a script call on its callback, as
 * (status map, result) on success and as a failed status map otherwise.
 */
public abstract class BaseBridgePlugin implements CRNPlugin {

    /** Answers the call cbID with success and the result string. */
    protected void executeSuccessCallback(String cbID, Callback callback, String result) {
        if (callback == null) {
            return;
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(cbID), result);
    }

    /** Answers the call cbID with failure and the message. */
    protected void executeFailedCallback(String cbID, Callback callback, String message) {
        if (callback == null) {
            return;
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(cbID, message));
    }
}
