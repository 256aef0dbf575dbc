/*
 * Holds one leg as flat strings and primitives behind plain accessors, with no check that links
 * its fields. clone copies every field at once, so a caller can derive a second leg, for instance
 * with another cabin, and change it without touching the first.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/** A leg sent with the detail, price-check and order requests: the flight, and the cabin once one is picked. */
public class QueryFlightSegmentModel implements Serializable, Cloneable {

    private String flightNumber;
    private String airlineCode;
    private String departDate;
    private String departCityCode;
    private String arriveCityCode;
    /**
     * Reads 0 when unset, so a leg whose index is never set looks like the leg at index 0.
     */
    private int routeIndex;
    private String productCode;
    private int productType;
    /**
     * Null until set, like productCode, vendorName and the last field; productType and price read
     * 0 in the meantime.
     */
    private String cabinCode;
    private double price;
    private String vendorName;
    private String qunarBookingInfo;

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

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

    public int getRouteIndex() {
        return routeIndex;
    }

    public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getCabinCode() {
        return cabinCode;
    }

    public void setCabinCode(String cabinCode) {
        this.cabinCode = cabinCode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getQunarBookingInfo() {
        return qunarBookingInfo;
    }

    public void setQunarBookingInfo(String qunarBookingInfo) {
        this.qunarBookingInfo = qunarBookingInfo;
    }

    /**
     * Makes a shallow copy through Object.clone. Every field is an immutable String or a
     * primitive, so the copy shares nothing that can change; setting cabinCode on the copy leaves
     * the original's cabinCode as it was.
     */
    @Override
    public QueryFlightSegmentModel clone() {
        try {
            return (QueryFlightSegmentModel) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
