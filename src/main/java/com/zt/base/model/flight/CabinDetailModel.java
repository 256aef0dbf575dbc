/*
 * Keeps one leg's flight and cabin, its fares split by adult, child and baby, its sale and
 * passenger rules and three texts as plain fields with a getter and setter each, and adds up,
 * checks or converts none of them.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/** A priced leg of a booking: the flight, the cabin, the fares by passenger type and the booking rules. */
public class CabinDetailModel implements Serializable {

    /**
     * An int defaults to 0, so a leg whose index is never set reads the same as one set to 0 on
     * purpose.
     */
    private int routeIndex;
    /**
     * Stores the object it is given, not a copy, so later changes to that flight show through this
     * model.
     */
    private FlightModel flightOverview;
    /**
     * As with the flight, the CabinSimpleModel passed in is kept by reference.
     */
    private CabinSimpleModel cabinOverview;
    /**
     * Adult fare, market, airport tax, fuel and other amounts are five separate doubles that each
     * read 0.0 until set, and nothing here derives one from another. Sums of doubles are binary
     * fractions, so 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double adultFarePrice;
    private double adultMarketPrice;
    private double adultAirportTaxPrice;
    private double adultFuelPrice;
    private double adultOtherPrice;
    /**
     * The child set repeats the five adult parts, and an unset child amount reads 0.0, which looks
     * the same as an amount set to 0.0.
     */
    private double childFarePrice;
    private double childMarketPrice;
    private double childAirportTaxPrice;
    private double childFuelPrice;
    private double childOtherPrice;
    /**
     * Two further child amounts, held beside childAirportTaxPrice and childFuelPrice and
     * independent of them, and which pair a caller uses is not decided in this class.
     */
    private double childAsAdultAirportTaxPrice;
    private double childAsAdultFuelPrice;
    /**
     * The baby set mirrors the adult one field for field, each amount 0.0 until set.
     */
    private double babyFarePrice;
    private double babyMarketPrice;
    private double babyAirportTaxPrice;
    private double babyFuelPrice;
    private double babyOtherPrice;
    /**
     * Cabin codes for child and baby passengers, separate from cabinOverview's cabinCode and null
     * until set, and nothing here falls back to that code.
     */
    private String cabinCodeForChild;
    private String cabinCodeForBaby;
    /**
     * An int code with no constants in this class, reading 0 until set.
     */
    private int saleType;
    /**
     * A boolean, so it reads false until set.
     */
    private boolean supportAdultChild;
    /**
     * Neither this setter nor setMaxPassengerNum checks the other, so min 3 with max 2 can both be
     * stored, and an unset pair reads 0 and 0.
     */
    private int minPassengerNum;
    private int maxPassengerNum;
    /**
     * Kept as text, and no age range is parsed out of it here.
     */
    private String passengerAgeLimit;
    /**
     * False until set, like the other flag.
     */
    private boolean compositionPrice;
    /**
     * Meal, ticket and reschedule-refund texts are held as given and are null until set.
     */
    private String mealText;
    private String ticketText;
    private String rescheduleRefundText;

    public int getRouteIndex() {
        return routeIndex;
    }

