/*
 * Carries one flight of the list as flat values plus three nested parts: an AircraftType, a list
 * of CabinSimpleModel cabins and a list of FlightModel legs. Each field has a plain getter and
 * setter with no checks, so the object holds exactly what its producer set. List setters keep the
 * reference they are given and getters return it, so a change made through either side shows in
 * the other. FlightDetailModel wraps a FlightModel as its overview, but it picks its lowest cabin
 * from its own cabinList, not from the one here.
 */
package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

/**
 * A flight of the domestic flight list as the server sends it: times are "yyyy-MM-dd HH:mm:ss"; stopType 0
 * direct, 1 with a stop, 2 transfer (its legs in subsegments).
 */
public class FlightModel implements Serializable {

    private String flightNumber;
    private String airlineCode;
    private String airlineName;
    private String airlineFullName;
    private String airlineIcon;
    /**
     * Exposed as isCodeShared, so JavaBeans introspection names the property codeShared. Nothing
     * here ties it to the carrier fields below, so whoever fills them must keep the two
     * consistent.
     */
    private boolean codeShared;
    /**
     * Null on a new instance, like every String field here, so callers reading these fields must
     * allow for null.
     */
    private String carrierAirlineCode;
    private String carrierAirlineName;
    private String carrierAirlineIcon;
    private String carrierFlightNumber;
    private String departCityCode;
    private String departCityName;
    private String arriveCityCode;
    private String arriveCityName;
    private String departAirportCode;
    private String departAirportName;
    private String arriveAirportCode;
    private String arriveAirportName;
    private String departTerminal;
    private String arriveTerminal;
    /**
     * Kept as text, not parsed. With the zero-padded pattern, comparing two such strings with
     * compareTo orders them the same as their times: a value ending "09:05:00" sorts before one
     * ending "10:00:00" on the same day.
     */
    private String departTime;
    private String arriveTime;
    /**
     * Stored as the producer sends it. No code here computes it from departTime and arriveTime, so
     * the two can disagree if one is changed alone.
     */
    private String costTime;
    private String flightRemark;
    /**
     * An int, so a new instance reads 0, the direct case, until setStopType runs. Values outside
     * the listed ones are stored without a check.
     */
    private int stopType;
    private String stopTime;
    private String simplePassCities;
    /**
     * Holds FlightModel instances, so each leg can carry its own subsegments. Nothing limits the
     * depth, so a recursive walk must stop on null or empty lists.
     */
    private List<FlightModel> subsegments;
    /**
     * Starts at 0.0, which readers cannot tell from a real zero fare. As a double, it can also
     * carry binary rounding error in sums.
     */
    private double adultPrice;
    private String adRemark2;
    /**
     * Null until set, so callers must check it before dereferencing it.
     */
    private AircraftType aircraftType;
    private String subClassData;
    /**
     * This flag and the three has-flags below start false. Their getters use the is-prefix, so
     * bean tools name the properties hidden, hasHigherClass, hasChildTicket and hasBabyTicket;
     * renaming a getter renames the property.
     */
    private boolean hidden;
    private boolean hasHigherClass;
    private boolean hasChildTicket;
    private boolean hasBabyTicket;
    /**
     * Separate from the cabinList in FlightDetailModel. getLowestPriceCabin there never reads this
     * one, so filling only this list leaves that method returning null.
     */
    private List<CabinSimpleModel> cabinList;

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

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getAirlineFullName() {
        return airlineFullName;
    }

    public void setAirlineFullName(String airlineFullName) {
        this.airlineFullName = airlineFullName;
    }

    public String getAirlineIcon() {
        return airlineIcon;
    }

    public void setAirlineIcon(String airlineIcon) {
        this.airlineIcon = airlineIcon;
    }

    public boolean isCodeShared() {
        return codeShared;
    }

    public void setCodeShared(boolean codeShared) {
        this.codeShared = codeShared;
    }

    public String getCarrierAirlineCode() {
        return carrierAirlineCode;
    }

    public void setCarrierAirlineCode(String carrierAirlineCode) {
        this.carrierAirlineCode = carrierAirlineCode;
    }

    public String getCarrierAirlineName() {
        return carrierAirlineName;
    }

