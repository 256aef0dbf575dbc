package ctrip.android.imlib.sdk.implus.ai;

/**
 * Parameters sent with a robot (AI) question.
 */
public class RobotParam {

    /** The user's last known position. */
    public static class Coordinate {
        public String cityId;
        public String cityName;
        public String longitude;
        public String latitude;
        public String coordinateType;
    }
}
