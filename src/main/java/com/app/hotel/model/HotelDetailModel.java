package com.app.hotel.model;

import java.io.Serializable;
import java.util.List;

/**
 * A hotel as its detail page shows it: name, city, address, logo, score and comment line, and its places.
 */
public class HotelDetailModel implements Serializable {

    private String hotelId;
    private String name;
    private String cityId;
    private String cName;
    private String address;
    private String logoUrl;
    private String commonScore;
    private String commentView;
    private List<GeoItemModel> geoList;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCommonScore() {
        return commonScore;
    }

    public void setCommonScore(String commonScore) {
        this.commonScore = commonScore;
    }

    public String getCommentView() {
        return commentView;
    }

    public void setCommentView(String commentView) {
        this.commentView = commentView;
    }

    public List<GeoItemModel> getGeoList() {
        return geoList;
    }

    public void setGeoList(List<GeoItemModel> geoList) {
        this.geoList = geoList;
    }
}
