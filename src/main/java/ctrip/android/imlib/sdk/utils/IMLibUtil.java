package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;

import org.json.JSONObject;

import ctrip.android.imbridge.CTIMHelperHolder;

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

    /**
     * Server ids are positive numbers; an empty, non-numeric or non-positive id (such as a local
     * message id) is not effective.
     */
    public static boolean effectiveID(String id) {
        return StringUtil.toLong(id, 0) > 0;
    }

    /**
     * Whether conversations of this business type stay out of the conversation list; the host app
     * decides.
     */
    public static boolean noNeedInsertCov(String bizType) {
        return CTIMHelperHolder.getAppInfoHelper().noNeedInsertCov(bizType);
    }
}
