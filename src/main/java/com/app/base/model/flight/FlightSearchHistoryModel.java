package com.app.base.model.flight;

import java.io.Serializable;

/**
 * A flight search made before: the two cities with their codes, the departure and return dates
 * (the return date empty for a one-way search) and, once asked for, the lowest adult price. Type 1
 * marks the "clear" row the history lists end with.
 */
public class FlightSearchHistoryModel implements Serializable {

    private String departCityName;
    private String departCityCode;
    private String arriveCityName;
    private String arriveCityCode;
    private String departDate;
    private String returnDate;
    private int type;
    private double adultPrice;

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(double adultPrice) {
        this.adultPrice = adultPrice;
    }
}
