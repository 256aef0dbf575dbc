package ctrip.android.service.upload;

import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * Told the captured screen image (null when it could not be captured), then how keeping it ended.
 */
public interface CTUploadFileImageCallback {

    /** How keeping the captured image ended. */
    enum ResultStatus {
        SUCCESS,
        FAILED
    }

    void onCaptureResult(Bitmap bitmap);

    /** The outcome, with the answer's details when there are any (may be null). */
    default void onResult(ResultStatus resultStatus, JSONObject jsonObject) {
    }
}
