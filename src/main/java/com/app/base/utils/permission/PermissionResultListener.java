package com.app.base.utils.permission;

/**
 * A permission result told as granted or refused: every kind of denial counts as a refusal.
 */
public interface PermissionResultListener extends PermissionCallback {

    void onGranted();

    void onRefused();

    @Override
    default void onPermissionGranted(String[] permissions) {
        onGranted();
    }

    @Override
    default void onPermissionsDenied(String[] permissions) {
        onRefused();
    }

    @Override
    default void onShouldRationale(String[] permissions) {
        onRefused();
    }

    @Override
    default void onForceRefuse() {
        onRefused();
    }
}