    public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
    }

    public FlightModel getFlightOverview() {
        return flightOverview;
    }

    public void setFlightOverview(FlightModel flightOverview) {
        this.flightOverview = flightOverview;
    }

    public CabinSimpleModel getCabinOverview() {
        return cabinOverview;
    }

    public void setCabinOverview(CabinSimpleModel cabinOverview) {
        this.cabinOverview = cabinOverview;
    }

    public double getAdultFarePrice() {
        return adultFarePrice;
    }

    public void setAdultFarePrice(double adultFarePrice) {
        this.adultFarePrice = adultFarePrice;
    }

    public double getAdultMarketPrice() {
        return adultMarketPrice;
    }

    public void setAdultMarketPrice(double adultMarketPrice) {
        this.adultMarketPrice = adultMarketPrice;
    }

    public double getAdultAirportTaxPrice() {
        return adultAirportTaxPrice;
    }

    public void setAdultAirportTaxPrice(double adultAirportTaxPrice) {
        this.adultAirportTaxPrice = adultAirportTaxPrice;
    }

    public double getAdultFuelPrice() {
        return adultFuelPrice;
    }

    public void setAdultFuelPrice(double adultFuelPrice) {
        this.adultFuelPrice = adultFuelPrice;
    }

    public double getAdultOtherPrice() {
        return adultOtherPrice;
    }

    public void setAdultOtherPrice(double adultOtherPrice) {
        this.adultOtherPrice = adultOtherPrice;
    }

    public double getChildFarePrice() {
        return childFarePrice;
    }

    public void setChildFarePrice(double childFarePrice) {
        this.childFarePrice = childFarePrice;
    }

    public double getChildMarketPrice() {
        return childMarketPrice;
    }

    public void setChildMarketPrice(double childMarketPrice) {
        this.childMarketPrice = childMarketPrice;
    }

    public double getChildAirportTaxPrice() {
        return childAirportTaxPrice;
    }

    public void setChildAirportTaxPrice(double childAirportTaxPrice) {
        this.childAirportTaxPrice = childAirportTaxPrice;
    }

    public double getChildFuelPrice() {
        return childFuelPrice;
    }

    public void setChildFuelPrice(double childFuelPrice) {
        this.childFuelPrice = childFuelPrice;
    }

    public double getChildOtherPrice() {
        return childOtherPrice;
    }

    public void setChildOtherPrice(double childOtherPrice) {
        this.childOtherPrice = childOtherPrice;
    }

    public double getChildAsAdultAirportTaxPrice() {
        return childAsAdultAirportTaxPrice;
    }

    public void setChildAsAdultAirportTaxPrice(double childAsAdultAirportTaxPrice) {
        this.childAsAdultAirportTaxPrice = childAsAdultAirportTaxPrice;
    }

    public double getChildAsAdultFuelPrice() {
        return childAsAdultFuelPrice;
    }

    public void setChildAsAdultFuelPrice(double childAsAdultFuelPrice) {
        this.childAsAdultFuelPrice = childAsAdultFuelPrice;
    }

    public double getBabyFarePrice() {
        return babyFarePrice;
    }

    public void setBabyFarePrice(double babyFarePrice) {
        this.babyFarePrice = babyFarePrice;
    }

    public double getBabyMarketPrice() {
        return babyMarketPrice;
    }

    public void setBabyMarketPrice(double babyMarketPrice) {
        this.babyMarketPrice = babyMarketPrice;
    }

    public double getBabyAirportTaxPrice() {
        return babyAirportTaxPrice;
    }

    public void setBabyAirportTaxPrice(double babyAirportTaxPrice) {
        this.babyAirportTaxPrice = babyAirportTaxPrice;
    }

    public double getBabyFuelPrice() {
        return babyFuelPrice;
    }

    public void setBabyFuelPrice(double babyFuelPrice) {
        this.babyFuelPrice = babyFuelPrice;
    }

    public double getBabyOtherPrice() {
        return babyOtherPrice;
    }

    public void setBabyOtherPrice(double babyOtherPrice) {
        this.babyOtherPrice = babyOtherPrice;
    }

    public String getCabinCodeForChild() {
        return cabinCodeForChild;
    }

    public void setCabinCodeForChild(String cabinCodeForChild) {
        this.cabinCodeForChild = cabinCodeForChild;
    }

    public String getCabinCodeForBaby() {
        return cabinCodeForBaby;
    }

    public void setCabinCodeForBaby(String cabinCodeForBaby) {
        this.cabinCodeForBaby = cabinCodeForBaby;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public boolean isSupportAdultChild() {
        return supportAdultChild;
    }

    public void setSupportAdultChild(boolean supportAdultChild) {
        this.supportAdultChild = supportAdultChild;
    }

    public int getMinPassengerNum() {
        return minPassengerNum;
    }

    public void setMinPassengerNum(int minPassengerNum) {
        this.minPassengerNum = minPassengerNum;
    }

    /**
     * Returns the stored maximum unchanged, 0 when never set, whatever the minimum is.
     */
    public int getMaxPassengerNum() {
        return maxPassengerNum;
    }

    public void setMaxPassengerNum(int maxPassengerNum) {
        this.maxPassengerNum = maxPassengerNum;
    }

    public String getPassengerAgeLimit() {
        return passengerAgeLimit;
    }

    public void setPassengerAgeLimit(String passengerAgeLimit) {
        this.passengerAgeLimit = passengerAgeLimit;
    }

    public boolean isCompositionPrice() {
        return compositionPrice;
    }

    public void setCompositionPrice(boolean compositionPrice) {
        this.compositionPrice = compositionPrice;
    }

    public String getMealText() {
        return mealText;
    }

    public void setMealText(String mealText) {
        this.mealText = mealText;
    }

    public String getTicketText() {
        return ticketText;
    }

    public void setTicketText(String ticketText) {
        this.ticketText = ticketText;
    }

    /**
     * Returns this leg's own text, and CabinSimpleModel's rescheduleRefundRemark and
     * rescheduleRefundAbstract are separate fields that are not consulted.
     */
    public String getRescheduleRefundText() {
        return rescheduleRefundText;
    }

    public void setRescheduleRefundText(String rescheduleRefundText) {
        this.rescheduleRefundText = rescheduleRefundText;
    }
}
