/*
 * A full-size overlay that starts hidden, with a title and a list of station rows inside it. show
 * sets the title, then rebuilds every row from the given list and colours the names that equal the
 * query's from or to station. Tapping the backdrop hides the overlay, while the list itself is
 * clickable so taps on it stop there. These methods only ever hide the view; making it visible is
 * not done here. showStations and showStopStations both call show with the same arguments.
 */
package com.zt.train.uc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.model.train6.StopStation;
import com.app.base.model.train6.TrainQuery;
import com.zt.train.R;

import java.util.List;

/**
 * The stops of a train laid over the page: one row a station (arrival, departure, stop time), the
 * query's own stations marked. A tap outside the list closes it; the pages hide it on back.
 */
public class UIStopStationsView extends FrameLayout {

    private final TextView txtTitle;
    private final LinearLayout layStations;

    public UIStopStationsView(Context context) {
        this(context, null);
    }

    public UIStopStationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_stop_stations, this, true);
        txtTitle = (TextView) findViewById(R.id.stop_stations_title);
        layStations = (LinearLayout) findViewById(R.id.stop_stations_list);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        // A clickable list takes its own taps, so only taps outside it reach the closing listener
        // set above.
        layStations.setClickable(true);
        setVisibility(GONE);
    }

    public void show(Activity activity, List<StopStation> stations, TrainQuery query) {
        // With train number G1 the title reads "G1 经停站"; with no query or no number it is just
        // "经停站".
        txtTitle.setText(query != null && query.getTrainNo() != null ? query.getTrainNo() + " 经停站" : "经停站");
        // Old rows are removed before any return, so repeated shows never stack rows, and a null
        // station list leaves the list empty under the new title.
        layStations.removeAllViews();
        // Each name is null when the query or that station is missing; equals(null) is then false,
        // so no row is marked for it.
        String from = query != null && query.getFrom() != null ? query.getFrom().getName() : null;
        String to = query != null && query.getTo() != null ? query.getTo().getName() : null;
        if (stations == null) {
            return;
        }
        for (StopStation station : stations) {
            // Passing the list as parent with attach false gives the row the list's layout params;
            // addView below then attaches it.
            View row = LayoutInflater.from(activity).inflate(R.layout.list_item_stop_station, layStations, false);
            TextView name = (TextView) row.findViewById(R.id.stop_station_name);
            name.setText(station.getName());
            ((TextView) row.findViewById(R.id.stop_station_arrive)).setText(station.getArriveTime());
            ((TextView) row.findViewById(R.id.stop_station_start)).setText(station.getStartTime());
            ((TextView) row.findViewById(R.id.stop_station_stopover)).setText(station.getStopoverTime());
            // Names must match exactly, including case and spaces; a row whose name is null is
            // never marked.
            if (station.getName() != null && (station.getName().equals(from) || station.getName().equals(to))) {
                name.setTextColor(Color.parseColor("#fc6e51"));
            }
            layStations.addView(row);
        }
    }

    /**
     * Same as show.
     */
    public void showStations(Activity activity, List<StopStation> stations, TrainQuery query) {
        show(activity, stations, query);
    }

    /**
     * Same as show.
     */
    public void showStopStations(Activity activity, List<StopStation> stations, TrainQuery query) {
        show(activity, stations, query);
    }
}
