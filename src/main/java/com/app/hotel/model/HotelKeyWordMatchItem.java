/*
 * Holds one keyword suggestion: mutable fields, each with a getter and setter, a nested
 * MatchCityInfo for its city, and a deepClone that copies the entry with everything it holds. One
 * entry may point to a filter item, a hotel, geo coordinates, metro lines and a city at once; the
 * class does not say which of them are set for which keyWordType. deepClone relies on Java
 * serialization, so every non-null object reachable from an entry must be Serializable for a copy
 * to succeed.
 */
package com.app.hotel.model;

import com.app.hotel.filter.HotelCommonFilterItem;
import java.io.Serializable;
import java.util.List;

/** An entry of the keyword suggestions: a place, hotel or filter matching the typed text, with what is shown for it. */
public class HotelKeyWordMatchItem implements Serializable {
    private int index;
    private int keyWordType;
    /**
     * Held as a plain int; the class reads no bits from it.
     */
    private int controlBitMap;
    private String keyName;
    private String itemName;
    private String itemNameEN;
    private String icon;
    private String address;
    private String distanceDesc;
    private HotelCommonFilterItem item;
    private HotelKeyWordMatchHotel hotelInfo;
    private List<GeoItemModel> geoList;
    private List<MetroLineModel> metrolineList;
    private MatchCityInfo matchCityInfo;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getKeyWordType() {
        return keyWordType;
    }

    public void setKeyWordType(int keyWordType) {
        this.keyWordType = keyWordType;
    }

    public int getControlBitMap() {
        return controlBitMap;
    }

    public void setControlBitMap(int controlBitMap) {
        this.controlBitMap = controlBitMap;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemNameEN() {
        return itemNameEN;
    }

    public void setItemNameEN(String itemNameEN) {
        this.itemNameEN = itemNameEN;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistanceDesc() {
        return distanceDesc;
    }

    public void setDistanceDesc(String distanceDesc) {
        this.distanceDesc = distanceDesc;
    }

    public HotelCommonFilterItem getItem() {
        return item;
    }

    public void setItem(HotelCommonFilterItem item) {
        this.item = item;
    }

    public HotelKeyWordMatchHotel getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(HotelKeyWordMatchHotel hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public List<GeoItemModel> getGeoList() {
        return geoList;
    }

    public void setGeoList(List<GeoItemModel> geoList) {
        this.geoList = geoList;
    }

    public List<MetroLineModel> getMetrolineList() {
        return metrolineList;
    }

    public void setMetrolineList(List<MetroLineModel> metrolineList) {
        this.metrolineList = metrolineList;
    }

    public MatchCityInfo getMatchCityInfo() {
        return matchCityInfo;
    }

    public void setMatchCityInfo(MatchCityInfo matchCityInfo) {
        this.matchCityInfo = matchCityInfo;
    }

    /** The city a keyword lies in. */
    public static class MatchCityInfo implements Serializable {
        private String cityName;
        private String cityNameEN;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityNameEN() {
            return cityNameEN;
        }

        public void setCityNameEN(String cityNameEN) {
            this.cityNameEN = cityNameEN;
        }
    }

    /** A copy of this entry and everything it holds. */
    public HotelKeyWordMatchItem deepClone() {
        // Copies by writing the whole object graph to bytes and reading it back, so the result
        // shares none of the mutable models or lists of this entry. Example: changing the clone's
        // hotelInfo start price leaves this entry's hotelInfo unchanged.
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
            out.writeObject(this);
            // Closing flushes the object stream, so all bytes are in the buffer before toByteArray
            // reads them.
            out.close();
            // The cast cannot fail, because the bytes were written from this same object.
            return (HotelKeyWordMatchItem) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            // Any failure, such as a field holding an object that is not Serializable, yields null
            // instead of an exception, so callers must check the result.
            return null;
        }
    }
}
