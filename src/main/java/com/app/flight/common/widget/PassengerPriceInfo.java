/*
 * Holds one passenger type's price parts: a name plus fare, tax and fuel fee as doubles, with
 * getters, setters and string constants naming the ticket types.
 */
package com.app.flight.common.widget;

public class PassengerPriceInfo {
    private String name;
    private double fare;
    private double tax;
    private double fuelFee;

    /** 成人票 */
    public static final String TICKET_TYPE_ADULT = "成人票";
    /** 儿童票 */
    public static final String TICKET_TYPE_CHILD = "儿童票";
    /** 婴儿票 */
    public static final String TICKET_TYPE_INFANT = "婴儿票";
    /** 儿童订成人票 */
    public static final String TICKET_TYPE_CHILD_AS_ADULT = "儿童订成人票";

    /**
     * Arguments come in the order fare, fuel fee, tax, which differs from the field order;
     * swapping the last two still compiles because both are doubles.
     */
    public PassengerPriceInfo(String name, double fare, double fuelFee, double tax) {
        this.name = name;
        this.fare = fare;
        this.fuelFee = fuelFee;
        this.tax = tax;
    }

    public double getFare() {
        return fare;
    }

    public double getTax() {
        return tax;
    }

    public double getFuelFee() {
        return fuelFee;
    }

    public String getName() {
        return name;
    }

    public void setFare(double fare) {
        this.fare = fare;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setFuelFee(double fuelFee) {
        this.fuelFee = fuelFee;
    }

    public void setName(String name) {
        this.name = name;
    }
}
