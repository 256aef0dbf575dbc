package com.app.flight.common.crn;

import com.app.base.crn.plugin.BaseBridgePlugin;
import com.facebook.react.bridge.Callback;

/**
 * The flight pages' React Native bridge: CRNPayHandler reports the outcome of a payment through it.
 */
public class CRNFlightBridgePlugin extends BaseBridgePlugin {

    @Override
    public String getPluginName() {
        return "FlightBridge";
    }

    /** Tells the script that the payment succeeded. */
    public void paySuccessFul(String callbackId, Callback callback, String result) {
        executeSuccessCallback(callbackId, callback, result);
    }

    /** Tells the script that the payment failed, with the message. */
    public void payFailure(String callbackId, Callback callback, String message) {
        executeFailedCallback(callbackId, callback, message);
    }
}
