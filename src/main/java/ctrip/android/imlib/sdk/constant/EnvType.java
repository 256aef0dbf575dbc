/*
 * Deployment environments the SDK can target; IMSDKOptions defaults to PRD.
 */
package ctrip.android.imlib.sdk.constant;

public enum EnvType {
    FAT,
    UAT,
    BAOLEI,
    PRD
}
