/*
 * Pairs the list of buses from one search with a single notice model; both are plain references
 * that stay null until set.
 */
package com.app.bus.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bus search's answer: the buses and the notice above them.
 */
public class BusListModel implements Serializable {

    /**
     * The setter stores the caller's list itself, so later changes to that list show through the
     * getter.
     */
    private ArrayList<BusModel> busModels;
    private NoticeModel notices;

    public ArrayList<BusModel> getBusModels() {
        return busModels;
    }

    public void setBusModels(ArrayList<BusModel> busModels) {
        this.busModels = busModels;
    }

    public NoticeModel getNotices() {
        return notices;
    }

    public void setNotices(NoticeModel notices) {
        this.notices = notices;
    }

}
