package ctrip.android.adlib.nativead.listener;

import org.json.JSONObject;

/**
 * Answer of the ad server to one request.
 */
public interface AdRequestCallback {
    void onSuccess(JSONObject response);

    void onFailed(String errorMsg);
}
