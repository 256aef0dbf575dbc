/*
 * Holds one place near a hotel with a getter and setter per field and no logic. type and subType
 * are ints that start at 0, a value outside the codes listed for this class. The coordinates and
 * the distance are Strings, so any arithmetic on them needs parsing first.
 */
package com.app.hotel.model;

import java.io.Serializable;

/** A place near the hotel (type 1 traffic, 2 sights, 4 food, 5 shopping, 8 and 9 others; subType 4 bus station). */
public class HotelNearbyItem implements Serializable {
    private int type;
    private int subType;
    private String typeName;
    private String name;
    private String latitude;
    private String longitude;
    /**
     * Text as given; the class keeps no unit or numeric value for it.
     */
    private String distance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
