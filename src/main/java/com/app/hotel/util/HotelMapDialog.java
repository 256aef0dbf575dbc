/*
 * Builds the map-app chooser as a plain view and turns a chosen app into a route intent.
 * createContentView checks which of the three known map packages are installed, adds one line per
 * installed app whose tap passes that app's key to the listener, and ends with a cancel line that
 * calls onClose. The caller then hands the key to openMap, which builds that app's own route URI
 * from the hotel's and the start place's coordinates and starts it in that package.
 */
package com.app.hotel.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotel.model.GeoItemModel;
import com.app.hotel.model.HotelModel;

import java.util.List;

/**
 * The choice of map app for a route: lists the installed map apps (Gaode, Baidu, Tencent) and
 * opens the chosen one with a route from a place to a hotel, by car (mode 0) or on foot (mode 2).
 */
public class HotelMapDialog {

    public interface HotelMapDialogListener {
        void onClose();

        /**
         * Receives one of the MAP_ keys, which openMap takes as its filter.
         */
        void onItemSelected(String filter);
    }

    public static final String MAP_GAODE = "gaode";
    public static final String MAP_BAIDU = "baidu";
    public static final String MAP_TENCENT = "tencent";

    /**
     * Each row holds the key given to the listener, the label shown, and the package checked for
     * installation; openMap names the same packages again.
     */
    private static final String[][] MAPS = {
            {MAP_GAODE, "高德地图", "com.autonavi.minimap"},
            {MAP_BAIDU, "百度地图", "com.baidu.BaiduMap"},
            {MAP_TENCENT, "腾讯地图", "com.tencent.map"},
    };

    private final Context context;
    private HotelMapDialogListener listener;

    public HotelMapDialog(Context context) {
        this.context = context;
    }

    public void setListener(HotelMapDialogListener listener) {
        this.listener = listener;
    }

    /** A list of the installed map apps and a cancel line; emptyTip shows when none is installed. */
    public View createContentView(String emptyTip) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        boolean any = false;
        // Lines follow the table's order, so installed apps always appear in this order.
        for (final String[] map : MAPS) {
            if (isInstalled(map[2])) {
                any = true;
                layout.addView(line(map[1], v -> {
                    if (listener != null) {
                        listener.onItemSelected(map[0]);
                    }
                }));
            }
        }
        if (!any) {
            // The tip line gets no click listener; it only informs.
            layout.addView(line(emptyTip, null));
        }
        layout.addView(line("取消", v -> {
            if (listener != null) {
                listener.onClose();
            }
        }));
        return layout;
    }

    private TextView line(String text, View.OnClickListener onClick) {
        TextView line = new TextView(context);
        line.setText(text);
        line.setGravity(Gravity.CENTER);
        line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // 14 dp as pixels on every side, e.g. 42 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        line.setPadding(padding, padding, padding, padding);
        line.setOnClickListener(onClick);
        return line;
    }

    private boolean isInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // flags 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the map app filter with a route from the place (fromGeoList, fromName) to
     * destination, both at their Gaode coordinates (geo type 3).
     */
    public void openMap(String filter, HotelModel destination, Context context, int mode, List<GeoItemModel> fromGeoList, String fromName) {
        GeoItemModel to = destination != null ? destination.gaodeGeo() : null;
        GeoItemModel from = null;
        if (fromGeoList != null) {
            // No break: the last type-3 entry wins. With none, the start parameters are left out
            // of the URI.
            for (GeoItemModel geo : fromGeoList) {
                if (geo != null && geo.getType() == 3) {
                    from = geo;
                }
            }
        }
        // Without the hotel's coordinate there is no route to build, so nothing opens.
        if (to == null) {
            return;
        }
        // Names are URI-encoded because they go into query strings; a null name becomes empty.
        String toName = Uri.encode(destination.getName() != null ? destination.getName() : "");
        String fromLabel = Uri.encode(fromName != null ? fromName : "");
        // Any mode other than 2 is treated as driving.
        boolean walk = mode == 2;
        String uri;
        String packageName;
        // Any filter other than baidu or tencent, null included, falls through to the Gaode URI.
        if (MAP_BAIDU.equals(filter)) {
            packageName = "com.baidu.BaiduMap";
            // coord_type=gcj02 tells Baidu the coordinates are in the Gaode system, which is what
            // both points carry.
            uri = "baidumap://map/direction?destination=latlng:" + to.getLat() + "," + to.getLon() + "|name:" + toName
                    + (from != null ? "&origin=latlng:" + from.getLat() + "," + from.getLon() + "|name:" + fromLabel : "")
                    + "&coord_type=gcj02&mode=" + (walk ? "walking" : "driving");
        } else if (MAP_TENCENT.equals(filter)) {
            packageName = "com.tencent.map";
            uri = "qqmap://map/routeplan?type=" + (walk ? "walk" : "drive") + "&to=" + toName + "&tocoord=" + to.getLat() + "," + to.getLon()
                    + (from != null ? "&from=" + fromLabel + "&fromcoord=" + from.getLat() + "," + from.getLon() : "") + "&referer=hotel";
        } else {
            packageName = "com.autonavi.minimap";
            // t follows mode: 2 when walking, else 0.
            uri = "amapuri://route/plan/?dlat=" + to.getLat() + "&dlon=" + to.getLon() + "&dname=" + toName
                    + (from != null ? "&slat=" + from.getLat() + "&slon=" + from.getLon() + "&sname=" + fromLabel : "")
                    + "&dev=0&t=" + (walk ? 2 : 0);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package opens the URI only in the chosen app, without a system chooser.
        intent.setPackage(packageName);
        // NEW_TASK lets startActivity work when the passed context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity of that package takes the URI, the exception is dropped and nothing
        // opens.
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
