package com.app.base.model.location;

import com.app.base.model.Station;

import java.io.Serializable;
import java.util.List;

/**
 * Train stations changed since the time the client sent, and the server time to send next.
 */
public class CityDbResponse implements Serializable {
    private List<Station> trainStationsInfo;
    private String lastUpdateTime;

    public List<Station> getTrainStationsInfo() {
        return trainStationsInfo;
    }

    public void setTrainStationsInfo(List<Station> trainStationsInfo) {
        this.trainStationsInfo = trainStationsInfo;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
