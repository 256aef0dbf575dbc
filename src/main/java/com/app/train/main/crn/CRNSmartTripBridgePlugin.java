package com.app.train.main.crn;

import ctrip.android.reactnative.plugins.CRNPlugin;

/**
 * The React Native plugin of the smart trip pages ("SmartTripBridge"). It is registered with the
 * other train plugins; no native call of those pages is known, so it offers none.
 */
public class CRNSmartTripBridgePlugin implements CRNPlugin {

    @Override
    public String getPluginName() {
        return "SmartTripBridge";
    }
}
