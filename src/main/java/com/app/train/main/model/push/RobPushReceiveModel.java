/*
 * Serializable bean for a grab-success push: five string fields, each behind a plain getter and
 * setter pair with no parsing or checks, so a malformed time or a missing name passes through
 * unchanged.
 */
package com.app.train.main.model.push;

import java.io.Serializable;

/**
 * The news that a grab got a ticket: the stations, the train, the departure time
 * (yyyy-MM-dd HH:mm:ss) and the passengers' names.
 */
public class RobPushReceiveModel implements Serializable {

    private String fromStation;
    private String toStation;
    private String trainNum;
    /**
     * Kept as text; a reader must parse the yyyy-MM-dd HH:mm:ss form itself, since nothing here
     * validates it.
     */
    private String frameDateTime;
    /**
     * One string for all passengers, not a list.
     */
    private String passengers;

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public String getTrainNum() {
        return trainNum;
    }

    public void setTrainNum(String trainNum) {
        this.trainNum = trainNum;
    }

    public String getFrameDateTime() {
        return frameDateTime;
    }

    public void setFrameDateTime(String frameDateTime) {
        this.frameDateTime = frameDateTime;
    }

    public String getPassengers() {
        return passengers;
    }

    public void setPassengers(String passengers) {
        this.passengers = passengers;
    }
}
