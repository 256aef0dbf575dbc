/*
 * Connects the video player to the app's permission helper and toast utility. The permission check
 * gives its outcome only through the callback: at once from Android 10 on, otherwise whenever the
 * helper answers.
 */
package ctrip.base.ui.videoplayer.externalapi;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.base.ui.videoplayer.util.CTVideoPlayerPermissionUtil;

/**
 * What the video player takes from the app: the storage permission and toasts.
 */
public class VideoPlayerExternalApiProvider {

    /**
     * Asks for the permission to write to the shared storage (not needed from Android 10 on) and
     * tells the callback whether it is held.
     */
    public static void checkHasWriteFilePermission(Activity activity, final CTVideoPlayerPermissionUtil.OnCheckHasWriteFilePermission callback) {
        // From API 29 the write permission is not requested at all, and the callback is told true
        // at once. The early return keeps the helper from being called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (callback != null) {
                callback.onPermissionCheck(true);
            }
            return;
        }
        CTPermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new CTPermissionHelper.CTPermissionCallback() {
                    @Override
                    public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                        // Only the first result is read, since exactly one permission was asked
                        // for. A null or empty result array counts as refused.
                        boolean granted = permissionResults != null && permissionResults.length > 0
                                && permissionResults[0].grantResult == PackageManager.PERMISSION_GRANTED;
                        if (callback != null) {
                            callback.onPermissionCheck(granted);
                        }
                    }

                    @Override
                    public void onPermissionsError(String error, String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                        // A helper error is reported as not granted, so the caller gets an answer
                        // on the error path too.
                        if (callback != null) {
                            callback.onPermissionCheck(false);
                        }
                    }
                });
    }

    public static void showToast(String message) {
        CommonUtil.showToastOnUiThread(message);
    }
}
