package ctrip.business.videoupload.util;

import ctrip.foundation.util.LogUtil;

/**
 * Debug log of the video upload.
 */
public class UploadLogger {
    private static final String TAG = "VideoUpload";

    public static void log(String message) {
        LogUtil.d(TAG, message);
    }
}
