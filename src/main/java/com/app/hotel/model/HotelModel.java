package com.app.hotel.model;

import java.io.Serializable;

public class HotelModel implements Serializable {

    private String address;
    private int bizType;
    private String cityId;
    private String cityName;
    private String geoList;
    private String hotelId;
    private String hotelIndex;
    private int itemType;
    private String name;
    private String traceData;
    private String bigLogo;
    private Object commonTagList;
    private HotelAddInfoModel hotelAddInfo;
    private String hotelStarType;
    private HotelPriceInfo priceInfo;

    // TODO method gaodeGeo()  // HotelMapActivity.java:510 hotelGeo = hotelModel.gaodeGeo();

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

    public String getGeoList() {
        return geoList;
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

    // TODO method googleGeo()  // HotelMapActivity.java:508 hotelGeo = hotelModel.googleGeo();

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBigLogo(String bigLogo) {
        this.bigLogo = bigLogo;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCommonTagList(Object commonTagList) {
        this.commonTagList = commonTagList;
    }

    public void setGeoList(String geoList) {
        this.geoList = geoList;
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

    // TODO method gaodeGeo()  // HotelMapActivity.java:510 hotelGeo = hotelModel.gaodeGeo();

    // TODO method googleGeo()  // HotelMapActivity.java:508 hotelGeo = hotelModel.googleGeo();
    // TODO method gaodeGeo()  // HotelMapActivity.java:510 hotelGeo = hotelModel.gaodeGeo();

    // TODO method googleGeo()  // HotelMapActivity.java:508 hotelGeo = hotelModel.googleGeo();
    // TODO method gaodeGeo()  // HotelMapActivity.java:510 hotelGeo = hotelModel.gaodeGeo();

    // TODO method googleGeo()  // HotelMapActivity.java:508 hotelGeo = hotelModel.googleGeo();
}
