/*
 * Holds one hotel query as mutable fields and gives it value semantics through its JSON form.
 * deepClone builds a copy by writing the query to JSON with JsonTools and reading it back, and
 * equals and hashCode compare and hash that same JSON text. addQueryTypeModel keeps
 * queryTypeModels to one entry per item type by first calling removeQueryTypeModel for the new
 * entry's type. The filters chosen on the list page live in queryFilterList, and
 * clearQueryHotelList empties that list in place.
 */
package com.app.hotel.model;

import com.app.hotel.filter.HotelCommonFilterData;
import com.zt.hotel.model.HotelQueryTypeModel;

import java.util.ArrayList;
import java.util.List;
import com.app.base.utils.JsonTools;

import java.io.Serializable;

/**
 * A hotel query: city, dates, rooms, place, filters and where it comes from.
 */
public class HotelQueryModel implements Serializable {

    private String fromPage;

    private String checkInDate;
    private String checkOutDate;
    private String cityId;
    private String cityName;
    private int cityType;
    private int contrl;
    private String countryName;
    private String disPlayCheckInDate;
    private String districtId;
    private int hotelType;
    private String lat;
    private String lon;
    private int roomNumber;
    private String source;
    private int timeZone;
    private HotelAllianceInfo allianceInfo;
    private int index;
    private int queryBitMap;
    private List<HotelCommonFilterData> queryFilterList;
    private int specialChannel;

    private boolean sameCityFlag;
    private HotelLocationInfo locationInfo;
    private int orderBy;
    private int desc;
    private List<HotelQueryTypeModel> queryTypeModels;

    /** Drops the chosen filters (keyword, area, price...) of the query. */
    public void clearQueryHotelList() {
        // Empties the list in place rather than dropping it, so any other holder of the same list
        // sees it empty too, because setQueryFilterList keeps the reference it is given. A null
        // list stays null.
        if (queryFilterList != null) {
            queryFilterList.clear();
        }
    }

    /** Whether the queried city is the one the user is in. */
    public boolean isSameCityFlag() {
        return sameCityFlag;
    }

    /**
     * A second getter for the same field; it and isSameCityFlag always return the same value.
     */
    public boolean getSameCityFlag() {
        return sameCityFlag;
    }

    public void setSameCityFlag(boolean sameCityFlag) {
        this.sameCityFlag = sameCityFlag;
    }

    public HotelLocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(HotelLocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    /** A copy sharing nothing with this query (made through its JSON form). */
    public HotelQueryModel deepClone() {
        // Any field that JsonTools does not write, or cannot read back, comes back at its default
        // in the copy. Each call costs a full serialization and parse.
        return JsonTools.getBean(JsonTools.getJsonString(this), HotelQueryModel.class);
    }

    /** Two queries are equal when all their fields are. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HotelQueryModel)) {
            return false;
        }
        // Both sides are serialized on each call, so equality holds exactly when JsonTools renders
        // the two queries as the same string.
        return JsonTools.getJsonString(this).equals(JsonTools.getJsonString(o));
    }

    @Override
    public int hashCode() {
        // Uses the same string as equals, so equal queries hash alike. Every setter changes that
        // string, so a query changed while it is a HashMap key or a HashSet member can no longer
        // be found there.
        return JsonTools.getJsonString(this).hashCode();
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityType() {
        return cityType;
    }

    public int getContrl() {
        return contrl;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDisPlayCheckInDate() {
        return disPlayCheckInDate;
    }

    public String getDistrictId() {
        return districtId;
    }

    public int getHotelType() {
        return hotelType;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public String getSource() {
        return source;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setAllianceInfo(HotelAllianceInfo allianceInfo) {
        this.allianceInfo = allianceInfo;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityType(int cityType) {
        this.cityType = cityType;
    }

    public void setContrl(int contrl) {
        this.contrl = contrl;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDisPlayCheckInDate(String disPlayCheckInDate) {
        this.disPlayCheckInDate = disPlayCheckInDate;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setHotelType(int hotelType) {
        this.hotelType = hotelType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setQueryBitMap(int queryBitMap) {
        this.queryBitMap = queryBitMap;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this query, its JSON
     * and therefore its hash.
     */
    public List<HotelCommonFilterData> getQueryFilterList() {
        return queryFilterList;
    }

    public void setQueryFilterList(List<HotelCommonFilterData> queryFilterList) {
        this.queryFilterList = queryFilterList;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpecialChannel(int specialChannel) {
        this.specialChannel = specialChannel;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    /** The sort order of the list (0: recommended, 1: price, 2: score, 3: distance). */
    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    /** 1: descending. */
    public int getDesc() {
        return desc;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public int getIndex() {
        return index;
    }

    public int getQueryBitMap() {
        return queryBitMap;
    }

    /** The conditions of the query, at most one of each kind. */
    public List<HotelQueryTypeModel> getQueryTypeModels() {
        return queryTypeModels;
    }

    public void setQueryTypeModels(List<HotelQueryTypeModel> queryTypeModels) {
        // Stores the list as given, with no duplicate check, so the one-per-type rule holds only
        // for entries added through addQueryTypeModel. If the list passed in cannot grow, a later
        // add throws UnsupportedOperationException.
        this.queryTypeModels = queryTypeModels;
    }

    /** Adds the condition in place of any of its kind. */
    public void addQueryTypeModel(HotelQueryTypeModel model) {
        if (model == null) {
            return;
        }
        // Removing first keeps one entry per type, and the new entry goes to the end: with types
        // [3, 5], adding a type 3 entry leaves [5, 3].
        removeQueryTypeModel(model.getItemType());
        // The list is created on the first add, so the getter returns null until something has
        // been added or set.
        if (queryTypeModels == null) {
            queryTypeModels = new ArrayList<>();
        }
        queryTypeModels.add(model);
    }

    /** Drops the condition of this kind, if the query has one. */
    public void removeQueryTypeModel(int itemType) {
        if (queryTypeModels == null) {
            return;
        }
        // Walks from the end so that removing by index never skips an entry. With types [2, 2, 4]
        // and itemType 2, i=2 keeps the 4, i=1 removes a 2 and i=0 removes the other 2, leaving
        // [4]. Walking forward would shift an entry into a slot already checked.
        for (int i = queryTypeModels.size() - 1; i >= 0; i--) {
            // Every match is removed, so duplicates put in through setQueryTypeModels are removed
            // as well.
            if (queryTypeModels.get(i).getItemType() == itemType) {
                queryTypeModels.remove(i);
            }
        }
    }
}
