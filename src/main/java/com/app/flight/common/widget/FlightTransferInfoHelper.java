/*
 * bindTransferInfo clears the given LinearLayout and rebuilds it as plain TextView rows, one
 * departure row, one row per stop and one arrival row. join glues a name to an optional detail,
 * and addRow appends each row with padding scaled to the screen density.
 */
package com.app.flight.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.model.flight.FlightPassCity;

import java.util.List;

/** Fills a vertical layout with a flight's route: departure, each stop with its stay, arrival. */
public class FlightTransferInfoHelper {

    public void bindTransferInfo(Context context, LinearLayout layout, String cityFrom, String cityTo, String dateFrom, String dateTo,
                                 List<FlightPassCity> passCities, View.OnClickListener onCloseListener) {
        // The layout is cleared first so that binding again replaces the rows instead of adding to
        // them.
        layout.removeAllViews();
        layout.setOrientation(LinearLayout.VERTICAL);
        addRow(context, layout, join(cityFrom, dateFrom));
        if (passCities != null) {
            for (FlightPassCity city : passCities) {
                String name = join(city.getCityName(), city.getAirportName());
                // A stop reads "经停 " plus its city and airport. The stay part is added only when
                // stayTime is non-empty, e.g. "经停 CityA AirportB 停留1h".
                addRow(context, layout, TextUtils.isEmpty(city.getStayTime()) ? "经停 " + name : "经停 " + name + " 停留" + city.getStayTime());
            }
        }
        addRow(context, layout, join(cityTo, dateTo));
        // A null listener leaves any click listener from an earlier bind in place.
        if (onCloseListener != null) {
            layout.setOnClickListener(onCloseListener);
        }
    }

    /**
     * A null first part becomes "". An empty second part gives the first part alone, with no
     * trailing space: ("X", "") gives "X" and ("X", "10:00") gives "X 10:00".
     */
    private static String join(String first, String second) {
        if (TextUtils.isEmpty(second)) {
            return first == null ? "" : first;
        }
        return (first == null ? "" : first) + " " + second;
    }

    private static void addRow(Context context, ViewGroup layout, String text) {
        TextView row = new TextView(context);
        // 12 dp in pixels: at density 2.0 that is 24 px on the sides and 12 px at the top and
        // bottom.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setText(text);
        layout.addView(row);
    }
}
