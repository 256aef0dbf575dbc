package ctrip.android.pkg;

/**
 * How a package install ended: None is success.
 */
public enum PackageError {
    None,
    Unknown,
    DynamicSo_Mkdirs,
    DynamicSo_Copy,
    DynamicSo_WriteHistory
}
