/*
 * Declares a single callback that receives a JSON object result.
 */
package ctrip.android.imbridge.callback;

import org.json.JSONObject;

public interface CTIMH5BusinessCallback {
    void onResult(JSONObject result);
}
