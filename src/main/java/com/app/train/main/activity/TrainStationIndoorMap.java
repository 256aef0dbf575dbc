/*
 * Shows one tappable text for a station and hands the station's coordinates to an external map
 * app. onCreate reads the name and coordinates from the launching intent and builds the page in
 * code. The click listener builds a geo URI and starts a view intent with it.
 */
package com.app.train.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.ZTBaseActivity;

/**
 * The map of a station: its name ("stationName") and place ("lat", "lng"); a tap on the button
 * opens the place in the device's map app.
 */
public class TrainStationIndoorMap extends ZTBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String stationName = getIntent().getStringExtra("stationName");
        // Missing coordinates default to 0, so the geo URI then points at 0,0.
        final double lat = getIntent().getDoubleExtra("lat", 0);
        final double lng = getIntent().getDoubleExtra("lng", 0);

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        setContentView(page);
        initTitle(stationName != null ? stationName : "");

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView open = new TextView(this);
        open.setPadding(padding, padding, padding, padding);
        open.setText("在地图中查看" + (stationName != null ? stationName : ""));
        open.setOnClickListener(v -> {
            // For lat 39.9, lng 116.4 and the name "A B", this gives geo:39.9,116.4?q=A%20B.
            // Encoding keeps spaces and symbols in the name from breaking the query.
            Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(stationName != null ? stationName : ""));
            // When no installed app can view the URI, startActivity throws
            // ActivityNotFoundException. That exception is caught and shown as a toast.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                showToastMessage("未找到地图应用");
            }
        });
        page.addView(open);
    }
}
