/*
 * A Serializable bean holding one navigation request. Every field is read and written only through
 * its plain getter and setter, with no checks, copying or defaults, so unset references stay null
 * and the user-location flag stays false. The datum in coordinateType is stored apart from the two
 * coordinates, and nothing in the class makes them agree.
 */
package ctrip.android.map.model;

import java.io.Serializable;

import ctrip.android.map.CtripMapLatLng;
import ctrip.business.map.CtripLatLng;

/**
 * A route to open in a navigation app: from (or from the user's location) and to, with the places'
 * names, Google's address titles and the travel mode.
 */
public class MapNavigationModel implements Serializable {
    /**
     * Setting navigateFromUserLocation neither clears nor replaces this value; both are kept as
     * set.
     */
    private CtripMapLatLng fromCoordinate;
    private CtripMapLatLng toCoordinate;
    private boolean navigateFromUserLocation;
    private String fromWhere;
    private String toWhere;
    /**
     * Unlike MapPoiMarkerModel's Google title getter, getFromGoogleAddressTitle returns this field
     * exactly as set, with no fallback to fromWhere when it is null.
     */
    private String fromGoogleAddressTitle;
    /**
     * Likewise, getToGoogleAddressTitle has no fallback to toWhere, so an unset title reads back
     * as null.
     */
    private String toGoogleAddressTitle;
    /**
     * The travel mode is a free string; the setter accepts any value, null included.
     */
    private String navigationType;
    /**
     * The datum the coordinates are in; setting it does not convert fromCoordinate or
     * toCoordinate.
     */
    private CtripLatLng.CTLatLngType coordinateType;

    public CtripMapLatLng getFromCoordinate() {
        return fromCoordinate;
    }

    public void setFromCoordinate(CtripMapLatLng fromCoordinate) {
        this.fromCoordinate = fromCoordinate;
    }

    public CtripMapLatLng getToCoordinate() {
        return toCoordinate;
    }

    public void setToCoordinate(CtripMapLatLng toCoordinate) {
        this.toCoordinate = toCoordinate;
    }

    public boolean isNavigateFromUserLocation() {
        return navigateFromUserLocation;
    }

    public void setNavigateFromUserLocation(boolean navigateFromUserLocation) {
        this.navigateFromUserLocation = navigateFromUserLocation;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public String getToWhere() {
        return toWhere;
    }

    public void setToWhere(String toWhere) {
        this.toWhere = toWhere;
    }

    public String getFromGoogleAddressTitle() {
        return fromGoogleAddressTitle;
    }

    public void setFromGoogleAddressTitle(String fromGoogleAddressTitle) {
        this.fromGoogleAddressTitle = fromGoogleAddressTitle;
    }

    public String getToGoogleAddressTitle() {
        return toGoogleAddressTitle;
    }

    public void setToGoogleAddressTitle(String toGoogleAddressTitle) {
        this.toGoogleAddressTitle = toGoogleAddressTitle;
    }

    public String getNavigationType() {
        return navigationType;
    }

    public void setNavigationType(String navigationType) {
        this.navigationType = navigationType;
    }

    public CtripLatLng.CTLatLngType getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(CtripLatLng.CTLatLngType coordinateType) {
        this.coordinateType = coordinateType;
    }
}
