/*
 * Declares a callback that receives one permission request's code, permissions and per-permission
 * results.
 */
package ctrip.android.imbridge.callback;

import ctrip.android.imbridge.model.permission.CTIMPermissionResult;

public interface CTIMPermissionListener {
    void onPermissionCallback(int requestCode, String[] permissions, CTIMPermissionResult[] results);
}
