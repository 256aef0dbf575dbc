package ctrip.android.location;

/**
 * Whether a position is in China or abroad.
 */
public enum CTCountryType {
    UNKNOWN("未知"), DOMESTIC("国内"), OVERSEA("海外");

    public final String dis;

    CTCountryType(String dis) {
        this.dis = dis;
    }
}
