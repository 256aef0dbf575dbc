package com.zt.flight.comparator;

import com.zt.base.model.flight.CabinDetailModel;

import java.util.Comparator;

/** Orders the legs of a booking by route index: the outbound leg first. */
public class CabinDetailComparator implements Comparator<CabinDetailModel> {

    @Override
    public int compare(CabinDetailModel a, CabinDetailModel b) {
        return a.getRouteIndex() - b.getRouteIndex();
    }
}
