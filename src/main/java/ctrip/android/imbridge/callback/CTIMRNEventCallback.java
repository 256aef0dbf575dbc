package ctrip.android.imbridge.callback;

import org.json.JSONObject;

/**
 * Told of an event an RN page sent by name, with its data.
 */
public interface CTIMRNEventCallback {
    void invokeResponseCallback(String eventName, JSONObject response);
}
