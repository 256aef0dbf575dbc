package ctrip.android.login.enums;

/**
 * Where a sign-in was started from: the normal sign-in pages or the Douyin sign-in.
 */
public enum SceneType {
    NORMAL_LOGIN, DY_LOGIN
}
