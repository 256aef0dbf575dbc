package com.app.base.utils.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import ctrip.common.MainApplication;

/** Checks on permissions that need no request. */
public class ZTPermissionChecker {

    private ZTPermissionChecker() {
    }

    /**
     * Whether the permissions can be used without a refused prompt: they are held, or the system
     * still lets the current page ask for one of them again.
     */
    public static boolean checkCanReRequest(String... permissions) {
        if (ZTPermission.checkHasPermission(permissions)) {
            return true;
        }
        Activity activity = MainApplication.getCurrentActivity();
        if (activity == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
