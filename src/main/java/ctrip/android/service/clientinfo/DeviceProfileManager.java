package ctrip.android.service.clientinfo;

import android.content.Context;

import java.util.Map;

/**
 * Uploads the device profile (brand, model, user and other facts) to the server. The server is not reached
 * in this build: the upload ends as failed.
 */
public class DeviceProfileManager {

    /** The end of a profile upload. */
    public interface OnSendDeviceInfoResult {
        void onSuccess();

        void onFailed();
    }

    public static void uploadDeviceProfile(Context context, String appId, Map<String, Object> extraInfo, OnSendDeviceInfoResult result) {
        if (result != null) {
            result.onFailed();
        }
    }
}
