package com.app.base.utils;

import com.app.base.helper.ZTSharePrefs;
import com.app.jsc.BaseService;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocationUtil;

/**
 * The user's position and city as last located by the framework's location service.
 */
public class LocationUtil {

    /** The last located coordinate, or null. */
    public static CTCoordinate2D getLastCoordinate() {
        return CTLocationUtil.getCachedCoordinate();
    }

    public static CTCoordinate2D getCachedCoordinate() {
        return CTLocationUtil.getCachedCoordinate();
    }

    private static CTCtripCity.CityEntity firstCity(CTCtripCity city) {
        return city != null && city.CityEntities != null && !city.CityEntities.isEmpty() ? city.CityEntities.get(0) : null;
    }

    /** Id of the last located city, 0 when unknown. */
    public static int getLastCachedCityId() {
        CTCtripCity.CityEntity city = firstCity(CTLocationUtil.getLastCity());
        try {
            return city != null ? Integer.parseInt(city.CityID) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getLastCachedCityName() {
        CTCtripCity.CityEntity city = firstCity(CTLocationUtil.getLastCity());
        return city != null ? city.CityName : "";
    }

    /** The last located city, or null when unknown. */
    public static CTCtripCity.CityEntity getLastCachedCity() {
        return firstCity(CTLocationUtil.getLastCity());
    }

    /** The city of the current location, or null when unknown. */
    public static CTCtripCity.CityEntity getCachedCity() {
        return firstCity(CTLocationUtil.getCachedCtripCity());
    }

    /** Id of the city of the current location, "" when unknown. */
    public static String getCachedCityId() {
        CTCtripCity.CityEntity city = getCachedCity();
        return city != null ? city.CityID : "";
    }

    public static String getCachedCityName() {
        CTCtripCity.CityEntity city = getCachedCity();
        return city != null ? city.CityName : "";
    }

    /** Code of the airport city nearest the user, as last stored; null when none was stored. */
    public static String getCachedNearFlightCityCode() {
        return ZTSharePrefs.getInstance().getString(ZTSharePrefs.KEY_NEAR_FLIGHT_CITY_CODE, null);
    }

    /** The last located place as JSON: "coordinate" (lat, lng) and the city; null before any location. */
    public static JSONObject getCachedLocationData() {
        CTCoordinate2D coordinate = getCachedCoordinate();
        if (coordinate == null) {
            return null;
        }
        JSONObject data = new JSONObject();
        try {
            JSONObject point = new JSONObject();
            point.put("lat", coordinate.getLatitude());
            point.put("lng", coordinate.getLongitude());
            data.put("coordinate", point);
            data.put("cityId", getCachedCityId());
            data.put("cityName", getCachedCityName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /** Hands the current position and city to the scripts as "currentLocation". */
    public static void addJSCurrentLocation() {
        JSONObject location = new JSONObject();
        try {
            CTCoordinate2D coordinate = getCachedCoordinate();
            if (coordinate != null) {
                location.put("latitude", coordinate.getLatitude());
                location.put("longitude", coordinate.getLongitude());
            }
            location.put("cityId", getCachedCityId());
            location.put("cityName", getCachedCityName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseService.getInstance().setJsContext("currentLocation", location);
    }
}
