/*
 * Turns the page's reported map state into the shared CMapStatus and compares two reported states
 * field by field.
 */
package ctrip.android.map.google.model;

import java.io.Serializable;

import ctrip.android.map.CtripMapLatLngBounds;
import ctrip.android.map.model.CMapStatus;

/** Where the Google map stands, as its page reports it: zoom, centre and visible corners. */
public class CGoogleMapStatus implements Serializable {
    public double zoom;
    public CGoogleSimpleCoordinate center;
    public CGoogleSimpleCoordinate northeast;
    public CGoogleSimpleCoordinate southwest;

    public CMapStatus convertCMapStatus() {
        // Without a centre there is no status, so null is returned even when zoom and corners are
        // set.
        if (center == null) {
            return null;
        }
        CMapStatus status = new CMapStatus();
        status.zoomLevel = zoom;
        status.center = center.toCtripMapLatLng();
        // Bounds are filled only when both corners are present; if either is missing, bounds stays
        // null.
        if (northeast != null && southwest != null) {
            CtripMapLatLngBounds bounds = new CtripMapLatLngBounds();
            bounds.northeast = northeast.toCtripMapLatLng();
            bounds.southwest = southwest.toCtripMapLatLng();
            status.bounds = bounds;
        }
        return status;
    }

    /**
     * Two nulls count as equal and one null as unequal. Doubles are compared with ==, so the
     * smallest difference in zoom or a coordinate counts as a change, and a NaN value never equals
     * itself.
     */
    public static boolean isValueEquals(CGoogleMapStatus a, CGoogleMapStatus b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.zoom == b.zoom && same(a.center, b.center) && same(a.northeast, b.northeast) && same(a.southwest, b.southwest);
    }

    private static boolean same(CGoogleSimpleCoordinate a, CGoogleSimpleCoordinate b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.lat == b.lat && a.lng == b.lng;
    }
}
