/*
 * Checks and requests Android runtime permissions for the chat pages. hasSelfPermissions answers
 * locally through ContextCompat. requestPermissions hands the request to CTPermissionHelper and
 * passes its answer or error on to the caller's CTIMPermissionCallback. On the way it adds back
 * the request code and turns each helper result into a CTIMPermissionResult through convert.
 */
package ctrip.android.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.imbridge.callback.CTIMPermissionCallback;
import ctrip.android.imbridge.model.permission.CTIMPermissionResult;

/**
 * Runtime permissions for the chat pages, asked through the app's permission helper; the
 * request code given is handed back with the answer.
 */
public class IMPermissionUtils {

    /**
     * True only when every listed permission is granted. A null context or array gives false, but
     * an empty array gives true because the loop has nothing to reject.
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param showTip whether a refusal may be explained to the user
     */
    public static void requestPermissions(Activity activity, final int requestCode, String[] permissions, boolean showTip,
                                          final CTIMPermissionCallback callback) {
        // The request code is never given to the helper; the anonymous callback captures it, which
        // is why it is final, so the caller's callback gets it back.
        CTPermissionHelper.requestPermissions(activity, permissions, showTip, new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] perms, CTPermissionHelper.PermissionResult[] results) {
                // With a null callback, the answer is dropped.
                if (callback != null) {
                    callback.onPermissionCallback(requestCode, perms, convert(results));
                }
            }

            @Override
            public void onPermissionsError(String errorMsg, String[] perms, CTPermissionHelper.PermissionResult[] results) {
                if (callback != null) {
                    callback.onPermissionsError(requestCode, errorMsg, perms, convert(results));
                }
            }
        });
    }

    private static CTIMPermissionResult[] convert(CTPermissionHelper.PermissionResult[] results) {
        // A null result array becomes an empty one, so callers can loop without a null check.
        // Otherwise results map index by index, keeping only grantResult.
        if (results == null) {
            return new CTIMPermissionResult[0];
        }
        CTIMPermissionResult[] converted = new CTIMPermissionResult[results.length];
        for (int i = 0; i < results.length; i++) {
            converted[i] = new CTIMPermissionResult(results[i].grantResult);
        }
        return converted;
    }
}
