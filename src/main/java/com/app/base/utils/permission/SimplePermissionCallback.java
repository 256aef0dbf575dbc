package com.app.base.utils.permission;

/**
 * Result of a permission request: which permissions were granted and which denied. Override what
 * is needed.
 */
public class SimplePermissionCallback implements PermissionCallback {

    public void onPermissionGranted(String[] permissions) {
    }

    public void onPermissionsDenied(String[] permissions) {
    }

    public void onShouldRationale(String[] permissions) {
    }

    public void onForceRefuse() {
    }
}
