package com.app.hotel.model;

import java.io.Serializable;

/**
 * A hotel in a list: id, name, city, address, star type, price, logo and extra facts.
 */
public class HotelModel implements Serializable {

    private String address;
    private int bizType;
    private String cityId;
    private String cityName;
    private String hotelId;
    private String hotelIndex;
    private int itemType;
    private String name;
    private String traceData;
    private String bigLogo;
    private HotelAddInfoModel hotelAddInfo;
    private String hotelStarType;
    private HotelPriceInfo priceInfo;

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

}
