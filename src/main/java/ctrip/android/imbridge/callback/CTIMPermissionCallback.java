/*
 * Declares how a permission request's results come back by request code, with either
 * per-permission results or an error message.
 */
package ctrip.android.imbridge.callback;

import ctrip.android.imbridge.model.permission.CTIMPermissionResult;

public interface CTIMPermissionCallback {
    void onPermissionCallback(int requestCode, String[] permissions, CTIMPermissionResult[] results);

    void onPermissionsError(int requestCode, String errMsg, String[] permissions, CTIMPermissionResult[] results);
}
