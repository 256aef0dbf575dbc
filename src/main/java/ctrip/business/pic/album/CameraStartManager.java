package ctrip.business.pic.album;

import android.app.Activity;

import ctrip.business.pic.album.camera.SystemCameraHoldCall;
import ctrip.business.pic.album.core.AlbumFilterConfig;
import ctrip.business.pic.album.core.CameraFilterCallback;

/**
 * Starts the camera for a photo. Only the system camera is built, so ratio and mask settings
 * (which ask for the in-app camera) also take the photo with the system camera.
 */
public class CameraStartManager {

    public static void start(Activity activity, AlbumFilterConfig config, CameraFilterCallback callback) {
        if (activity == null || config == null) {
            return;
        }
        SystemCameraHoldCall.startSystemCamera(activity, callback);
    }
}
