package ctrip.android.imbridge.model.map;

/**
 * A point on the map for the IM bridge: latitude and longitude in degrees.
 */
public class CTIMLatLng {
    public final double latitude;
    public final double longitude;

    public CTIMLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
