/*
 * The address of a position, built by geocoding a coordinate. It can be exported to a JSON shape
 * for hybrid pages. Every text field defaults to "", so readers need no null checks on text.
 */
package ctrip.android.location;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The address at a position: country, province, city, district, street, and places nearby.
 */
public class CTGeoAddress implements Serializable {
    public CTCoordinate2D coordinate;
    public String country = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String detailAddress = "";
    public ArrayList<CTNearbyPOI> pois = new ArrayList<>();

    /**
     * A place near the address.
     */
    public static class CTNearbyPOI implements Serializable {
        public String name = "";
        public String address = "";
        public double latitude;
        public double longitude;
    }

    /**
     * Returns 0 when no coordinate is attached; the same holds for getLongitude.
     */
    public double getLatitude() {
        return coordinate == null ? 0 : coordinate.latitude;
    }

    public double getLongitude() {
        return coordinate == null ? 0 : coordinate.longitude;
    }

    /**
     * The address as hybrid pages read it.
     */
    public JSONObject toJSONObjectForHybrid() {
        // Keys "formattedAddress", "lat" and "lng" differ from the field names. The pois are not
        // exported.
        JSONObject object = new JSONObject();
        try {
            object.put("country", country);
            object.put("province", province);
            object.put("city", city);
            object.put("district", district);
            object.put("formattedAddress", detailAddress);
            object.put("lat", getLatitude());
            object.put("lng", getLongitude());
        } catch (Exception ignored) {
        }
        return object;
    }
}
