/*
 * Runs the location permission flow from one lazily built instance that is bound to the
 * application context. Both permission entries report onPermissionGranted at once when fine or
 * coarse location is held. The time-restricted entry first compares the stored last-ask time with
 * its window, then falls through to handleLocationPermission. That method stamps the current time
 * and then chooses between the system prompt, the settings guide dialog and cancelling.
 * handleLowPrecision returns early when fine location is held or Wi-Fi is on; otherwise it opens
 * the Wi-Fi settings, with or without a dialog first.
 */
package com.app.base.location.location;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ctrip.common.MainApplication;

/**
 * The app's location permission flow: the system prompt while it may still be shown, then a guide
 * dialog to the app's settings page; the time of each ask is kept in the app's preferences.
 */
public class LocationPermissionHandlerImpl implements ILocationPermissionHandler {

    private static final String PREFS_NAME = "location_permission";
    private static final String KEY_LAST_ASK_TIME = "last_ask_time";
    /**
     * A long, so days * ONE_DAY_MILLIS is computed in long: 30 days is 2,592,000,000 ms, which is
     * beyond the int range.
     */
    private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * The request code passed to requestPermissions; it identifies this request in the activity's
     * permission result callback.
     */
    private static final int REQUEST_CODE = 0x1A0C;
    /**
     * Fine location is at index 0 and coarse at index 1; the rationale check and the low-precision
     * check look only at fine.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile LocationPermissionHandlerImpl instance;

    /**
     * Holds only the last ask time, stored in milliseconds under KEY_LAST_ASK_TIME; 0 means the
     * user was never asked.
     */
    private final SharedPreferences prefs;
    /**
     * Set when the guide dialog opens and cleared when it is dismissed; the low-precision dialog
     * does not touch it.
     */
    private boolean guideDialogShowing;

