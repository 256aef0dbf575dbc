package ctrip.android.service.upload;

import android.graphics.Bitmap;

/**
 * Told the captured screen image (null when it could not be captured).
 */
public interface CTUploadFileImageCallback {
    void onCaptureResult(Bitmap bitmap);
}
