package ctrip.business.pic.album.core;

import ctrip.business.pic.album.model.TakePhotoResultInfo;

/**
 * Told the result of taking a photo. Callers extend it and may call the base, which does nothing
 * more with the result.
 */
public abstract class CameraFilterCallback {
    public void onResult(TakePhotoResultInfo resultInfo) {
    }
}
