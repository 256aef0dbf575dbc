package ctrip.android.map.google.model;

import java.io.Serializable;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.GeoUtils;

/** A position as the Google map page sends and takes it (JSON keys lat and lng). */
public class CGoogleSimpleCoordinate implements Serializable {
    public double lat;
    public double lng;

    public CGoogleSimpleCoordinate() {
    }

    public CGoogleSimpleCoordinate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /** The position typed as the Google map shows it: GCJ02 on the mainland, WGS84 elsewhere. */
    public CtripMapLatLng toCtripMapLatLng() {
        CtripMapLatLng latLng = new CtripMapLatLng();
        latLng.setLatLng(lat, lng);
        return GeoUtils.convertGeoType(latLng, MapType.GOOGLE);
    }
}
