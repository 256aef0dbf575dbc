package ctrip.android.imbridge.model.permission;

/**
 * Result of one requested permission; grantResult is PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
public class CTIMPermissionResult {
    public int grantResult;

    public CTIMPermissionResult(int grantResult) {
        this.grantResult = grantResult;
    }
}
