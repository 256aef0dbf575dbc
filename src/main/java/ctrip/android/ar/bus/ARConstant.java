package ctrip.android.ar.bus;

/** The AR hunt's fixed values. */
public class ARConstant {
    /** How near, in metres, the user must be to catch a gift. */
    public static final int CAN_CATCH_DISTANCE = 30;
}
