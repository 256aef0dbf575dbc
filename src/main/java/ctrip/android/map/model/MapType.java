package ctrip.android.map.model;

/**
 * The map provider a view or navigation uses.
 */
public enum MapType {
    BAIDU, GOOGLE, GAODE, TENCENT
}
