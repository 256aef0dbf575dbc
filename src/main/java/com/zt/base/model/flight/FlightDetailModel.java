package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

/** A flight with the cabins on sale; the lowest-priced cabin is picked from them. */
public class FlightDetailModel implements Serializable {

    private FlightModel flightOverview;
    private List<CabinSimpleModel> cabinList;

    public FlightModel getFlightOverview() {
        return flightOverview;
    }

    public void setFlightOverview(FlightModel flightOverview) {
        this.flightOverview = flightOverview;
    }

    public List<CabinSimpleModel> getCabinList() {
        return cabinList;
    }

    public void setCabinList(List<CabinSimpleModel> cabinList) {
        this.cabinList = cabinList;
    }

    /** The cabin with the lowest price, or null with no cabins. */
    public CabinSimpleModel getLowestPriceCabin() {
        CabinSimpleModel lowest = null;
        if (cabinList != null) {
            for (CabinSimpleModel cabin : cabinList) {
                if (lowest == null || cabin.getPrice() < lowest.getPrice()) {
                    lowest = cabin;
                }
            }
        }
        return lowest;
    }
}
