/*
 * Fills a given container with a transfer flight's header: a row for the whole way, then one row
 * per leg, with a stop row between consecutive legs. Tapping a leg row passes that leg's remark to
 * the listener. toPassCities derives the same between-leg stops as data for the transfer dialog.
 */
package com.zt.flight.uc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.model.flight.FlightPassCity;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.zt.base.model.flight.FlightModel;

import java.util.ArrayList;
import java.util.List;

/** Fills the head of a transfer flight's page: the whole way, then each leg and the stop between legs; a leg's tap shows its remark. */
public class FlightTransferHeaderHelper {

    public interface OnRemarkClickListener {
        void onRemarkClick(String remark);
    }

    public void bindView(Context context, ViewGroup layout, String departTime, String departCity, String arriveCity, String costTime,
                         List<FlightModel> subsegments, final OnRemarkClickListener listener) {
        // Rebinding replaces everything in layout, including views added there before.
        layout.removeAllViews();
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        int padding = PubFun.dip2px(context, 12);
        rows.setPadding(padding, padding / 2, padding, padding / 2);
        layout.addView(rows);
        // The first row shows month-day, the cities and cost time. The cost time is left off when
        // it is null.
        addRow(rows, DateUtil.formatDate(departTime, "yyyy-MM-dd HH:mm:ss", "MM-dd") + " " + departCity + " — " + arriveCity
                + (costTime == null ? "" : " " + costTime));
        // With no sub-legs, only the whole-way row is shown.
        if (subsegments == null) {
            return;
        }
        for (int i = 0; i < subsegments.size(); i++) {
            final FlightModel leg = subsegments.get(i);
            TextView row = addRow(rows, DateUtil.formatDate(leg.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm") + " "
                    + leg.getDepartAirportName() + " — " + DateUtil.formatDate(leg.getArriveTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm")
                    + " " + leg.getArriveAirportName() + "  " + leg.getAirlineName() + leg.getFlightNumber());
            // Each listener keeps its own leg, so a tap reports the remark of the row that was
            // tapped.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRemarkClick(leg.getFlightRemark());
                    }
                }
            });
            // A stop row follows every leg but the last: n legs give n-1 stops. The stay time is
            // left off when it is null.
            if (i < subsegments.size() - 1) {
                addRow(rows, "中转 " + leg.getArriveCityName() + (leg.getStopTime() == null ? "" : " 停留" + leg.getStopTime()));
            }
        }
    }

    /** The places a flight stops at between its legs, as the transfer dialog lists them. */
    public static List<FlightPassCity> toPassCities(List<FlightModel> subsegments) {
        // Stop i is where leg i arrives. 3 legs give 2 cities, and null, empty or single-leg input
        // gives an empty list.
        List<FlightPassCity> cities = new ArrayList<>();
        if (subsegments != null) {
            for (int i = 0; i < subsegments.size() - 1; i++) {
                FlightPassCity city = new FlightPassCity();
                city.setCityName(subsegments.get(i).getArriveCityName());
                city.setAirportName(subsegments.get(i).getArriveAirportName());
                city.setStayTime(subsegments.get(i).getStopTime());
                cities.add(city);
            }
        }
        return cities;
    }

    /**
     * Returns the new row so the caller can attach a click listener to it.
     */
    private static TextView addRow(LinearLayout rows, String text) {
        TextView row = new TextView(rows.getContext());
        row.setText(text);
        rows.addView(row);
        return row;
    }
}
