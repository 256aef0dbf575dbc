/*
 * Pairs an order id with the flights of that order that the rebooking search covers; both fields
 * are set and read as they are.
 */
package com.zt.flight.model;

import java.io.Serializable;
import java.util.List;

/** The order a rebooking search is for, with its flights. */
public class RebookCondition implements Serializable {

    /**
     * A long that is 0 until set; nothing here rejects that value.
     */
    private long orderid;
    /**
     * Stored by reference and null until set.
     */
    private List<RebookConditionSegmentType> segmentList;

    public long getOrderid() {
        return orderid;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public List<RebookConditionSegmentType> getSegmentList() {
        return segmentList;
    }

    public void setSegmentList(List<RebookConditionSegmentType> segmentList) {
        this.segmentList = segmentList;
    }
}
