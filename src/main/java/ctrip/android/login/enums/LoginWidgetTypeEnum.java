package ctrip.android.login.enums;

/**
 * Which sign-in widget a request comes from.
 */
public enum LoginWidgetTypeEnum {
    NormalType
}
