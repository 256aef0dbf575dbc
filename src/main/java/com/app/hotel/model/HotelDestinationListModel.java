/*
 * Describes one destination suggestion as a serializable bean with nested data: a Region with ids,
 * names, time zone and display text; a KeyWordAttribute with the keyword and its coordinates; and
 * HotelCommonFilterItem entries for the filter it selects and for the places under it. Fields are
 * plain state with accessors and no logic, so every object field may be null and readers check
 * before use.
 */
package com.app.hotel.model;

import com.app.hotel.filter.HotelCommonFilterItem;
import java.io.Serializable;
import java.util.List;

/** A destination the server suggests for typed text: its region, kind (categoryId 1 domestic, 2 overseas; keyWordType), what choosing it filters, the hotel it names, and the places under it. */
public class HotelDestinationListModel implements Serializable {
    /**
     * A plain int; values other than 1 and 2 pass through unchecked, and an unset value reads 0.
     */
    private int categoryId;
    private int keyWordType;
    /**
     * Kept as received; no bit of it is read in this class.
     */
    private int controlBitMap;
    private Region region;
    /**
     * A HotelCommonFilterItem, so it can be wrapped in a FilterNode to choose this destination in
     * the filter tree.
     */
    private HotelCommonFilterItem filterData;
    private HotelKeyWordMatchHotel hotelInfo;
    private KeyWordAttribute keyWordAttribute;
    /**
     * Same item type as filterData, so each place can become a filter entry the same way.
     */
    private List<HotelCommonFilterItem> cityPoiInfos;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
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

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public HotelCommonFilterItem getFilterData() {
        return filterData;
    }

    public void setFilterData(HotelCommonFilterItem filterData) {
        this.filterData = filterData;
    }

    public HotelKeyWordMatchHotel getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(HotelKeyWordMatchHotel hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public KeyWordAttribute getKeyWordAttribute() {
        return keyWordAttribute;
    }

    public void setKeyWordAttribute(KeyWordAttribute keyWordAttribute) {
        this.keyWordAttribute = keyWordAttribute;
    }

    public List<HotelCommonFilterItem> getCityPoiInfos() {
        return cityPoiInfos;
    }

    public void setCityPoiInfos(List<HotelCommonFilterItem> cityPoiInfos) {
        this.cityPoiInfos = cityPoiInfos;
    }

    /** Where a destination lies, and the text shown for it. */
    public static class Region implements Serializable {
        private String cityId;
        private String cityName;
        private String districtId;
        private String districtName;
        /**
         * An int while the city and district ids are strings; an unset countryID reads 0.
         */
        private int countryID;
        private String countryName;
        private int timeZone;
        /**
         * Kept apart from the names, so the shown text need not match cityName or districtName.
         */
        private String displayText;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public int getCountryID() {
            return countryID;
        }

        public void setCountryID(int countryID) {
            this.countryID = countryID;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public int getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(int timeZone) {
            this.timeZone = timeZone;
        }

        public String getDisplayText() {
            return displayText;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }
    }

    /** The keyword of a destination and its coordinates. */
    public static class KeyWordAttribute implements Serializable {
        private String keyWord;
        /**
         * Each GeoItemModel carries its own type, so a reader picks the coordinate for its map
         * system by type rather than by position in the list.
         */
        private List<GeoItemModel> geoList;

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public List<GeoItemModel> getGeoList() {
            return geoList;
        }

        public void setGeoList(List<GeoItemModel> geoList) {
            this.geoList = geoList;
        }
    }
}
