/*
 * Holds the two ends of a traffic search as three matched pairs of fields: location, area id and
 * station type, each with a from and a to side. Plain getters and setters read and write each
 * field alone. exchangeStation flips every pair in one call, so the fields on each side always
 * move together.
 */
package com.app.base.model;

import java.io.Serializable;

/**
 * Where a traffic search goes from and to: the two places, their area ids and station types.
 */
public class SearchCondition implements Serializable {

    /**
     * Each from field has a to field of the same kind; a field that was never set stays null.
     */
    private String fromLocation;
    private String toLocation;
    private String fromAreaId;
    private String toAreaId;
    private String fromStationType;
    private String toStationType;

    public String getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public String getToLocation() {
        return toLocation;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    public String getFromAreaId() {
        return fromAreaId;
    }

    public void setFromAreaId(String fromAreaId) {
        this.fromAreaId = fromAreaId;
    }

    public String getToAreaId() {
        return toAreaId;
    }

    public void setToAreaId(String toAreaId) {
        this.toAreaId = toAreaId;
    }

    public String getFromStationType() {
        return fromStationType;
    }

    public void setFromStationType(String fromStationType) {
        this.fromStationType = fromStationType;
    }

    public String getToStationType() {
        return toStationType;
    }

    public void setToStationType(String toStationType) {
        this.toStationType = toStationType;
    }

    /** Swaps departure and arrival, as when the user swaps the two stations. */
    public void exchangeStation() {
        // The three swaps must all run so that each area id and station type still belong to their
        // location; from "A" with id "1" to "B" with id "2" becomes from "B"/"2" to "A"/"1", and a
        // second call gives back the first state.
        String location = fromLocation;
        fromLocation = toLocation;
        toLocation = location;
        String areaId = fromAreaId;
        fromAreaId = toAreaId;
        toAreaId = areaId;
        String stationType = fromStationType;
        fromStationType = toStationType;
        toStationType = stationType;
    }
}
