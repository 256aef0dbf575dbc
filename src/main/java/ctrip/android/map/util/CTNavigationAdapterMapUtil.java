/*
 * Converts a CtripMapLatLng into the coordinate system a given map type expects, or into WGS84.
 * The choice depends on the point's tagged GeoType and on CTLocationUtil region checks.
 * convertLatLngAdapterMapType dispatches on MapType to one of three private adapters, and each
 * adapter returns a GeoPoint or null. GeoPointToCtripMapLatLng then turns that GeoPoint back into
 * a CtripMapLatLng. Every region check receives its coordinate from
 * createCTCoordinate2DFromCtripMapLatLng, and each method calls AppMethodBeat.o on every return
 * path, early null returns included, so each AppMethodBeat.i has a matching o.
 */
package ctrip.android.map.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.model.MapType;
import ctrip.geo.convert.GeoPoint;
import ctrip.geo.convert.GeoType;

public class CTNavigationAdapterMapUtil {
    /**
     * Package-private constructor; every member is static, so no instance is needed.
     */
    CTNavigationAdapterMapUtil() {
    }

    /**
     * Returns null only for null input. For BAIDU, GAODE, TENCENT and GOOGLE, the matching adapter
     * picks the target system. For any other MapType, or when the adapter yields null (as it does
     * for a GeoType other than BD09, GCJ02 or WGS84), the result is a copy with the original type
     * and numbers. For example, a GCJ02 point with MapType.BAIDU comes back as the result of
     * gcj02ToBd09_net.
     */
    static CtripMapLatLng convertLatLngAdapterMapType(CtripMapLatLng ctripMapLatLng, MapType mapType) {
        AppMethodBeat.i(160132);
        GeoPoint geoPoint = null;
        if (ctripMapLatLng == null) {
            AppMethodBeat.o(160132);
            return null;
        }
        if (mapType == MapType.BAIDU) {
            geoPoint = adapterBaiduMapByGeoType(ctripMapLatLng);
        }
        if (mapType == MapType.GAODE || mapType == MapType.TENCENT) {
            geoPoint = adapterGDAndTXMapByGeoType(ctripMapLatLng);
        }
        if (mapType == MapType.GOOGLE) {
            geoPoint = adapterGoogleMapByGeoType(ctripMapLatLng);
        }
        // The fallback also builds a new object, so the caller never gets back the instance it
        // passed in.
        CtripMapLatLng connectCtripLatLng = geoPoint == null
                ? new CtripMapLatLng(ctripMapLatLng.getCoordinateType(), ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude())
                : GeoPointToCtripMapLatLng(geoPoint);
        AppMethodBeat.o(160132);
        return connectCtripLatLng;
    }

    /**
     * BD09 target: BD09 input passes through, GCJ02 input goes through gcj02ToBd09_net, and WGS84
     * input is converted only when isDemosticLocation is true and is otherwise kept as WGS84.
     */
    private static GeoPoint adapterBaiduMapByGeoType(CtripMapLatLng ctripMapLatLng) {
        GeoPoint geoPoint;
        AppMethodBeat.i(160140);
        if (ctripMapLatLng == null) {
            AppMethodBeat.o(160140);
            return null;
        }
        GeoType coordinateType = ctripMapLatLng.getCoordinateType();
        if (coordinateType == GeoType.BD09) {
            geoPoint = new GeoPoint(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude(), GeoType.BD09);
        } else if (coordinateType == GeoType.GCJ02) {
            geoPoint = GeoConvertUtil.gcj02ToBd09_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
        } else {
            // The region lookup runs only for input that is neither BD09 nor GCJ02, so the first
            // two branches never build a CTCoordinate2D.
            boolean isDomsativeLocation = CTLocationUtil.isDemosticLocation(createCTCoordinate2DFromCtripMapLatLng(ctripMapLatLng));
            if (coordinateType == GeoType.WGS84) {
                if (isDomsativeLocation) {
                    geoPoint = GeoConvertUtil.wgs84ToBd09_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
                } else {
                    geoPoint = new GeoPoint(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude(), GeoType.WGS84);
                }
            } else {
                geoPoint = null;
            }
        }
        AppMethodBeat.o(160140);
        return geoPoint;
    }

