/*
 * Holds the failure reasons that location listeners receive through onLocationFail.
 */
package ctrip.android.location;

/**
 * Outcomes of a location request.
 */
public class CTLocation {

    public enum CTLocationFailType {
        CTLocationFailTypeNotEnabled,
        CTLocationFailTypeNoPermission,
        CTLocationFailTypeTimeout,
        CTLocationFailTypeGeoAddressFail
    }
}
