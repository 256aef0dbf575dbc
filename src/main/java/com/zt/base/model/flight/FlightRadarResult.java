package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

/** The vendors' prices the price radar found for a flight. */
public class FlightRadarResult implements Serializable {

    private List<FlightRadarVendorInfo> vendorPriceInfos;

    public List<FlightRadarVendorInfo> getVendorPriceInfos() {
        return vendorPriceInfos;
    }

    public void setVendorPriceInfos(List<FlightRadarVendorInfo> vendorPriceInfos) {
        this.vendorPriceInfos = vendorPriceInfos;
    }
}