    /**
     * Shared by GAODE and TENCENT. BD09 and WGS84 input end in WGS84 when the flag below is true
     * and in GCJ02 when it is false. GCJ02 input looks only at the Taiwan check, so a non-Taiwan
     * GCJ02 point stays GCJ02 even when isDemosticLocation is false.
     */
    private static GeoPoint adapterGDAndTXMapByGeoType(CtripMapLatLng ctripMapLatLng) {
        GeoPoint geoPoint;
        AppMethodBeat.i(160147);
        if (ctripMapLatLng == null) {
            AppMethodBeat.o(160147);
            return null;
        }
        GeoType coordinateType = ctripMapLatLng.getCoordinateType();
        CTCoordinate2D coordinate = createCTCoordinate2DFromCtripMapLatLng(ctripMapLatLng);
        boolean isItaiwanLocation = CTLocationUtil.isTaiwanLocation(coordinate);
        boolean isDomsativeLocation = CTLocationUtil.isDemosticLocation(coordinate);
        // From here on the flag is true when the point is outside the mainland (or in Taiwan)
        if (!isItaiwanLocation && isDomsativeLocation) {
            isDomsativeLocation = false;
        } else {
            isDomsativeLocation = true;
        }
        if (coordinateType == GeoType.BD09) {
            if (isDomsativeLocation) {
                geoPoint = GeoConvertUtil.bd09ToWgs84_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
            } else {
                geoPoint = GeoConvertUtil.bd09ToGcj02_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
            }
        } else if (coordinateType == GeoType.GCJ02) {
            if (isItaiwanLocation) {
                geoPoint = GeoConvertUtil.gcj02ToWgs84_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
            } else {
                geoPoint = new GeoPoint(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude(), GeoType.GCJ02);
            }
        } else if (coordinateType != GeoType.WGS84) {
            geoPoint = null;
        } else if (isDomsativeLocation) {
            geoPoint = new GeoPoint(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude(), GeoType.WGS84);
        } else {
            geoPoint = GeoConvertUtil.wgs84ToGcj02_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
        }
        AppMethodBeat.o(160147);
        return geoPoint;
    }

    /**
     * Google target: on the mainland, BD09 and WGS84 input are converted to GCJ02 and GCJ02 input
     * stays GCJ02. Everywhere else, all three end in WGS84. This adapter uses the single
     * isMainlandLocation check instead of the Taiwan and domestic pair.
     */
    private static GeoPoint adapterGoogleMapByGeoType(CtripMapLatLng ctripMapLatLng) {
        GeoPoint geoPoint;
        AppMethodBeat.i(160156);
        if (ctripMapLatLng == null) {
            AppMethodBeat.o(160156);
            return null;
        }
        GeoType coordinateType = ctripMapLatLng.getCoordinateType();
        boolean isMainlandLocation = CTLocationUtil.isMainlandLocation(createCTCoordinate2DFromCtripMapLatLng(ctripMapLatLng));
        if (coordinateType == GeoType.BD09) {
            if (isMainlandLocation) {
                geoPoint = GeoConvertUtil.bd09ToGcj02_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
            } else {
                geoPoint = GeoConvertUtil.bd09ToWgs84_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
            }
        } else if (coordinateType == GeoType.GCJ02) {
            if (isMainlandLocation) {
                geoPoint = new GeoPoint(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude(), GeoType.GCJ02);
            } else {
                geoPoint = GeoConvertUtil.gcj02ToWgs84_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
            }
        } else if (coordinateType != GeoType.WGS84) {
            geoPoint = null;
        } else if (isMainlandLocation) {
            geoPoint = GeoConvertUtil.wgs84ToGcj02_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
        } else {
            geoPoint = new GeoPoint(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude(), GeoType.WGS84);
        }
        AppMethodBeat.o(160156);
        return geoPoint;
    }




