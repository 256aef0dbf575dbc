/*
 * Keeps location state for the app in static fields and a key-value storage domain, and classifies
 * positions by region. The cached coordinate, address and city are read as JSON from storage, and
 * each read parses the stored string again. A mock coordinate set in memory takes the place of the
 * stored coordinate until it is cleared with null. Android and Baidu location fixes are turned
 * into coordinates tagged with their datum and with a domestic or oversea country type. Both the
 * fix conversions and the region checks use the same latitude and longitude boxes.
 */
package ctrip.android.location;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.StringUtil;

/**
 * The last known position, address and city (kept in storage), a mock position for testing, and
 * which region a position lies in.
 */
public class CTLocationUtil {
    private static final String TAG = "CTLocationUtil";
    private static final String DOMAIN = "CTLocation";
    /**
     * When non-null, getCachedCoordinate returns this instead of reading storage;
     * setMockCoordinate(null) goes back to the stored value.
     */
    private static CTCoordinate2D mockCoordinate;
    private static boolean sysMockEnable = false;
    private static boolean logEnable = false;
    private static String envType = "";
    private static String appId = "";

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void setSysMockEnable(boolean enable) {
        sysMockEnable = enable;
    }

    public static boolean isSysMockEnable() {
        return sysMockEnable;
    }

    /**
     * The environment and app id the city service is asked with.
     */
    public static void setCtripCityParams(String env, String id, Object extra, Context context) {
        envType = env;
        appId = id;
        if (logEnable) {
            Log.d(TAG, "city params " + env + " " + id);
        }
    }

    /**
     * Gives null both when the key is absent or empty and when the JSON fails to parse, so callers
     * cannot tell a missing entry from a corrupt one.
     */
    private static <T> T read(String key, Class<T> clazz) {
        String json = CTKVStorage.getInstance().getString(DOMAIN, key, "");
        if (StringUtil.emptyOrNull(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * The mock position when one is set, else the last one found.
     */
    public static CTCoordinate2D getCachedCoordinate() {
        if (mockCoordinate != null) {
            // Hands out clone() of the mock rather than the field itself.
            return mockCoordinate.clone();
        }
        return read("coordinate", CTCoordinate2D.class);
    }

    public static CTGeoAddress getCachedGeoAddress() {
        return read("geoAddress", CTGeoAddress.class);
    }

    public static CTCtripCity getCachedCtripCity() {
        return read("ctripCity", CTCtripCity.class);
    }

    public static CTCtripCity getLastCity() {
        return getCachedCtripCity();
    }

    public static void setMockCoordinate(CTCoordinate2D coordinate) {
        mockCoordinate = coordinate;
    }

    public static CTCoordinate2D getMockCoordinate() {
        return mockCoordinate;
    }

    public static CTCoordinate2D getCoordinateFromLocation(Location location) {
        if (location == null) {
            return null;
        }
        // The constructor takes longitude first, then latitude.
        CTCoordinate2D coordinate = new CTCoordinate2D(location.getLongitude(), location.getLatitude());
        // The platform's Location reports WGS84 coordinates, so the datum is fixed here.
        coordinate.coordinateType = CTCoordinateType.WGS84;
        coordinate.countryType = isDemosticLocation(coordinate) ? CTCountryType.DOMESTIC : CTCountryType.OVERSEA;
        return coordinate;
    }

    /**
     * A Baidu location fix, in the datum it was asked for (GCJ02, WGS84; BD09 has no type here).
     */
    public static CTCoordinate2D getCoordinateFromLocation(com.baidu.location.BDLocation location) {
        if (location == null) {
            return null;
        }
        CTCoordinate2D coordinate = new CTCoordinate2D(location.getLongitude(), location.getLatitude());
        // The literals are on the left, so a null coordinate type is safe and falls through to
        // UNKNOWN, as does any string other than the two named.
        coordinate.coordinateType = "gcj02".equalsIgnoreCase(location.getCoorType()) ? CTCoordinateType.GCJ02
                : "wgs84".equalsIgnoreCase(location.getCoorType()) ? CTCoordinateType.WGS84 : CTCoordinateType.UNKNOWN;
        // The region is judged by the box test whatever the datum, so a GCJ02 and a WGS84 fix of
        // one place may differ only in the last decimals.
        coordinate.countryType = isDemosticLocation(coordinate) ? CTCountryType.DOMESTIC : CTCountryType.OVERSEA;
        return coordinate;
    }

    public static boolean isValidLocation(CTCoordinate2D coordinate) {
        // Rejects exactly (0,0) as well as out-of-range values: (0, 10) is valid, while (0, 0) is
        // not.
        return coordinate != null && coordinate.latitude >= -90 && coordinate.latitude <= 90
                && coordinate.longitude >= -180 && coordinate.longitude <= 180
                && !(coordinate.latitude == 0 && coordinate.longitude == 0);
    }

    /**
     * Bounds are inclusive on every side, and null gives false, which makes every region check
     * below false for null.
     */
    private static boolean inBox(CTCoordinate2D c, double minLat, double maxLat, double minLng, double maxLng) {
        return c != null && c.latitude >= minLat && c.latitude <= maxLat && c.longitude >= minLng && c.longitude <= maxLng;
    }

    public static boolean isHongkongLocation(CTCoordinate2D coordinate) {
        return inBox(coordinate, 22.15, 22.57, 113.83, 114.44);
    }

    public static boolean isMacauLocation(CTCoordinate2D coordinate) {
        return inBox(coordinate, 22.10, 22.22, 113.52, 113.60);
    }

    public static boolean isTaiwanLocation(CTCoordinate2D coordinate) {
        return inBox(coordinate, 21.88, 25.31, 119.30, 122.01);
    }

    /**
     * Within China's bounding box and not in Hong Kong, Macau or Taiwan (a box test, so places
     * near the border may be judged wrongly).
     */
    public static boolean isMainlandLocation(CTCoordinate2D coordinate) {
        // Example: (22.3, 114.2) lies inside the China box but also inside the Hong Kong box, so
        // this gives false while isDemosticLocation gives true.
        return inBox(coordinate, 18.0, 53.56, 73.50, 134.77)
                && !isHongkongLocation(coordinate) && !isMacauLocation(coordinate) && !isTaiwanLocation(coordinate);
    }

    /**
     * In China including Hong Kong, Macau and Taiwan.
     */
    public static boolean isDemosticLocation(CTCoordinate2D coordinate) {
        return isMainlandLocation(coordinate) || isHongkongLocation(coordinate) || isMacauLocation(coordinate) || isTaiwanLocation(coordinate);
    }

    public static boolean isOverseaLocation(CTCoordinate2D coordinate) {
        // Unlike the country type set in getCoordinateFromLocation, this also needs a valid
        // coordinate, so null or (0,0) gives false here.
        return isValidLocation(coordinate) && !isDemosticLocation(coordinate);
    }
}
