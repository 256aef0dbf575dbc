/*
 * Pairs a platform's name with its price as display text. The price is a String, so it is shown as
 * given and never computed with here; both fields stay null until set.
 */
package com.app.hotel.model;

import java.io.Serializable;

/** The price of the hotel on another platform. */
public class HotelPlatformPrice implements Serializable {
    private String platformName;
    private String platformPriceDisplay;

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformPriceDisplay() {
        return platformPriceDisplay;
    }

    public void setPlatformPriceDisplay(String platformPriceDisplay) {
        this.platformPriceDisplay = platformPriceDisplay;
    }
}
