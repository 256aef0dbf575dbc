package com.zt.flight.model;

import java.io.Serializable;

/** A flight of an order that may be rebooked. */
public class RebookConditionSegmentType implements Serializable {

    private int segmentNo;

    public int getSegmentNo() {
        return segmentNo;
    }

    public void setSegmentNo(int segmentNo) {
        this.segmentNo = segmentNo;
    }
}
