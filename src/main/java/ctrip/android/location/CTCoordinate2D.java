/*
 * A longitude and latitude pair with its datum and country kind. Both tags start as UNKNOWN until
 * set. The fields are public and mutable, so clone is the way to get an independent copy.
 */
package ctrip.android.location;

import java.io.Serializable;

/**
 * A position: longitude and latitude in degrees, and the datum they are in.
 */
public class CTCoordinate2D implements Serializable, Cloneable {
    public double longitude;
    public double latitude;
    public CTCoordinateType coordinateType = CTCoordinateType.UNKNOWN;
    public CTCountryType countryType = CTCountryType.UNKNOWN;

    public CTCoordinate2D(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public CTCoordinateType getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(CTCoordinateType coordinateType) {
        this.coordinateType = coordinateType;
    }

    @Override
    public CTCoordinate2D clone() {
        // Builds the copy by hand rather than through super.clone, copying all four fields.
        CTCoordinate2D copy = new CTCoordinate2D(longitude, latitude);
        copy.coordinateType = coordinateType;
        copy.countryType = countryType;
        return copy;
    }

    @Override
    public String toString() {
        // countryType is left out of the text.
        return "{longitude:" + longitude + ", latitude:" + latitude + ", type:" + coordinateType + "}";
    }
}
