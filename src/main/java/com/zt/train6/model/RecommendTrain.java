package com.zt.train6.model;

import java.io.Serializable;

/**
 * A train recommended to a monitor: its number and departure time.
 */
public class RecommendTrain implements Serializable {

    private String trainNum;
    private String fromTime;

    public String getTrainNum() {
        return trainNum;
    }

    public void setTrainNum(String trainNum) {
        this.trainNum = trainNum;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }
}
