package ctrip.android.basebusiness.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts permissions by whether they are granted; the granted list holds the outcome of the last sort.
 */
public class PermissionUtils {
    private static final List<String> grantedPermissions = new ArrayList<>();

    /** Sorts the permissions; without a context every one counts as denied. */
    public static synchronized void sortGrantedAndDeniedPermissions(Context context, String... permissions) {
        grantedPermissions.clear();
        if (permissions == null) {
            return;
        }
        for (String permission : permissions) {
            if (context != null && permission != null
                    && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            }
        }
    }

    public static synchronized List<String> getGrantedPermissions() {
        return new ArrayList<>(grantedPermissions);
    }
}
