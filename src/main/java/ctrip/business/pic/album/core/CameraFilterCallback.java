package ctrip.business.pic.album.core;

import ctrip.business.pic.album.model.TakePhotoResultInfo;

/**
 * Told the result of taking a photo.
 */
public interface CameraFilterCallback {
    void onResult(TakePhotoResultInfo resultInfo);
}
