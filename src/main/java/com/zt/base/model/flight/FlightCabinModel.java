package com.zt.base.model.flight;

import java.io.Serializable;

/** A flight and the cabin picked on it, one leg of a query. */
public class FlightCabinModel implements Serializable {

    private FlightModel flightModel;
    private CabinSimpleModel cabinSimpleModel;

    public FlightModel getFlightModel() {
        return flightModel;
    }

    public void setFlightModel(FlightModel flightModel) {
        this.flightModel = flightModel;
    }

    public CabinSimpleModel getCabinSimpleModel() {
        return cabinSimpleModel;
    }

    public void setCabinSimpleModel(CabinSimpleModel cabinSimpleModel) {
        this.cabinSimpleModel = cabinSimpleModel;
    }
}
