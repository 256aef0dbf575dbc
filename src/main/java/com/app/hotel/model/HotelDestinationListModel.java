package com.app.hotel.model;

import com.app.hotel.filter.HotelCommonFilterItem;

import java.io.Serializable;

public class HotelDestinationListModel implements Serializable {
    private int categoryId;
    private HotelCommonFilterItem filterData;
    private String hotelInfo;
    private String keyWordAttribute;
    private int keyWordType;
    private String region;
    private Object cityPoiInfos;
    private int controlBitMap;

    public int getCategoryId() {
        return categoryId;
    }

    public HotelCommonFilterItem getFilterData() {
        return filterData;
    }

    public String getHotelInfo() {
        return hotelInfo;
    }

    public String getKeyWordAttribute() {
        return keyWordAttribute;
    }

    public int getKeyWordType() {
        return keyWordType;
    }

    public String getRegion() {
        return region;
    }

    public void setCityPoiInfos(Object cityPoiInfos) {
        this.cityPoiInfos = cityPoiInfos;
    }

    public void setControlBitMap(int controlBitMap) {
        this.controlBitMap = controlBitMap;
    }
}
