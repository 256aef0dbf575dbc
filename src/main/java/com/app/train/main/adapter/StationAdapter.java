/*
 * Drives a ListView with three row types, chosen per item by getItemViewType. Header and station
 * rows share one reusable TextView with different text sizes. Grid rows are rebuilt on each call
 * as a GridLayout of four equal columns, whose buttons report to the StationSelectListener.
 * isEnabled makes only plain station rows clickable as list items, so header and grid rows never
 * reach the list's item listener. setData and setStations both replace the list and refresh.
 */
package com.app.train.main.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.TextView;

import com.app.base.model.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * The station list of the station pickers. Three kinds of rows: a section header (its name starts
 * with "-"), a grid of station buttons (its index key starts with "_" and its name joins the
 * stations with "|"; a name ending in "_" cannot be searched precisely) and a plain station, whose
 * taps the list's own item listener gets.
 */
public class StationAdapter extends BaseAdapter {

    /** Hears a tap on a station button: its name and whether it can be searched precisely. */
    public interface StationSelectListener {
        void onSelect(String city, boolean isPrecise);

        /** Told just before a precisely searchable station is passed to onSelect. */
        void onSelectStation();
    }

    /**
     * Row types must stay within 0 to getViewTypeCount() - 1, here 0 to 2, because ListView uses
     * them to index its pools of recycled views.
     */
    private static final int TYPE_STATION = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_GRID = 2;
    /**
     * Number of columns per grid; a fifth button wraps to a new row.
     */
    private static final int GRID_COLUMNS = 4;

    private final Context context;
    private final StationSelectListener listener;
    private List<Station> stations;

    public StationAdapter(Context context, List<Station> stations, StationSelectListener listener) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 rather than throwing.
        this.stations = stations != null ? stations : new ArrayList<>();
        this.listener = listener;
    }

    public void setData(List<Station> stations) {
        this.stations = stations != null ? stations : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setStations(List<Station> stations) {
        setData(stations);
    }

    public List<Station> getData() {
        return stations;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Station station = stations.get(position);
        // A null name or index key counts as empty, so a row with neither is a plain station.
        String name = station.getName() != null ? station.getName() : "";
        String indexKey = station.getIndexKey() != null ? station.getIndexKey() : "";
        // The header test comes first. A name starting with "-" makes a header even when the index
        // key starts with "_".
        if (name.startsWith("-")) {
            return TYPE_HEADER;
        }
        if (indexKey.startsWith("_")) {
            return TYPE_GRID;
        }
        return TYPE_STATION;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_STATION;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Station station = stations.get(position);
        int type = getItemViewType(position);
        // Grid rows ignore convertView and build a new GridLayout on every call, so buttons never
        // carry over from another row.
        if (type == TYPE_GRID) {
            return gridView(station.getName());
        }
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = dp(12);
        textView.setPadding(padding, padding, padding, padding);
        if (type == TYPE_HEADER) {
            // Drops the leading "-", so "-Hot" shows as "Hot".
            textView.setText(station.getName().substring(1));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            // Falls back to the plain name when there is no display name.
            textView.setText(station.getShowName() != null ? station.getShowName() : station.getName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        return textView;
    }

    private View gridView(String names) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(GRID_COLUMNS);
        grid.setPadding(dp(8), 0, dp(8), dp(8));
        // Splits on a literal "|". For example, "Beijing|Shanghai_" gives Beijing as precise and
        // Shanghai as not precise, shown without the "_".
        for (String name : names.split("\\|")) {
            final boolean precise = !name.endsWith("_");
            final String city = precise ? name : name.substring(0, name.length() - 1);
            TextView button = new TextView(context);
            button.setText(city);
            button.setGravity(Gravity.CENTER);
            button.setPadding(dp(4), dp(8), dp(4), dp(8));
            // For a precise station, onSelectStation fires before onSelect. With no listener, a
            // tap does nothing.
            button.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                if (precise) {
                    listener.onSelectStation();
                }
                listener.onSelect(city, precise);
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Width 0 with a column weight of 1 splits the grid width equally among the four
            // columns.
            params.width = 0;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            grid.addView(button, params);
        }
        return grid;
    }

    /**
     * Converts dp to pixels by the screen density and truncates the result. For example, 12 dp at
     * density 2.75 gives 33 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
