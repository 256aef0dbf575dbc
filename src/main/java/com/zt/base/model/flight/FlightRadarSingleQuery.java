/*
 * Describes a one-way flight for the price radar with city and airport codes, a date, a flight
 * number, a price and an inventory count, all set and read through plain accessors. Unset strings
 * stay null and unset numbers stay 0.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/** The one-way flight a price radar request asks about. */
public class FlightRadarSingleQuery implements Serializable {

    private String departCityCode;
    private String arriveCityCode;
    /**
     * Kept beside the city codes, so a request may carry both a city and an airport. Nothing here
     * checks that an airport lies in its city.
     */
    private String departAirportCode;
    private String arriveAirportCode;
    private String departDate;
    private String flightNumber;
    private double price;
    /**
     * An int with no range check. An unset inventory reads 0, which a reader cannot tell from none
     * left.
     */
    private int inventory;

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getDepartAirportCode() {
        return departAirportCode;
    }

    public void setDepartAirportCode(String departAirportCode) {
        this.departAirportCode = departAirportCode;
    }

    public String getArriveAirportCode() {
        return arriveAirportCode;
    }

    public void setArriveAirportCode(String arriveAirportCode) {
        this.arriveAirportCode = arriveAirportCode;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }
}
