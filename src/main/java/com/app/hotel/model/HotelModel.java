/*
 * Holds one hotel of a list as mutable fields and derives a few values from them. The geo lookups
 * gaodeGeo and googleGeo both scan geoList through geoOfType and return the first coordinate of
 * the wanted type. The comment getters read from hotelAddInfo and return a fixed default when it
 * is null, so callers get 0, an empty string or "0" rather than an exception. HotelExtraInfo nests
 * the prices on other platforms and, like the other fields, stays null until set.
 */
package com.app.hotel.model;

import java.util.List;

import java.io.Serializable;

/**
 * A hotel in a list: id, name, city, address, star type, price, logo and extra facts.
 */
public class HotelModel implements Serializable {
    private String zone;
    private String logo;
    /**
     * Starts at 0, so an unset price cannot be told apart from a price of 0.
     */
    private double realPrice;
    private List<GeoItemModel> geoList;
    private List<String> commonTagList;
    private HotelQueryCustomConfigModel customConfig;
    private HotelLocationRecommendModel hotLocationRecommend;
    private HotelExtraInfo hotelExtraInfo;

    private String address;
    private int bizType;
    private String cityId;
    private String cityName;
    private String hotelId;
    private String hotelIndex;
    /**
     * An int type tag that starts at 0; the class holds no rule for its values.
     */
    private int itemType;
    private String name;
    private String traceData;
    private String bigLogo;
    private HotelAddInfoModel hotelAddInfo;
    private String hotelStarType;
    private HotelPriceInfo priceInfo;
    /**
     * False until set; isHourRoom returns only this flag and does not derive it from any other
     * field.
     */
    private boolean hourRoom;

    public String getAddress() {
        return address;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelIndex() {
        return hotelIndex;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getTraceData() {
        return traceData;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBigLogo(String bigLogo) {
        this.bigLogo = bigLogo;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setHotelAddInfo(HotelAddInfoModel hotelAddInfo) {
        this.hotelAddInfo = hotelAddInfo;
    }

    public void setHotelStarType(String hotelStarType) {
        this.hotelStarType = hotelStarType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceInfo(HotelPriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setTraceData(String traceData) {
        this.traceData = traceData;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public List<GeoItemModel> getGeoList() {
        return geoList;
    }

    public void setGeoList(List<GeoItemModel> geoList) {
        this.geoList = geoList;
    }

    public List<String> getCommonTagList() {
        return commonTagList;
    }

    public void setCommonTagList(List<String> commonTagList) {
        this.commonTagList = commonTagList;
    }

    public HotelQueryCustomConfigModel getCustomConfig() {
        return customConfig;
    }

    public void setCustomConfig(HotelQueryCustomConfigModel customConfig) {
        this.customConfig = customConfig;
    }

    public HotelLocationRecommendModel getHotLocationRecommend() {
        return hotLocationRecommend;
    }

    public void setHotLocationRecommend(HotelLocationRecommendModel hotLocationRecommend) {
        this.hotLocationRecommend = hotLocationRecommend;
    }

    public HotelExtraInfo getHotelExtraInfo() {
        return hotelExtraInfo;
    }

    public void setHotelExtraInfo(HotelExtraInfo hotelExtraInfo) {
        this.hotelExtraInfo = hotelExtraInfo;
    }

    public HotelAddInfoModel getHotelAddInfo() {
        return hotelAddInfo;
    }

    public HotelPriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /** The hotel's coordinate in the Gaode system (geo type 3), or null. */
    public GeoItemModel gaodeGeo() {
        return geoOfType(3);
    }

    /** The hotel's coordinate in the Google system (geo type 2), or null. */
    public GeoItemModel googleGeo() {
        return geoOfType(2);
    }

    /**
     * Scans the list in order and returns the first match, so if geoList holds two entries of one
     * type, the later one is never returned. Null entries are skipped. Example: with entries of
     * types 2 and 3, geoOfType(3) returns the second entry, while geoOfType(1) falls through to
     * null.
     */
    private GeoItemModel geoOfType(int type) {
        // A null list is treated like an empty one and gives null.
        if (geoList != null) {
            for (GeoItemModel geo : geoList) {
                // The null check keeps one missing element from stopping the scan with an
                // exception.
                if (geo != null && geo.getType() == type) {
                    return geo;
                }
            }
        }
        // Reached when the list is null or empty, or has no entry of the type.
        return null;
    }

    /** Prices of the hotel on other platforms. */
    public static class HotelExtraInfo implements Serializable {
        /**
         * Null until set; the setter stores the list it is given without copying it.
         */
        private List<HotelPlatformPrice> platformPriceList;

        public List<HotelPlatformPrice> getPlatformPriceList() {
            return platformPriceList;
        }

        public void setPlatformPriceList(List<HotelPlatformPrice> platformPriceList) {
            this.platformPriceList = platformPriceList;
        }
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getBigLogo() {
        return bigLogo;
    }

    public String getHotelStarType() {
        return hotelStarType;
    }

    /** An hour room is booked for some hours of one day, not for nights. */
    public boolean isHourRoom() {
        return hourRoom;
    }

    public void setHourRoom(boolean hourRoom) {
        this.hourRoom = hourRoom;
    }

    /** The comment count of the hotel's extra facts (0 without them); the same for the other comment facts. */
    public int getCommentNum() {
        // Reads hotelAddInfo on every call, so the value follows any later setHotelAddInfo without
        // caching.
        return hotelAddInfo == null ? 0 : hotelAddInfo.getCommentNum();
    }

    public String getCommentRemark() {
        // Returns the empty string, not null, when the extra facts are absent, so callers can
        // append it to text directly.
        return hotelAddInfo == null ? "" : hotelAddInfo.getCommentRemark();
    }

    public String getCommonScore() {
        // The default is the text "0", which fits the String type of the score, so parsing it as a
        // number yields 0 when no extra facts are set.
        return hotelAddInfo == null ? "0" : hotelAddInfo.getCommonScore();
    }

    public String getDistanceRemak() {
        // Like getCommentRemark, falls back to an empty string when hotelAddInfo is null.
        return hotelAddInfo == null ? "" : hotelAddInfo.getDistanceRemark();
    }
}
