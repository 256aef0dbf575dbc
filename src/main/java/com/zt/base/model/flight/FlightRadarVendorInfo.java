/*
 * Pairs a vendor name and price with a tag text and an optional SpecialPriceInfo, all held as
 * plain values.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/** One vendor's price for a flight, as the price radar finds it. */
public class FlightRadarVendorInfo implements Serializable {

    private String vendorName;
    private double price;
    private String tagDesc;
    /**
     * Null until set, so callers must check it before reading its type and price. Nothing here
     * combines those values with the price field above.
     */
    private SpecialPriceInfo specialPriceInfo;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public SpecialPriceInfo getSpecialPriceInfo() {
        return specialPriceInfo;
    }

    public void setSpecialPriceInfo(SpecialPriceInfo specialPriceInfo) {
        this.specialPriceInfo = specialPriceInfo;
    }
}
