package ctrip.android.login.enums;

/**
 * Which login widget a login request comes from.
 */
public enum LoginWidgetTypeEnum {
    NormalType
}