    /**
     * BD09 and GCJ02 input go through their _net conversions to WGS84. Every other GeoType, WGS84
     * included, is only relabelled as WGS84 in a new object with the same latitude and longitude.
     */
    static CtripMapLatLng convertLatLngToWGS84(CtripMapLatLng ctripMapLatLng) {
        CtripMapLatLng ctripMapLatLng2;
        AppMethodBeat.i(160174);
        if (ctripMapLatLng == null) {
            AppMethodBeat.o(160174);
            return null;
        }
        GeoType coordinateType = ctripMapLatLng.getCoordinateType();
        if (coordinateType == GeoType.BD09) {
            ctripMapLatLng2 = GeoPointToCtripMapLatLng(GeoConvertUtil.bd09ToWgs84_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude()));
        } else {
            if (coordinateType == GeoType.GCJ02) {
                ctripMapLatLng = GeoPointToCtripMapLatLng(GeoConvertUtil.gcj02ToWgs84_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude()));
            } else {
                ctripMapLatLng = new CtripMapLatLng(GeoType.WGS84, ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
            }
            AppMethodBeat.o(160174);
            return ctripMapLatLng;
        }
        AppMethodBeat.o(160174);
        return ctripMapLatLng2;
    }

    /**
     * Copies the type, latitude and longitude from a GeoPoint. A null GeoPoint gives null, so
     * callers can pass conversion results straight through.
     */
    private static CtripMapLatLng GeoPointToCtripMapLatLng(GeoPoint geoPoint) {
        AppMethodBeat.i(160164);
        if (geoPoint == null) {
            AppMethodBeat.o(160164);
            return null;
        }
        CtripMapLatLng ctripMapLatLng = new CtripMapLatLng(geoPoint.geoType, geoPoint.latitude, geoPoint.longitude);
        AppMethodBeat.o(160164);
        return ctripMapLatLng;
    }

    /**
     * Builds the coordinate passed to the CTLocationUtil region checks; CTCoordinate2D takes
     * longitude first. BD09 input is first converted to WGS84 and tagged WGS84. GCJ02 and WGS84
     * input keep their numbers and get the matching CTCoordinateType.
     */
    static CTCoordinate2D createCTCoordinate2DFromCtripMapLatLng(CtripMapLatLng ctripMapLatLng) {
        AppMethodBeat.i(160167);
        if (ctripMapLatLng == null) {
            AppMethodBeat.o(160167);
            return null;
        }
        CTCoordinate2D cTCoordinate2D = new CTCoordinate2D(ctripMapLatLng.getLongitude(), ctripMapLatLng.getLatitude());
        if (ctripMapLatLng.getCoordinateType() == GeoType.BD09) {
            GeoPoint bd09ToWgs84_net = GeoConvertUtil.bd09ToWgs84_net(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());
            cTCoordinate2D = new CTCoordinate2D(bd09ToWgs84_net.longitude, bd09ToWgs84_net.latitude);
            cTCoordinate2D.setCoordinateType(CTCoordinateType.WGS84);
        }
        // These checks read the input's GeoType, not the new coordinate's, so they do not override
        // the WGS84 tag set for BD09 input. For any other GeoType, the coordinate keeps whatever
        // type CTCoordinate2D starts with.
        if (ctripMapLatLng.getCoordinateType() == GeoType.WGS84) {
            cTCoordinate2D.setCoordinateType(CTCoordinateType.WGS84);
        }
        if (ctripMapLatLng.getCoordinateType() == GeoType.GCJ02) {
            cTCoordinate2D.setCoordinateType(CTCoordinateType.GCJ02);
        }
        AppMethodBeat.o(160167);
        return cTCoordinate2D;
    }
}
