package com.app.base.location.location;

import android.app.Activity;

/**
 * Asks the user for location permission, or for better precision, before locating.
 */
public interface ILocationPermissionHandler {

    void handleLocationPermission(Activity activity, boolean showGuideDialog, OnHandleLocationPermissionListener listener);

    /**
     * As handleLocationPermission, but asks again only when the last ask is more than the given
     * number of days ago.
     */
    void handleLocationPermissionWithTimeRestrict(Activity activity, boolean showGuideDialog, int days, OnHandleLocationPermissionWithTimeRestrictListener listener);

    void handleLowPrecision(Activity activity, OnHandleLowPrecisionListener listener);

    interface OnHandleLocationPermissionListener {
        /** The permission is already granted. */
        void onPermissionGranted();

        /** The user was asked, by the system prompt or the settings page. */
        void onHandled();

        /** The user was not asked, or declined. */
        void onCanceled();
    }

    interface OnHandleLocationPermissionWithTimeRestrictListener extends OnHandleLocationPermissionListener {
        /** The last ask is too recent to ask again. */
        void onWithinTimeRestrict();
    }

    interface OnHandleLowPrecisionListener {
        /** Precise location is granted or Wi-Fi is on: nothing to ask. */
        void noNeedOpenWifi();

        /** The user was sent to the Wi-Fi settings. */
        void onHandled();

        void onCanceled();
    }
}
