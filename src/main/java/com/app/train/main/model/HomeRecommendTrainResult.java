/*
 * Serializable bean carrying one list of HighFrequencyTrain; the getter returns the stored list
 * itself and the setter replaces it, keeping null as given.
 */
package com.app.train.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * The trains recommended on the home card.
 */
public class HomeRecommendTrainResult implements Serializable {

    private List<HighFrequencyTrain> recommendList;

    public List<HighFrequencyTrain> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<HighFrequencyTrain> recommendList) {
        this.recommendList = recommendList;
    }
}
