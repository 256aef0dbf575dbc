package ctrip.android.basebusiness.permission;

/**
 * Hears how a permission request ended: granted, denied, failed, or a rationale is due.
 */
public interface PermissionListener {
    void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions);

    void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions);

    void onPermissionsError(int requestCode, int[] grantResults, String errorMsg, String... permissions);

    void onShowRequestPermissionRationale(int requestCode, boolean isShowRationale, String... permissions);
}
