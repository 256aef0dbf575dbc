package ctrip.android.service.appupgrade;

/**
 * The outcome of an upgrade check: whether it succeeded, and the answer (with the newer package,
 * if any).
 */
public interface AppUpgradeCallBackV2 {
    void doAppUpgradeCallBack(Boolean isSuccess, AppUpgradeManagerV2.AppUpgradeResponse response);
}
