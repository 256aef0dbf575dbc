/*
 * Converts a CtripMapLatLng in place for the map SDK named by MapType, choosing by region between
 * convertGCJ02LatLng, convertWGS84LatLng and a BD09 path that copies convertBD02LatLng's result
 * back. Each convert method returns the same object it received, and the marker and route helpers
 * apply these conversions to model fields. getGeoTypeByMapType predicts the resulting GeoType
 * without touching the point. The smaller mapping methods turn GeoType into other coordinate enums
 * or parse it from text. The openMap2Navigate overloads build geo: uris and start whichever app
 * handles ACTION_VIEW, keeping launch failures from reaching the caller.
 */
package ctrip.android.map.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.IMapViewV2;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.model.MapType;
import ctrip.business.map.CtripLatLng;
import ctrip.geo.convert.GeoType;

import java.util.Locale;

public class GeoUtils {
    static final double LN2 = 0.6931471805599453d;
    static final int GLOBE_WIDTH = 256;

    public static CtripMapLatLng convertGeoType(CtripMapLatLng latLng, MapType mapType) {
        // AppMethodBeat.i and o bracket the method for trace timing; every return path, including
        // the null early return, must call o with the same id so the pair stays balanced.
        AppMethodBeat.i(160522);
        if (latLng == null) {
            AppMethodBeat.o(160522);
            return null;
        }
        if (mapType == MapType.GOOGLE) {
            if (isMainlandLocation(latLng)) {
                latLng.convertGCJ02LatLng();
            } else {
                latLng.convertWGS84LatLng();
            }
        } else if (mapType == MapType.BAIDU) {
            // Here Hong Kong and Macau also take the BD09 path and Taiwan does not, unlike
            // convertGeoTypeV2. MapTypes other than GOOGLE, BAIDU and GAODE, TENCENT included,
            // leave latLng unchanged, and the region tests read raw latitude and longitude with no
            // datum attached.
            if (isMainlandLocation(latLng) || isHongkongLocation(latLng) || isMacauLocation(latLng)) {
                // convertBD02LatLng returns a separate LatLng, so its values are copied back and
                // the type is set to BD09 by hand; without these three setters latLng would keep
                // its old coordinates and type.
                LatLng bd09LatLng = latLng.convertBD02LatLng();
                latLng.setLatitude(bd09LatLng.latitude);
                latLng.setLongitude(bd09LatLng.longitude);
                latLng.setCoordinateType(GeoType.BD09);
            } else {
                latLng.convertWGS84LatLng();
            }
        } else if (mapType == MapType.GAODE) {
            if (isMainlandLocation(latLng) || isHongkongLocation(latLng) || isMacauLocation(latLng)) {
                latLng.convertGCJ02LatLng();
            } else {
                latLng.convertWGS84LatLng();
            }
        }
        AppMethodBeat.o(160522);
        return latLng;
    }

    /**
     * Only a CGoogleMapView triggers a conversion; in that case the marker and its mCoordinate
     * must be non-null, and mCoordinate is changed in place.
     */
    public static void convertGeoTypeForModel(IMapView iMapView, CtripMapMarkerModel ctripMapMarkerModel) {
        AppMethodBeat.i(160572);
        if (iMapView instanceof CGoogleMapView) {
            if (isMainlandLocation(ctripMapMarkerModel.mCoordinate)) {
                ctripMapMarkerModel.mCoordinate.convertGCJ02LatLng();
            } else {
                ctripMapMarkerModel.mCoordinate.convertWGS84LatLng();
            }
        }
        AppMethodBeat.o(160572);
    }

    public static void convertGeoTypeForRouteModel(CtripMapRouterModel ctripMapRouterModel, MapType mapType) {
        AppMethodBeat.i(160565);
        // convertGeoType returns null for a null end and otherwise the same object it was given,
        // so each field ends up pointing at what it already held; the route model itself must be
        // non-null.
        ctripMapRouterModel.mStartLatLng = convertGeoType(ctripMapRouterModel.mStartLatLng, mapType);
        ctripMapRouterModel.mEndLatLng = convertGeoType(ctripMapRouterModel.mEndLatLng, mapType);
        AppMethodBeat.o(160565);
    }

