package ctrip.android.location;

/**
 * Why a location request was made: the user asked (Manual), or not said (Unsetted).
 */
public enum CTLocationType {
    Unsetted, Manual
}
