/*
 * Holds the two flights of a round trip as city codes, dates, flight numbers and one price. The
 * accessors are plain, and nothing checks how the fields relate, such as whether returnDate
 * follows departDate.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/** The round trip a price radar request asks about. */
public class FlightRadarRoundQuery implements Serializable {

    private String departCityCode;
    private String arriveCityCode;
    private String departDate;
    private String returnDate;
    private String departFlightNumber;
    /**
     * The capital L carries into the getter and setter names, so bean tools name this property
     * returnFLightNumber. Changing the spelling in one place but not the others changes or breaks
     * the mapped key.
     */
    private String returnFLightNumber;
    /**
     * The only price field, so it covers both legs together; it reads 0.0 when unset.
     */
    private double price;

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

    public String getDepartFlightNumber() {
        return departFlightNumber;
    }

    public void setDepartFlightNumber(String departFlightNumber) {
        this.departFlightNumber = departFlightNumber;
    }

    public String getReturnFLightNumber() {
        return returnFLightNumber;
    }

    public void setReturnFLightNumber(String returnFLightNumber) {
        this.returnFLightNumber = returnFLightNumber;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
