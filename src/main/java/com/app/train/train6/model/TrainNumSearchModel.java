/*
 * A serializable bean for one earlier train-number search; its three strings are only stored and
 * returned with no checks, and each is null until set.
 */
package com.app.train.train6.model;

import java.io.Serializable;

/**
 * A train number searched before, with its first and last station.
 */
public class TrainNumSearchModel implements Serializable {

    /**
     * Kept exactly as given; its accessors are named getTraincode and setTraincode to match this
     * field name.
     */
    private String traincode;
    private String startStationName;
    private String endStationName;

    public String getTraincode() {
        return traincode;
    }

    public void setTraincode(String traincode) {
        this.traincode = traincode;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }
}
