package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;

import org.json.JSONObject;

public class IMLibUtil {

    /**
     * A service response succeeded when its ResponseStatus acknowledges with "Success".
     */
    public static boolean isSoaAckSuccess(String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            return false;
        }
        try {
            JSONObject status = new JSONObject(responseString).optJSONObject("ResponseStatus");
            return status != null && "Success".equalsIgnoreCase(status.optString("Ack"));
        } catch (Exception e) {
            return false;
        }
    }
}
