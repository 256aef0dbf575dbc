package com.app.base.utils.permission;

/**
 * Result of a permission request made through {@link ZTPermission}.
 */
public interface PermissionCallback {

    void onPermissionGranted(String[] permissions);

    void onPermissionsDenied(String[] permissions);

    /** Some permissions were denied before, so the user should be told why they are needed. */
    void onShouldRationale(String[] permissions);

    /** The user has refused for good; only the system settings page can grant them now. */
    void onForceRefuse();
}
