package ctrip.android.basebusiness.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for runtime permissions and hands each one's result to a callback. The request runs through
 * a fragment without a view added to the page, which receives the system's answer.
 */
public class CTPermissionHelper {
    private static final String FRAGMENT_TAG = "CTPermissionHelper.PermissionInnerFragment";
    private static final int REQUEST_CODE = 0x7f01;

    /**
     * One permission's answer: a PackageManager.PERMISSION_* value, and whether the system would
     * show the reason before asking again.
     */
    public static class PermissionResult {
        public int grantResult;
        public boolean shouldShowRequestPermissionRationale;

        public PermissionResult(int grantResult, boolean shouldShowRequestPermissionRationale) {
            this.grantResult = grantResult;
            this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
        }
    }

    public interface CTPermissionCallback {
        void onPermissionCallback(String[] permissions, PermissionResult[] permissionResults);

        void onPermissionsError(String errorMsg, String[] permissions, PermissionResult[] permissionResults);
    }

    /**
     * The fragment that makes the request and passes on the answer, then removes itself.
     */
    public static class PermissionInnerFragment extends Fragment {
        private CTPermissionCallback callback;
        private String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            PermissionResult[] results = new PermissionResult[perms.length];
            for (int i = 0; i < perms.length; i++) {
                int grant = i < grantResults.length ? grantResults[i] : PackageManager.PERMISSION_DENIED;
                results[i] = new PermissionResult(grant, shouldShowRequestPermissionRationale(perms[i]));
            }
            if (callback != null) {
                callback.onPermissionCallback(perms, results);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private static PermissionResult[] currentResults(Activity activity, String[] permissions) {
        PermissionResult[] results = new PermissionResult[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = new PermissionResult(ContextCompat.checkSelfPermission(activity, permissions[i]), false);
        }
        return results;
    }

    private static boolean allGranted(PermissionResult[] results) {
        for (PermissionResult result : results) {
            if (result.grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions on behalf of the activity. Permissions already held (or none asked)
     * are answered at once. An activity that cannot host fragments gets the current state as an error.
     * showTip is the caller's wish to explain a refusal; the explanation is left to the callback.
     */
    public static void requestPermissions(Activity activity, String[] permissions, boolean showTip, CTPermissionCallback callback) {
        // An empty list (no file permission is needed from Android 10 on) has nothing to ask: it is
        // answered at once as granted below.
        if (activity == null || activity.isFinishing() || permissions == null) {
            if (callback != null) {
                callback.onPermissionsError("activity or permissions missing", permissions, new PermissionResult[0]);
            }
            return;
        }
        PermissionResult[] current = currentResults(activity, permissions);
        if (allGranted(current)) {
            if (callback != null) {
                callback.onPermissionCallback(permissions, current);
            }
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            if (callback != null) {
                callback.onPermissionsError("activity cannot host the request", permissions, current);
            }
            return;
        }
        start(((FragmentActivity) activity).getSupportFragmentManager(), permissions, callback);
    }

    public static void requestPermissions(Activity activity, String[] permissions, CTPermissionCallback callback) {
        requestPermissions(activity, permissions, false, callback);
    }

    public static void requestPermissionsByFragment(Fragment fragment, String[] permissions, CTPermissionCallback callback) {
        Activity activity = fragment.getActivity();
        if (activity == null || !fragment.isAdded()) {
            if (callback != null) {
                callback.onPermissionsError("fragment not attached", permissions, new PermissionResult[0]);
            }
            return;
        }
        PermissionResult[] current = currentResults(activity, permissions);
        if (allGranted(current)) {
            if (callback != null) {
                callback.onPermissionCallback(permissions, current);
            }
            return;
        }
        start(fragment.getChildFragmentManager(), permissions, callback);
    }

    private static void start(FragmentManager manager, String[] permissions, CTPermissionCallback callback) {
        PermissionInnerFragment fragment = new PermissionInnerFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }
}
