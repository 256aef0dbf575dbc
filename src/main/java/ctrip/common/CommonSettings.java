package ctrip.common;

/**
 * Settings a hybrid module gives the common layer: whether its pages may be debugged.
 */
public class CommonSettings {
    public boolean webContentsDebuggingEnabled = false;
}
