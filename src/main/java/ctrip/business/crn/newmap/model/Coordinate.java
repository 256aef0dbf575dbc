/*
 * Holds a latitude and longitude plus two optional coordinate-system labels, and resolves those
 * labels to a GeoType. getGeoType gives coordinatetype priority: whenever it is non-empty,
 * getGeoTypeV2 decides, and type is consulted only otherwise.
 */
package ctrip.business.crn.newmap.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

@ProguardKeep
public class Coordinate {
    private double latitude;
    private double longitude;
    private String type;
    private String coordinatetype;


    public String getCoordinatetype() {
        return coordinatetype;
    }

    public GeoType getGeoType() {
        AppMethodBeat.i(99502);
        // Once coordinatetype is non-empty, type is ignored even if coordinatetype is
        // unrecognised. For example, coordinatetype "xyz" with type "WGS84" yields UNKNOWN, while
        // an empty coordinatetype with type "wgs84" yields WGS84.
        if (!StringUtil.isEmpty(coordinatetype)) {
            GeoType geoTypeV2 = getGeoTypeV2();
            AppMethodBeat.o(99502);
            return geoTypeV2;
        }
        // Matching is case-insensitive. A null type falls through every comparison to UNKNOWN,
        // because equalsIgnoreCase on the constant returns false for null.
        if ("WGS84".equalsIgnoreCase(type)) {
            GeoType geoType = GeoType.WGS84;
            AppMethodBeat.o(99502);
            return geoType;
        } else if ("GCJ02".equalsIgnoreCase(type)) {
            GeoType geoType = GeoType.GCJ02;
            AppMethodBeat.o(99502);
            return geoType;
        } else if ("BD09".equalsIgnoreCase(type)) {
            GeoType geoType = GeoType.BD09;
            AppMethodBeat.o(99502);
            return geoType;
        } else {
            GeoType geoType = GeoType.UNKNOWN;
            AppMethodBeat.o(99502);
            return geoType;
        }
    }

    /**
     * Maps coordinatetype alone: "gcj02" or "GCJ02" give GCJ02, while null, empty or any other
     * label gives UNKNOWN.
     */
    public GeoType getGeoTypeV2() {
        AppMethodBeat.i(99508);
        if ("WGS84".equalsIgnoreCase(coordinatetype)) {
            GeoType geoType = GeoType.WGS84;
            AppMethodBeat.o(99508);
            return geoType;
        } else if ("GCJ02".equalsIgnoreCase(coordinatetype)) {
            GeoType geoType = GeoType.GCJ02;
            AppMethodBeat.o(99508);
            return geoType;
        } else if ("BD09".equalsIgnoreCase(coordinatetype)) {
            GeoType geoType = GeoType.BD09;
            AppMethodBeat.o(99508);
            return geoType;
        } else {
            GeoType geoType = GeoType.UNKNOWN;
            AppMethodBeat.o(99508);
            return geoType;
        }
    }


    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getType() {
        return type;
    }

    public void setCoordinatetype(String coordinatetype) {
        this.coordinatetype = coordinatetype;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setType(String type) {
        this.type = type;
    }
}