    /**
     * Unlike convertGeoType, the region probe carries the point's current datum, a TENCENT branch
     * exists, and Taiwan counts toward the BAIDU path.
     */
    public static CtripMapLatLng convertGeoTypeV2(CtripMapLatLng latLng, MapType mapType) {
        AppMethodBeat.i(160526);
        if (latLng == null) {
            AppMethodBeat.o(160526);
            return null;
        }
        // A BD09 point bound for a non-BAIDU map is moved to GCJ02 first, because
        // getCoordinateTypeFromGeoType has no BD09 case and would tag the probe UNKNOWN; a BD09
        // point for BAIDU keeps its type, so its probe is tagged UNKNOWN.
        if (latLng.getCoordinateType() == GeoType.BD09 && mapType != MapType.BAIDU) {
            latLng.convertGCJ02LatLng();
        }
        // CTCoordinate2D takes longitude first, then latitude; it is built after the BD09 step so
        // it sees the converted values.
        CTCoordinate2D coordinate = new CTCoordinate2D(latLng.getLongitude(), latLng.getLatitude());
        coordinate.setCoordinateType(getCoordinateTypeFromGeoType(latLng.getCoordinateType()));
        if (mapType == MapType.GOOGLE) {
            if (CTLocationUtil.isMainlandLocation(coordinate)) {
                latLng.convertGCJ02LatLng();
            } else {
                latLng.convertWGS84LatLng();
            }
        } else if (mapType == MapType.BAIDU) {
            if (CTLocationUtil.isMainlandLocation(coordinate) || CTLocationUtil.isHongkongLocation(coordinate) || CTLocationUtil.isMacauLocation(coordinate) || CTLocationUtil.isTaiwanLocation(coordinate)) {
                LatLng bd09LatLng = latLng.convertBD02LatLng();
                latLng.setLatitude(bd09LatLng.latitude);
                latLng.setLongitude(bd09LatLng.longitude);
                latLng.setCoordinateType(GeoType.BD09);
            } else {
                latLng.convertWGS84LatLng();
            }
        } else if (mapType == MapType.GAODE) {
            if (CTLocationUtil.isMainlandLocation(coordinate) || CTLocationUtil.isHongkongLocation(coordinate) || CTLocationUtil.isMacauLocation(coordinate)) {
                latLng.convertGCJ02LatLng();
            } else {
                latLng.convertWGS84LatLng();
            }
        } else if (mapType == MapType.TENCENT) {
            if (CTLocationUtil.isMainlandLocation(coordinate) || CTLocationUtil.isHongkongLocation(coordinate) || CTLocationUtil.isMacauLocation(coordinate)) {
                latLng.convertGCJ02LatLng();
            } else {
                latLng.convertWGS84LatLng();
            }
        }
        AppMethodBeat.o(160526);
        return latLng;
    }

    /**
     * Only GCJ02 and WGS84 have counterparts; BD09, UNKNOWN and null all map to
     * CTCoordinateType.UNKNOWN.
     */
    public static CTCoordinateType getCoordinateTypeFromGeoType(GeoType geoType) {
        return geoType == GeoType.GCJ02 ? CTCoordinateType.GCJ02 : geoType == GeoType.WGS84 ? CTCoordinateType.WGS84 : CTCoordinateType.UNKNOWN;
    }

    /**
     * Returns the GeoType that convertGeoType would leave for the same point, without changing
     * latLng. TENCENT and any other MapType return null, and a null mapType throws
     * NullPointerException at the switch.
     */
    public static GeoType getGeoTypeByMapType(CtripMapLatLng latLng, MapType mapType) {
        AppMethodBeat.i(160584);
        switch (mapType) {
            case GOOGLE:
                GeoType googleType = isMainlandLocation(latLng) ? GeoType.GCJ02 : GeoType.WGS84;
                AppMethodBeat.o(160584);
                return googleType;
            case GAODE:
                if (isMainlandLocation(latLng) || isHongkongLocation(latLng) || isMacauLocation(latLng)) {
                    GeoType gaodeType = GeoType.GCJ02;
                    AppMethodBeat.o(160584);
                    return gaodeType;
                }
                GeoType overseasType = GeoType.WGS84;
                AppMethodBeat.o(160584);
                return overseasType;
            case BAIDU:
                // As in convertGeoType, Taiwan is not part of the BD09 set here.
                GeoType baiduType = (isMainlandLocation(latLng) || isHongkongLocation(latLng) || isMacauLocation(latLng)) ? GeoType.BD09 : GeoType.WGS84;
                AppMethodBeat.o(160584);
                return baiduType;
            default:
                AppMethodBeat.o(160584);
                return null;
        }
    }

    /**
     * Matching ignores case, so "GCJ02" and "gcj02" both give GCJ02; any other text gives UNKNOWN,
     * and so does null, since equalsIgnoreCase(null) returns false.
     */
    public static GeoType getGeoTypeFromStr(@NonNull String typeName) {
        AppMethodBeat.i(160537);
        if ("gcj02".equalsIgnoreCase(typeName)) {
            GeoType geoType = GeoType.GCJ02;
            AppMethodBeat.o(160537);
            return geoType;
        } else if ("wgs84".equalsIgnoreCase(typeName)) {
            GeoType geoType = GeoType.WGS84;
            AppMethodBeat.o(160537);
            return geoType;
        } else if ("bd09".equalsIgnoreCase(typeName)) {
            GeoType geoType = GeoType.BD09;
            AppMethodBeat.o(160537);
            return geoType;
        } else {
            GeoType geoType = GeoType.UNKNOWN;
            AppMethodBeat.o(160537);
            return geoType;
        }
    }

