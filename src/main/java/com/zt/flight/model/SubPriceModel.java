/*
 * Holds the price parts of one passenger type: fare, market price, airport tax, fuel surcharge and
 * other charges, each a double with a getter and setter. Nothing here adds them up, so any total
 * is left to the caller.
 */
package com.zt.flight.model;

import java.io.Serializable;

/** The fare, taxes and charges of one passenger type on a submitted flight. */
public class SubPriceModel implements Serializable {

    /**
     * Names which passenger type these amounts belong to, so a list of these can carry one entry
     * per type.
     */
    private String passengerType;
    /**
     * Every amount is a double that defaults to 0.0, so a charge that was never set and a zero
     * charge look the same.
     */
    private double farePrice;
    private double marketPrice;
    private double airportTax;
    private double fuelSurcharge;
    private double otherCharge;

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public double getFarePrice() {
        return farePrice;
    }

    public void setFarePrice(double farePrice) {
        this.farePrice = farePrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getAirportTax() {
        return airportTax;
    }

    public void setAirportTax(double airportTax) {
        this.airportTax = airportTax;
    }

    public double getFuelSurcharge() {
        return fuelSurcharge;
    }

    public void setFuelSurcharge(double fuelSurcharge) {
        this.fuelSurcharge = fuelSurcharge;
    }

    public double getOtherCharge() {
        return otherCharge;
    }

    public void setOtherCharge(double otherCharge) {
        this.otherCharge = otherCharge;
    }
}
