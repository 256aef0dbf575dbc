package ctrip.business.plugin;

/**
 * The kind of page that called a plug-in task.
 */
public enum InvokFromPlatform {
    H5,
    CRN,
    FLUTTER
}
