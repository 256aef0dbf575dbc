/*
 * Renders one leg as stacked text lines: a header with date, flight and cabin, then departure and
 * arrival times with airports and terminals. Subclasses reuse addLeg, addLine and text to build
 * other layouts.
 */
package com.zt.flight.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.zt.base.model.flight.CabinDetailModel;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightModel;

/** One direct leg of a booking: date, flight, times and airports, and the cabin. */
public class FlightDetailView extends LinearLayout {

    public FlightDetailView(Context context) {
        this(context, null);
    }

    public FlightDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = PubFun.dip2px(context, 12);
        // Vertical padding is half the horizontal padding (6dp against 12dp).
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void bindData(CabinDetailModel cabinDetail, boolean isRoundTrip) {
        // Rebinding the same view replaces its lines instead of appending to them.
        removeAllViews();
        FlightModel flight = cabinDetail.getFlightOverview();
        CabinSimpleModel cabin = cabinDetail.getCabinOverview();
        // The leg prefix appears only on round trips. routeIndex 0 gets the first prefix, and any
        // other index gets the second.
        String leg = isRoundTrip ? (cabinDetail.getRouteIndex() == 0 ? "去 " : "返 ") : "";
        // The depart time is parsed with the full date-time pattern and shown as month-day only.
        // When there is no cabin overview, the cabin name is left off.
        addLine(leg + DateUtil.formatDate(flight.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd") + " "
                + flight.getAirlineName() + flight.getFlightNumber() + (cabin == null ? "" : " " + cabin.getCabinName()));
        addLeg(flight);
    }

    void addLeg(FlightModel flight) {
        addLine(DateUtil.formatDate(flight.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm") + " " + text(flight.getDepartAirportName())
                + text(flight.getDepartTerminal()) + " — " + DateUtil.formatDate(flight.getArriveTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm")
                + " " + text(flight.getArriveAirportName()) + text(flight.getArriveTerminal()));
    }

    void addLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        addView(line);
    }

    /**
     * Maps null to an empty string, so missing fields vanish from the joined line.
     */
    static String text(String value) {
        return value == null ? "" : value;
    }
}
