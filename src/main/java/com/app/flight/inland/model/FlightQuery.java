package com.app.flight.inland.model;

import com.app.base.model.FlightAirportModel;

import java.io.Serializable;

/**
 * A domestic flight search as the home card, pushes and monitors hand it to the list page: the
 * cities (as models, or as names and codes), the departure date and, for a round trip, the
 * return date (nextDepartDate), the passenger flags and where it came from. A city model, when
 * set, gives the name and code.
 */
public class FlightQuery implements Serializable {

    private FlightAirportModel departCity;
    private FlightAirportModel arriveCity;
    private String departCityName;
    private String departCityCode;
    private String arriveCityName;
    private String arriveCityCode;
    private String departDate;
    private String nextDepartDate;
    private boolean isRoundTrip;
    private String fromFlightNo;
    private String roundFlightNo;
    private String fromPage;
    private int source;
    private int cacheUsage;
    private boolean student;
    private boolean business;
    private boolean hasChild;
    private boolean hasBaby;

    public FlightAirportModel getDepartCity() {
        return departCity;
    }

    public void setDepartCity(FlightAirportModel departCity) {
        this.departCity = departCity;
    }

    public FlightAirportModel getArriveCity() {
        return arriveCity;
    }

    public void setArriveCity(FlightAirportModel arriveCity) {
        this.arriveCity = arriveCity;
    }

    public String getDepartCityName() {
        return departCity != null && departCity.getCityName() != null ? departCity.getCityName() : departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getDepartCityCode() {
        return departCity != null && departCity.getCityCode() != null ? departCity.getCityCode() : departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getArriveCityName() {
        return arriveCity != null && arriveCity.getCityName() != null ? arriveCity.getCityName() : arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getArriveCityCode() {
        return arriveCity != null && arriveCity.getCityCode() != null ? arriveCity.getCityCode() : arriveCityCode;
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

    public String getNextDepartDate() {
        return nextDepartDate;
    }

    public void setNextDepartDate(String nextDepartDate) {
        this.nextDepartDate = nextDepartDate;
    }

    public boolean isRoundTrip() {
        return isRoundTrip;
    }

    public void setRoundTrip(boolean roundTrip) {
        isRoundTrip = roundTrip;
    }

    public String getFromFlightNo() {
        return fromFlightNo;
    }

    public void setFromFlightNo(String fromFlightNo) {
        this.fromFlightNo = fromFlightNo;
    }

    public String getRoundFlightNo() {
        return roundFlightNo;
    }

    public void setRoundFlightNo(String roundFlightNo) {
        this.roundFlightNo = roundFlightNo;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getCacheUsage() {
        return cacheUsage;
    }

    public void setCacheUsage(int cacheUsage) {
        this.cacheUsage = cacheUsage;
    }

    public boolean isStudent() {
        return student;
    }

    public void setStudent(boolean student) {
        this.student = student;
    }

    public boolean isBusiness() {
        return business;
    }

    /** The same flag as isBusiness, under the name the home card's Kotlin reads. */
    public boolean getBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    /** The same flag as isHasChild, under the name the home card's Kotlin reads. */
    public boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isHasBaby() {
        return hasBaby;
    }

    /** The same flag as isHasBaby, under the name the home card's Kotlin reads. */
    public boolean getHasBaby() {
        return hasBaby;
    }

    public void setHasBaby(boolean hasBaby) {
        this.hasBaby = hasBaby;
    }
}
