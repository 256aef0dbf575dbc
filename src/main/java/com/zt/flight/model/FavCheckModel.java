/*
 * A plain bean that checkFavorite in FlightLowestPriceApi turns into JSON through
 * JsonUtil.toJsonObject and posts as its whole request. The reply comes back as a list of
 * VerifyCheckFlight. No method checks or fills a field, so the caller must set each value the
 * check needs.
 */
package com.zt.flight.model;

import java.io.Serializable;

/** The seat check of a booking's held price. */
public class FavCheckModel implements Serializable {

    private String favToken;
    private String pataToken;
    /**
     * passengerNum is an int, so an unset count reads 0 rather than absent, while the unset
     * strings stay null.
     */
    private int passengerNum;
    private String memcacheKey;
    private String vendorName;
    private String qunarBookingInfo;

    public String getFavToken() {
        return favToken;
    }

    public void setFavToken(String favToken) {
        this.favToken = favToken;
    }

    public String getPataToken() {
        return pataToken;
    }

    public void setPataToken(String pataToken) {
        this.pataToken = pataToken;
    }

    public int getPassengerNum() {
        return passengerNum;
    }

    public void setPassengerNum(int passengerNum) {
        this.passengerNum = passengerNum;
    }

    public String getMemcacheKey() {
        return memcacheKey;
    }

    public void setMemcacheKey(String memcacheKey) {
        this.memcacheKey = memcacheKey;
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
}
