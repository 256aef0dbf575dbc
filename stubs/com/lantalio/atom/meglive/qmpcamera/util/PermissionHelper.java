/* Stand-in for the renamed face-verification vendor kit (com.lantalio.atom.meglive), which no registry serves: called members only; no detection SDK and no network here. */
package com.lantalio.atom.meglive.qmpcamera.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Camera permission: asked for when missing; a refusal cancels the page. */
public class PermissionHelper {

    private static final int REQUEST_CAMERA = 0x3c1;

    public interface OnPermissionListener {
        void reqPermissionSuccess();

        void onClickPermissCancel();

        void onOpenedSettingPage();
    }

    private Activity activity;
    private OnPermissionListener listener;

    public PermissionHelper(Activity activity, OnPermissionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private boolean granted() {
        return activity != null && activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void checkPermission() {
        if (granted()) {
            if (listener != null) {
                listener.reqPermissionSuccess();
            }
        } else if (activity != null) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    /** True when the camera may not be used yet (and the permission is asked for when askAgain). */
    public boolean onCheckCameraPermissIntercept(boolean askAgain) {
        if (granted()) {
            return false;
        }
        if (askAgain) {
            checkPermission();
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (listener == null) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listener.reqPermissionSuccess();
        } else {
            listener.onClickPermissCancel();
        }
    }

    public void dealWithActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        activity = null;
        listener = null;
    }
}
