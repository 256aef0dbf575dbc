package ctrip.android.location;

/**
 * Which datum a coordinate is in: WGS84 (GPS), GCJ02 (the one maps in China use), or unknown.
 */
public enum CTCoordinateType {
    UNKNOWN(0), WGS84(1), GCJ02(2);

    private final int value;

    CTCoordinateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
