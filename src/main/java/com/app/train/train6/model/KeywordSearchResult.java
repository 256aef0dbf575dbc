/*
 * A serializable bean for one keyword search: the keyword and two lists of KeywordStation, set and
 * read through plain accessors with no checks.
 */
package com.app.train.train6.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The places a keyword found: train stations first, then others.
 */
public class KeywordSearchResult implements Serializable {

    private String keyword;
    /**
     * Starts empty, so the getters return an empty list rather than null until a setter replaces
     * it, which may put null in.
     */
    private List<KeywordStation> trainStations = new ArrayList<>();
    private List<KeywordStation> others = new ArrayList<>();

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<KeywordStation> getTrainStations() {
        return trainStations;
    }

    public void setTrainStations(List<KeywordStation> trainStations) {
        this.trainStations = trainStations;
    }

    public List<KeywordStation> getOthers() {
        return others;
    }

    public void setOthers(List<KeywordStation> others) {
        this.others = others;
    }
}
