package ctrip.android.map;

/** A box on the map between its southwest and northeast corners. */
public class CtripMapLatLngBounds {
    public CtripMapLatLng southwest;
    public CtripMapLatLng northeast;

    public CtripMapLatLng getSouthwest() {
        return southwest;
    }

    public CtripMapLatLng getNortheast() {
        return northeast;
    }

    /** The middle of the box, in the southwest corner's datum. */
    public CtripMapLatLng getCenter() {
        if (southwest == null || northeast == null) {
            return null;
        }
        return new CtripMapLatLng(southwest.getCoordinateType(), (southwest.getLatitude() + northeast.getLatitude()) / 2,
                (southwest.getLongitude() + northeast.getLongitude()) / 2);
    }

    /** Whether the point lies in the box (edges included). */
    public boolean contains(CtripMapLatLng point) {
        if (point == null || southwest == null || northeast == null) {
            return false;
        }
        return point.getLatitude() >= southwest.getLatitude() && point.getLatitude() <= northeast.getLatitude()
                && point.getLongitude() >= southwest.getLongitude() && point.getLongitude() <= northeast.getLongitude();
    }
}
