/*
 * get wraps a FragmentActivity for a request. requestPermission answers at once when all
 * permissions are held. Otherwise it adds a headless RequestFragment, which registers a
 * multi-permission launcher in onCreate, launches it, sorts the result into granted and denied,
 * tells the callback and removes itself. The permission groups and checkHasPermission use the
 * process context, so they need no page.
 */
package com.app.base.utils.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.base.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ctrip.foundation.FoundationContextHolder;

/**
 * Runtime permissions of a page: ZTPermission.get(activity).requestPermission(permissions, callback).
 * Permissions already held are reported granted at once; the rest are asked through a hidden
 * fragment of the activity.
 */
public class ZTPermission {

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] RED_STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] CONTACT_READ_PERMISSIONS = {Manifest.permission.READ_CONTACTS};

    private static final String FRAGMENT_TAG = "zt_permission_fragment";

    private final FragmentActivity activity;

    private ZTPermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static ZTPermission get(FragmentActivity activity) {
        return new ZTPermission(activity);
    }

    /** True when the app holds every one of the permissions. */
    public static boolean checkHasPermission(String... permissions) {
        Context context = FoundationContextHolder.getContext();
        // An empty list passes this loop and returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(String[] permissions, final PermissionCallback callback) {
        // Example: asking for LOCATION_PERMISSIONS with both already granted calls
        // onPermissionGranted with the same array and adds no fragment.
        if (checkHasPermission(permissions)) {
            if (callback != null) {
                callback.onPermissionGranted(permissions);
            }
            return;
        }
        // No fragment is added for a finishing activity or one whose state is saved, so in those
        // cases the callback hears nothing.
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // These fields are set before the commit because onCreate reads them. They are plain
        // fields, so a fragment the system recreates comes back without them.
        fragment.permissions = permissions;
        fragment.callback = callback;
        // commitNow attaches the fragment at once, so its onCreate, which launches the request,
        // runs during this call when the activity is already created.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /** Tells the user why a permission is needed and offers the app's system settings page. */
    public void showGoAppSettingPage(String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> AppUtil.goAppSettingPage())
                .show();
    }

    /** Asks for the permissions once, reports to the callback, then removes itself. */
    public static class RequestFragment extends Fragment {

        String[] permissions;

        /** The permissions being asked, or null. */
        public String[] getPermissions() {
            return permissions;
        }
        PermissionCallback callback;
        private ActivityResultLauncher<String[]> launcher;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // registerForActivityResult has to be called before the fragment starts, which is why
            // it runs here even when the fragment then removes itself.
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // Each asked permission is looked up in the result map, and one that is missing or
            // mapped to false counts as denied.
            for (String permission : permissions) {
                if (Boolean.TRUE.equals(result.get(permission))) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            if (callback != null) {
                // Example: asking for fine and coarse location with only coarse granted reports
                // onPermissionsDenied with fine location alone, and the granted one is not
                // reported.
                if (denied.isEmpty()) {
                    callback.onPermissionGranted(granted.toArray(new String[0]));
                } else {
                    callback.onPermissionsDenied(denied.toArray(new String[0]));
                }
            }
            // isAdded keeps the removal from running when the fragment has already left its
            // manager.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
