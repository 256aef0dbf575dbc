/*
 * Serializable holder for one frequently taken train, with a getter and setter per field and no
 * derived values. All six fields are null until set.
 */
package com.app.train.main.model;

import java.io.Serializable;

/**
 * A train the user takes often, recommended on the home card: its stations, number, times and tag.
 */
public class HighFrequencyTrain implements Serializable {

    private String departureStation;
    private String arrivalStation;
    private String trainNo;
    /**
     * Times are kept as text exactly as given. Nothing here parses them or checks departure
     * against arrival.
     */
    private String departureTime;
    private String arrivalTime;
    /**
     * The tag is stored as given and may stay null.
     */
    private String recommendTag;

    public String getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(String departureStation) {
        this.departureStation = departureStation;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public void setArrivalStation(String arrivalStation) {
        this.arrivalStation = arrivalStation;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getRecommendTag() {
        return recommendTag;
    }

    public void setRecommendTag(String recommendTag) {
        this.recommendTag = recommendTag;
    }
}
