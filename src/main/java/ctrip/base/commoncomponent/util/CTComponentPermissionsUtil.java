/*
 * Gives, for each kind of action, the runtime permissions it needs, picked by OS level: writing
 * files, picking media, the camera and video recording. Lists can be merged, then checked as
 * granted against the app context from FoundationContextHolder.
 */
package ctrip.base.commoncomponent.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import ctrip.foundation.FoundationContextHolder;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The runtime permissions the common components ask for, by what they are about to do.
 */
public class CTComponentPermissionsUtil {

    public static String[] getOpenWriteFilePermissions() {
        // From Android 10 (Q), writing files needs no permission, so the array is empty and
        // checkHasPermissions treats it as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[0];
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static String[] getOpenImagePickerPermissions() {
        // From Android 13, reading media uses the separate image and video permissions in place of
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static String[] getOpenCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    public static String[] getOpenVideoRecordPermissions() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }

    /**
     * The permissions of all arrays, each once, in order.
     */
    public static String[] concatPermissionsArray(String[]... arrays) {
        // Keeps the order in which permissions are first seen and drops repeats. For example,
        // below Q, the write-file list and the picker list merge to WRITE, READ.
        Set<String> set = new LinkedHashSet<>();
        if (arrays != null) {
            for (String[] array : arrays) {
                if (array != null) {
                    for (String permission : array) {
                        set.add(permission);
                    }
                }
            }
        }
        return set.toArray(new String[0]);
    }

    /**
     * True when every permission is granted (also for none).
     */
    public static boolean checkHasPermissions(String[] permissions) {
        Context context = FoundationContextHolder.getContext();
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            // A null context counts as not granted, so a non-empty list fails until the app
            // context is set.
            if (context == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
