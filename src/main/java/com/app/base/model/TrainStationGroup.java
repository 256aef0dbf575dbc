package com.app.base.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The train stations whose pinyin starts with one letter, as the station list shows them under
 * that letter.
 */
public class TrainStationGroup implements Serializable {

    private String letter;
    private ArrayList<Station> stations = new ArrayList<>();

    public TrainStationGroup() {
    }

    public TrainStationGroup(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public ArrayList<Station> getStations() {
        return stations;
    }

    public void setStations(ArrayList<Station> stations) {
        this.stations = stations;
    }
}
