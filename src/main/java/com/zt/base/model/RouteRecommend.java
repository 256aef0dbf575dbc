/*
 * Holds one server-sent route suggestion as plain fields with a getter and setter each, and
 * computes, checks or converts nothing.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.List;

/** A route the server suggests beside a result list; position 1 shows it at the top, 0 at the bottom. */
public class RouteRecommend implements Serializable {

    /**
     * An int defaults to 0, so a suggestion whose position is never set falls under the bottom
     * case of the class rule, and only an explicit 1 puts it on top.
     */
    private int position;
    private String showPlace;
    private String title;
    private String desc;
    private String icon;
    private String tripIcon;
    private String departureName;
    private String arrivalName;
    /**
     * Price, VIP price and their tags are kept as the text given, so nothing here adds or compares
     * them, and "199" and "199.0" are different values to equals.
     */
    private String price;
    private String tag;
    private String vipPrice;
    private String vipPriceTag;
    /**
     * Null until set, and once set this field holds the very list passed in.
     */
    private List<String> optimizationTagList;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getShowPlace() {
        return showPlace;
    }

    public void setShowPlace(String showPlace) {
        this.showPlace = showPlace;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTripIcon() {
        return tripIcon;
    }

    public void setTripIcon(String tripIcon) {
        this.tripIcon = tripIcon;
    }

    public String getDepartureName() {
        return departureName;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    public String getArrivalName() {
        return arrivalName;
    }

    public void setArrivalName(String arrivalName) {
        this.arrivalName = arrivalName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getVipPriceTag() {
        return vipPriceTag;
    }

    public void setVipPriceTag(String vipPriceTag) {
        this.vipPriceTag = vipPriceTag;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the returned list changes this
     * model too.
     */
    public List<String> getOptimizationTagList() {
        return optimizationTagList;
    }

    public void setOptimizationTagList(List<String> optimizationTagList) {
        this.optimizationTagList = optimizationTagList;
    }
}
