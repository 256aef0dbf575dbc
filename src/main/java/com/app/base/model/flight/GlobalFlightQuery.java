package com.app.base.model.flight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An international flight search: trip type 0 one-way and 1 round trip, its legs, the leg being
 * searched now (tripSegmentNo, from 1), the seat grade (the index of the seat class list) and the
 * passenger counts.
 */
public class GlobalFlightQuery implements Serializable {

    private int tripType;
    private int tripSegmentNo = 1;
    private List<GlobalQuerySegment> segmentList = new ArrayList<>();
    private int seatGrade;
    private int adultCount = 1;
    private int childCount;
    private int babyCount;
    private String fromPage;

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public int getTripSegmentNo() {
        return tripSegmentNo;
    }

    public void setTripSegmentNo(int tripSegmentNo) {
        this.tripSegmentNo = tripSegmentNo;
    }

    public List<GlobalQuerySegment> getSegmentList() {
        return segmentList;
    }

    public void setSegmentList(List<GlobalQuerySegment> segmentList) {
        this.segmentList = segmentList;
    }

    /**
     * The leg numbered tripSegmentNo; the first leg when none carries that number, null when there
     * is no leg.
     */
    public GlobalQuerySegment getCurrentSegment() {
        if (segmentList == null || segmentList.isEmpty()) {
            return null;
        }
        for (GlobalQuerySegment segment : segmentList) {
            if (segment != null && segment.getSegmentNo() == tripSegmentNo) {
                return segment;
            }
        }
        return segmentList.get(0);
    }

    public int getSeatGrade() {
        return seatGrade;
    }

    public void setSeatGrade(int seatGrade) {
        this.seatGrade = seatGrade;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getBabyCount() {
        return babyCount;
    }

    public void setBabyCount(int babyCount) {
        this.babyCount = babyCount;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }
}