    public void setCarrierAirlineName(String carrierAirlineName) {
        this.carrierAirlineName = carrierAirlineName;
    }

    public String getCarrierAirlineIcon() {
        return carrierAirlineIcon;
    }

    public void setCarrierAirlineIcon(String carrierAirlineIcon) {
        this.carrierAirlineIcon = carrierAirlineIcon;
    }

    public String getCarrierFlightNumber() {
        return carrierFlightNumber;
    }

    public void setCarrierFlightNumber(String carrierFlightNumber) {
        this.carrierFlightNumber = carrierFlightNumber;
    }

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getDepartAirportCode() {
        return departAirportCode;
    }

    public void setDepartAirportCode(String departAirportCode) {
        this.departAirportCode = departAirportCode;
    }

    public String getDepartAirportName() {
        return departAirportName;
    }

    public void setDepartAirportName(String departAirportName) {
        this.departAirportName = departAirportName;
    }

    public String getArriveAirportCode() {
        return arriveAirportCode;
    }

    public void setArriveAirportCode(String arriveAirportCode) {
        this.arriveAirportCode = arriveAirportCode;
    }

    public String getArriveAirportName() {
        return arriveAirportName;
    }

    public void setArriveAirportName(String arriveAirportName) {
        this.arriveAirportName = arriveAirportName;
    }

    public String getDepartTerminal() {
        return departTerminal;
    }

    public void setDepartTerminal(String departTerminal) {
        this.departTerminal = departTerminal;
    }

    public String getArriveTerminal() {
        return arriveTerminal;
    }

    public void setArriveTerminal(String arriveTerminal) {
        this.arriveTerminal = arriveTerminal;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public String getFlightRemark() {
        return flightRemark;
    }

    public void setFlightRemark(String flightRemark) {
        this.flightRemark = flightRemark;
    }

    public int getStopType() {
        return stopType;
    }

    public void setStopType(int stopType) {
        this.stopType = stopType;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getSimplePassCities() {
        return simplePassCities;
    }

    public void setSimplePassCities(String simplePassCities) {
        this.simplePassCities = simplePassCities;
    }

    /**
     * Returns the stored list itself, not a copy, or null if none was set; adding to the returned
     * list changes this flight.
     */
    public List<FlightModel> getSubsegments() {
        return subsegments;
    }

    /**
     * Keeps the caller's list by reference. If the list contains this same object, a recursive
     * walk over subsegments would never end.
     */
    public void setSubsegments(List<FlightModel> subsegments) {
        this.subsegments = subsegments;
    }

    public double getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(double adultPrice) {
        this.adultPrice = adultPrice;
    }

    public String getAdRemark2() {
        return adRemark2;
    }

    public void setAdRemark2(String adRemark2) {
        this.adRemark2 = adRemark2;
    }

    public AircraftType getAircraftType() {
        return aircraftType;
    }

    public void setAircraftType(AircraftType aircraftType) {
        this.aircraftType = aircraftType;
    }

    public String getSubClassData() {
        return subClassData;
    }

    public void setSubClassData(String subClassData) {
        this.subClassData = subClassData;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHasHigherClass() {
        return hasHigherClass;
    }

    public void setHasHigherClass(boolean hasHigherClass) {
        this.hasHigherClass = hasHigherClass;
    }

    public boolean isHasChildTicket() {
        return hasChildTicket;
    }

    public void setHasChildTicket(boolean hasChildTicket) {
        this.hasChildTicket = hasChildTicket;
    }

    public boolean isHasBabyTicket() {
        return hasBabyTicket;
    }

    public void setHasBabyTicket(boolean hasBabyTicket) {
        this.hasBabyTicket = hasBabyTicket;
    }

    /**
     * Returns the live list or null, so callers looping over it need a null check first, as
     * FlightDetailModel has for its own list.
     */
    public List<CabinSimpleModel> getCabinList() {
        return cabinList;
    }

    /**
     * Stores the reference given, so clearing the caller's list afterward also empties this
     * flight's cabins.
     */
    public void setCabinList(List<CabinSimpleModel> cabinList) {
        this.cabinList = cabinList;
    }
}
