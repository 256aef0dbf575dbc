package ctrip.android.location;

/**
 * Hears a location request: the position, then its address, or the failure.
 */
public abstract class CTLocationListener {

    public void onCoordinateSuccess(CTCoordinate2D coordinate) {
    }

    public void onGeoAddressSuccess(CTGeoAddress geoAddress) {
    }

    public void onLocationFail(CTLocation.CTLocationFailType failedType) {
    }
}
