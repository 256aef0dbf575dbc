/*
 * Shows a leg with a stop or a change of plane. It prints a whole-way line, then each sub-leg's
 * flight and times, with a stop line between consecutive sub-legs. Without sub-legs it falls back
 * to FlightDetailView's direct layout.
 */
package com.zt.flight.uc;

import android.content.Context;

import com.zt.base.model.flight.CabinDetailModel;
import com.zt.base.model.flight.FlightModel;

/** A leg with a stop or a change of plane: as FlightDetailView, each part of the way and each stop. */
public class FlightDetailTransferView extends FlightDetailView {

    public FlightDetailTransferView(Context context) {
        super(context);
    }

    @Override
    public void bindData(CabinDetailModel cabinDetail, boolean isRoundTrip) {
        FlightModel flight = cabinDetail.getFlightOverview();
        // A flight without sub-legs is shown as one direct leg by the parent's bindData.
        if (flight.getSubsegments() == null || flight.getSubsegments().isEmpty()) {
            super.bindData(cabinDetail, isRoundTrip);
            return;
        }
        removeAllViews();
        addLine(text(flight.getDepartCityName()) + " — " + text(flight.getArriveCityName()) + " " + text(flight.getCostTime()));
        for (int i = 0; i < flight.getSubsegments().size(); i++) {
            FlightModel sub = flight.getSubsegments().get(i);
            addLine(text(sub.getAirlineName()) + text(sub.getFlightNumber()));
            addLeg(sub);
            // Stop lines go only between legs, so 3 sub-legs give 2 stop lines. Each one uses the
            // city this sub-leg arrives at and its stop time, and stopType 2 picks the first
            // prefix.
            if (i < flight.getSubsegments().size() - 1) {
                addLine((flight.getStopType() == 2 ? "中转 " : "经停 ") + text(sub.getArriveCityName()) + " " + text(sub.getStopTime()));
            }
        }
    }
}
