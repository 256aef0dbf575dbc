package com.zt.flight.common.widget;

/** The price of one ticket type on a leg: the fare (unit and base price) and the airport tax and fuel charge on top (extra price). */
public class FlightPriceInfo {

    private final String title;
    private final double unitPrice;
    private final double airportTax;
    private final double fuelPrice;

    public FlightPriceInfo(String title, double unitPrice, double airportTax, double fuelPrice) {
        this.title = title;
        this.unitPrice = unitPrice;
        this.airportTax = airportTax;
        this.fuelPrice = fuelPrice;
    }

    public String getTitle() {
        return title;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getBasePrice() {
        return unitPrice;
    }

    public double getExtraPrice() {
        return airportTax + fuelPrice;
    }
}