    private LocationPermissionHandlerImpl(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static LocationPermissionHandlerImpl getInstance() {
        if (instance == null) {
            synchronized (LocationPermissionHandlerImpl.class) {
                if (instance == null) {
                    // Built from the application instance, so the preferences do not depend on any
                    // activity's lifetime.
                    instance = new LocationPermissionHandlerImpl(MainApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Builds the handler at start-up, so its preferences are loaded before the first locating.
     */
    public static void initPreLocationHandler() {
        getInstance();
    }

    public boolean isLocationPermissionGuideDialogShowing() {
        return guideDialogShowing;
    }

    private static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasLocationPermission(Context context) {
        // Either permission counts, so a user with only coarse location also gets
        // onPermissionGranted.
        return hasPermission(context, PERMISSIONS[0]) || hasPermission(context, PERMISSIONS[1]);
    }

    @Override
    public void handleLocationPermission(Activity activity, boolean showGuideDialog, OnHandleLocationPermissionListener listener) {
        handleLocationPermission(activity, showGuideDialog, listener, null);
    }

    /** As above; alertMessage, when given, is the text of the settings guide dialog. */
    public void handleLocationPermission(Activity activity, boolean showGuideDialog, OnHandleLocationPermissionListener listener, String alertMessage) {
        // Checked against the application context, so a granted permission is reported even when
        // activity is null or finishing.
        if (hasLocationPermission(MainApplication.getInstance())) {
            listener.onPermissionGranted();
            return;
        }
        // Without a live activity neither the prompt nor the dialog can be shown, so the call
        // reports onCanceled.
        if (activity == null || activity.isFinishing()) {
            listener.onCanceled();
            return;
        }
        // Read before the next line overwrites it, so the very first call sees false and always
        // goes to the system prompt.
        boolean askedBefore = prefs.getLong(KEY_LAST_ASK_TIME, 0) > 0;
        // Every call that reaches this point restamps the time, including the guide-dialog and
        // cancel paths, and so restarts the time-restrict window.
        prefs.edit().putLong(KEY_LAST_ASK_TIME, System.currentTimeMillis()).apply();
        // After a refusal with "don't ask again" the system prompt no longer shows, so only the
        // settings page can grant the permission.
        if (!askedBefore || ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSIONS[0])) {
            // On a first ask, or while the system may still prompt, the request is sent and
            // onHandled fires at once, before the user answers.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
            listener.onHandled();
        } else if (showGuideDialog) {
            // The request was refused before and the system will not prompt again, so only the
            // app's settings page can grant the permission.
            showGuideDialog(activity, listener, alertMessage);
        } else {
            listener.onCanceled();
        }
    }

    private void showGuideDialog(Activity activity, OnHandleLocationPermissionListener listener, String alertMessage) {
        guideDialogShowing = true;
        // An empty or null alertMessage falls back to the built-in text. A button press reports
        // one result; a back press or an outside tap reports onCanceled through the cancel
        // listener.
        new AlertDialog.Builder(activity)
                .setMessage(alertMessage == null || alertMessage.isEmpty() ? "定位权限未开启，请在设置中允许使用位置信息" : alertMessage)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens this package's app details page, where the user can grant the location
                    // permission by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                    listener.onHandled();
                })
                .setNegativeButton("取消", (dialog, which) -> listener.onCanceled())
                .setOnCancelListener(dialog -> listener.onCanceled())
                .setOnDismissListener(dialog -> guideDialogShowing = false)
                .show();
    }

    @Override
    public void handleLocationPermissionWithTimeRestrict(Activity activity, boolean showGuideDialog, int days, OnHandleLocationPermissionWithTimeRestrictListener listener) {
        handleLocationPermissionWithTimeRestrict(activity, showGuideDialog, days, listener, null);
    }

    /** As above; alertMessage, when given, is the text of the settings guide dialog. */
    public void handleLocationPermissionWithTimeRestrict(Activity activity, boolean showGuideDialog, int days, OnHandleLocationPermissionWithTimeRestrictListener listener, String alertMessage) {
        if (hasLocationPermission(MainApplication.getInstance())) {
            listener.onPermissionGranted();
            return;
        }
        long lastAskTime = prefs.getLong(KEY_LAST_ASK_TIME, 0);
        // Example: days = 7 and the last ask 3 days ago gives 3 × 86,400,000 < 7 × 86,400,000, so
        // the call is within the restriction. lastAskTime 0 (never asked) or days 0 never counts
        // as within it.
        if (lastAskTime > 0 && System.currentTimeMillis() - lastAskTime < days * ONE_DAY_MILLIS) {
            listener.onWithinTimeRestrict();
            return;
        }
        // The same listener is passed on; it extends the base listener, so onPermissionGranted,
        // onHandled and onCanceled still reach it.
        handleLocationPermission(activity, showGuideDialog, listener, alertMessage);
    }

    /**
     * With only coarse location and Wi-Fi off the position is rough: the user is sent to the Wi-Fi
     * settings.
     */
    @Override
    public void handleLowPrecision(Activity activity, OnHandleLowPrecisionListener listener) {
        handleLowPrecision(activity, listener, null);
    }

    /**
     * As above; when alertMessage is given, the user is asked with it before the Wi-Fi settings
     * open.
     */
    public void handleLowPrecision(Activity activity, OnHandleLowPrecisionListener listener, String alertMessage) {
        Context context = MainApplication.getInstance();
        // Taken from the application context; a null manager counts as Wi-Fi off.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Coarse-only location with Wi-Fi off is the one case that goes on to ask the user.
        if (hasPermission(context, PERMISSIONS[0]) || (wifiManager != null && wifiManager.isWifiEnabled())) {
            listener.noNeedOpenWifi();
            return;
        }
        if (activity == null || activity.isFinishing()) {
            listener.onCanceled();
            return;
        }
        // With a message the user confirms in a dialog first; without one the Wi-Fi settings open
        // directly.
        if (alertMessage != null && !alertMessage.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setMessage(alertMessage)
                    .setPositiveButton("去设置", (dialog, which) -> {
                        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        listener.onHandled();
                    })
                    .setNegativeButton("取消", (dialog, which) -> listener.onCanceled())
                    .setOnCancelListener(dialog -> listener.onCanceled())
                    .show();
            // Returns so that the Wi-Fi settings do not also open directly below while the dialog
            // is showing.
            return;
        }
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        listener.onHandled();
    }
}
