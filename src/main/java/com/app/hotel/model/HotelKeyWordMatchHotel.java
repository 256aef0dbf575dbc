/*
 * Holds the hotel behind one keyword suggestion as mutable values, each with a getter and setter
 * and no logic. The numbers are primitives: hotelDataType is an int, and customerPoint and
 * startPrice are doubles. All of them start at 0, so an unset price reads as 0 and not as missing.
 */
package com.app.hotel.model;

import java.io.Serializable;

/** The hotel a keyword matches: its id, kind (1 domestic, 2 overseas), zone, score, features and lowest price. */
public class HotelKeyWordMatchHotel implements Serializable {
    private String hotelId;
    /**
     * Starts at 0, which matches neither of the kinds listed for this class.
     */
    private int hotelDataType;
    private String zoneName;
    private double customerPoint;
    private String featureName;
    private String matchedAttribute;
    /**
     * Stored as a double, so sums or comparisons of prices carry binary rounding.
     */
    private double startPrice;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public int getHotelDataType() {
        return hotelDataType;
    }

    public void setHotelDataType(int hotelDataType) {
        this.hotelDataType = hotelDataType;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public double getCustomerPoint() {
        return customerPoint;
    }

    public void setCustomerPoint(double customerPoint) {
        this.customerPoint = customerPoint;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getMatchedAttribute() {
        return matchedAttribute;
    }

    public void setMatchedAttribute(String matchedAttribute) {
        this.matchedAttribute = matchedAttribute;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }
}
