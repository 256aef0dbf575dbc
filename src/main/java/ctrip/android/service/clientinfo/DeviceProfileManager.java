package ctrip.android.service.clientinfo;

import android.content.Context;

import java.util.Map;

import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Uploads the device profile (model, system, the extra facts given) to the client-info service.
 * That service cannot be reached from this build, so every upload fails.
 */
public class DeviceProfileManager {

    public interface OnSendDeviceInfoResult {
        void onSuccess();

        void onFailed();
    }

    /**
     * The result comes on a background thread.
     */
    public static void uploadDeviceProfile(Context context, String appId, Map<String, Object> extraInfo, final OnSendDeviceInfoResult callback) {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }
}