    /**
     * WGS84 maps to GPS and BD09 to BAIDU; GCJ02, UNKNOWN and null all fall through to COMMON.
     */
    public static CtripLatLng.CTLatLngType getLatLngTypeFromGeoType(GeoType geoType) {
        return geoType == GeoType.WGS84 ? CtripLatLng.CTLatLngType.GPS : geoType == GeoType.BD09 ? CtripLatLng.CTLatLngType.BAIDU : CtripLatLng.CTLatLngType.COMMON;
    }

    /**
     * The four region helpers build an untyped CTCoordinate2D from latLng, longitude first, and
     * throw NullPointerException when latLng is null.
     */
    public static boolean isHongkongLocation(CtripMapLatLng latLng) {
        AppMethodBeat.i(160547);
        boolean isHongkongLocation = CTLocationUtil.isHongkongLocation(new CTCoordinate2D(latLng.getLongitude(), latLng.getLatitude()));
        AppMethodBeat.o(160547);
        return isHongkongLocation;
    }

    public static boolean isMacauLocation(CtripMapLatLng latLng) {
        AppMethodBeat.i(160552);
        boolean isMacauLocation = CTLocationUtil.isMacauLocation(new CTCoordinate2D(latLng.getLongitude(), latLng.getLatitude()));
        AppMethodBeat.o(160552);
        return isMacauLocation;
    }

    public static boolean isMainlandLocation(CtripMapLatLng latLng) {
        AppMethodBeat.i(160543);
        boolean isMainlandLocation = CTLocationUtil.isMainlandLocation(new CTCoordinate2D(latLng.getLongitude(), latLng.getLatitude()));
        AppMethodBeat.o(160543);
        return isMainlandLocation;
    }

    public static boolean isTaiwanLocation(CtripMapLatLng latLng) {
        AppMethodBeat.i(160558);
        boolean isTaiwanLocation = CTLocationUtil.isTaiwanLocation(new CTCoordinate2D(latLng.getLongitude(), latLng.getLatitude()));
        AppMethodBeat.o(160558);
        return isTaiwanLocation;
    }

    /**
     * query is placed after q= exactly as given; any exception from parsing or from startActivity,
     * such as no app handling the uri, is printed and not rethrown.
     */
    public static void openMap2Navigate(@NonNull Context context, String query) {
        AppMethodBeat.i(160494);
        try {
            Uri uri = Uri.parse(String.format(Locale.US, "geo:0,0?q=%s", new Object[]{query}));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(160494);
    }

    /**
     * Locale.US keeps %f on a dot separator with six decimals, e.g. 31.2304, 121.4737 gives
     * geo:31.230400,121.473700; a comma decimal would merge with the comma between the two values.
     * Launch failures are ignored silently.
     */
    public static void openMap2Navigate(@NonNull Context context, double latitude, double longitude) {
        AppMethodBeat.i(160500);
        try {
            Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f", new Object[]{Double.valueOf(latitude), Double.valueOf(longitude)}));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(160500);
    }

    /**
     * Same rule as the IMapView overload: only a CGoogleMapView converts, and then the marker and
     * its mCoordinate must be non-null.
     */
    public static void convertGeoTypeForModel(IMapViewV2 iMapViewV2, CtripMapMarkerModel ctripMapMarkerModel) {
        AppMethodBeat.i(160574);
        if (iMapViewV2 instanceof CGoogleMapView) {
            if (isMainlandLocation(ctripMapMarkerModel.mCoordinate)) {
                ctripMapMarkerModel.mCoordinate.convertGCJ02LatLng();
            } else {
                ctripMapMarkerModel.mCoordinate.convertWGS84LatLng();
            }
        }
        AppMethodBeat.o(160574);
    }

    public static void openMap2Navigate(@NonNull Context context, double latitude, double longitude, String label) {
        AppMethodBeat.i(160507);
        // Coordinates go into the query only when isValidLatLng accepts them, with the label in
        // parentheses after them: (31.23, 121.47, "Hotel") gives geo:0,0?q=31.23,121.47(Hotel),
        // (0, 0, "Hotel") gives geo:0,0?q=(Hotel), and neither gives geo:0,0?q=.
        StringBuilder sb = new StringBuilder("geo:0,0?q=");
        if (isValidLatLng(latitude, longitude)) {
            sb.append(latitude);
            sb.append(",");
            sb.append(longitude);
        }
        if (!TextUtils.isEmpty(label)) {
            sb.append("(");
            sb.append(label);
            sb.append(")");
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(sb.toString()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(160507);
    }

    /**
     * The exact pairs (-1, -1) and (0, 0) are rejected as unset, but (-1, 5) still passes; bounds
     * are inclusive, so (90, 180) is valid and (90.5, 0) is not.
     */
    public static boolean isValidLatLng(double latitude, double longitude) {
        if ((latitude == -1.0d && longitude == -1.0d) || (latitude == 0.0d && longitude == 0.0d)) {
            return false;
        }
        return !(latitude > 90.0d) && !(latitude < -90.0d) && !(longitude > 180.0d) && !(longitude < -180.0d);
    }
}
