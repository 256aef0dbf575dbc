/*
 * Holds one bus row: mostly private fields with a getter and setter each, plus two public fields,
 * uiDistance and checkTicketRule, that are read and written directly. Prices and times are kept as
 * strings and kinds and counts as ints. newCar and productPackage use Object types, so callers
 * must inspect their contents. No accessor derives one field from another; each returns exactly
 * what was last set.
 */
package com.app.bus.model;

import java.io.Serializable;
import java.util.List;

/**
 * A bus of a search or an order: its stations, times, price and whether it can be booked.
 */
public class BusModel implements Serializable {

    /**
     * This field is public with no accessor, like checkTicketRule, so it is read and set directly
     * rather than through a getter.
     */
    public String uiDistance;
    /**
     * Prices are strings here and in marketPrice, so any arithmetic or comparison needs parsing by
     * the caller, which must also handle a null or non-numeric value.
     */
    private String fullPrice;
    /**
     * This is an int, not a boolean, so an unset value reads as 0, and callers compare it against
     * whatever codes the answer sends.
     */
    private int bookable;
    private String busNumber;
    private String fromTime;
    /**
     * A second time string kept beside fromTime; neither is parsed here.
     */
    private String uiComparefromTime;
    /**
     * Whole minutes as an int, defaulting to 0 when the answer omits it; shown as hours and
     * minutes, 150 would be 2 h 30 min.
     */
    private int use_minutes;
    public String checkTicketRule;
    private boolean tryUnion;
    private boolean haveOtherStations;
    private String fromCityName;
    private String toCityName;
    private String fromStationName;
    private String toStationName;
    private String toStationShow;
    private String startTime;
    private String marketPrice;
    private String busType;
    /**
     * shift_type and showTicketStyle are ints that default to 0, so a 0 cannot be told apart from
     * a missing value.
     */
    private int shift_type;
    private int showTicketStyle;
    private String showTicketInfo;
    /**
     * Its getter is isIsWayStation and its setter setIsWayStation, both built on the field name
     * with its is prefix kept.
     */
    private boolean isWayStation;
    /**
     * This is typed Object, and productPackage is a list of Object, so callers must check the
     * runtime type before casting.
     */
    private Object newCar;
    private List<Object> productPackage;
    /**
     * This defaults to false and changes only through its setter; nothing else in the model reads
     * or sets it.
     */
    private boolean expandableOpen;

    public String getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(String fullPrice) {
        this.fullPrice = fullPrice;
    }

    public int getBookable() {
        return bookable;
    }

    public void setBookable(int bookable) {
        this.bookable = bookable;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getUiComparefromTime() {
        return uiComparefromTime;
    }

    public void setUiComparefromTime(String uiComparefromTime) {
        this.uiComparefromTime = uiComparefromTime;
    }

    public int getUse_minutes() {
        return use_minutes;
    }

    public void setUse_minutes(int use_minutes) {
        this.use_minutes = use_minutes;
    }

    public boolean isTryUnion() {
        return tryUnion;
    }

    public void setTryUnion(boolean tryUnion) {
        this.tryUnion = tryUnion;
    }

    public boolean isHaveOtherStations() {
        return haveOtherStations;
    }

    public void setHaveOtherStations(boolean haveOtherStations) {
        this.haveOtherStations = haveOtherStations;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public String getToCityName() {
        return toCityName;
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }

    public String getToStationShow() {
        return toStationShow;
    }

    public void setToStationShow(String toStationShow) {
        this.toStationShow = toStationShow;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public int getShift_type() {
        return shift_type;
    }

    public void setShift_type(int shift_type) {
        this.shift_type = shift_type;
    }

    public int getShowTicketStyle() {
        return showTicketStyle;
    }

    public void setShowTicketStyle(int showTicketStyle) {
        this.showTicketStyle = showTicketStyle;
    }

    public String getShowTicketInfo() {
        return showTicketInfo;
    }

    public void setShowTicketInfo(String showTicketInfo) {
        this.showTicketInfo = showTicketInfo;
    }

    public boolean isIsWayStation() {
        return isWayStation;
    }

    public void setIsWayStation(boolean isWayStation) {
        this.isWayStation = isWayStation;
    }

    public Object getNewCar() {
        return newCar;
    }

    public void setNewCar(Object newCar) {
        this.newCar = newCar;
    }

    public List<Object> getProductPackage() {
        return productPackage;
    }

    public void setProductPackage(List<Object> productPackage) {
        this.productPackage = productPackage;
    }

    public boolean isExpandableOpen() {
        return expandableOpen;
    }

    public void setExpandableOpen(boolean expandableOpen) {
        this.expandableOpen = expandableOpen;
    }
}
