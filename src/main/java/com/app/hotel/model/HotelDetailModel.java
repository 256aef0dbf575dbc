/*
 * Holds a hotel for its detail page as a serializable bean of plain fields, each with a getter and
 * setter, and no logic. Identity and place come from hotelId, cityId, cName, address, zone and
 * geoList; the other fields feed what the page shows: logo, star text and level, score, comment
 * view, count and remark, opening and fitment years, tags and policies.
 */
package com.app.hotel.model;

import java.io.Serializable;
import com.zt.hotel.model.HotelRecommendTagModel;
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
    /**
     * Kept as a string, as in HotelAddInfoModel, so no number format is imposed here.
     */
    private String commonScore;
    private String commentView;
    /**
     * Each GeoItemModel names its own map system, so readers select coordinates by each item's
     * type.
     */
    private List<GeoItemModel> geoList;
    /**
     * star is display text while starLevel is a number; they are set separately and nothing keeps
     * them in step.
     */
    private String star;
    private int starLevel;
    private String zone;
    /**
     * An int that reads 0 when unset, so a hotel without comments and a missing count look the
     * same.
     */
    private int commentNum;
    private String commentRemark;
    /**
     * Years are strings shown as given; nothing parses or checks them.
     */
    private String openYear;
    private String fitmentYear;
    private List<String> commonTagList;
    /**
     * Tags of HotelRecommendTagModel, unlike the plain string lists for common tags and policies.
     */
    private List<HotelRecommendTagModel> recommendTagList;
    /**
     * Every list field stays null until set, so readers check for null before iterating.
     */
    private List<String> policyList;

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

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getCommentRemark() {
        return commentRemark;
    }

    public void setCommentRemark(String commentRemark) {
        this.commentRemark = commentRemark;
    }

    public String getOpenYear() {
        return openYear;
    }

    public void setOpenYear(String openYear) {
        this.openYear = openYear;
    }

    public String getFitmentYear() {
        return fitmentYear;
    }

    public void setFitmentYear(String fitmentYear) {
        this.fitmentYear = fitmentYear;
    }

    public List<String> getCommonTagList() {
        return commonTagList;
    }

    public void setCommonTagList(List<String> commonTagList) {
        this.commonTagList = commonTagList;
    }

    public List<HotelRecommendTagModel> getRecommendTagList() {
        return recommendTagList;
    }

    public void setRecommendTagList(List<HotelRecommendTagModel> recommendTagList) {
        this.recommendTagList = recommendTagList;
    }

    public List<String> getPolicyList() {
        return policyList;
    }

    public void setPolicyList(List<String> policyList) {
        this.policyList = policyList;
    }
}
