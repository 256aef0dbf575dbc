package ctrip.android.map.google;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.google.model.CGoogleSimpleCoordinate;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.GeoUtils;
import ctrip.foundation.FoundationContextHolder;

/** What the Google map view needs to talk to its page: colours as CSS hex, px and dp, positions in the page's form. */
public class CGoogleMapUtil {

    /** "#RRGGBBAA", the CSS form of an Android colour. */
    public static String colorToGoogleHexString(int color) {
        return String.format(Locale.US, "#%02X%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color));
    }

    public static double px2dip(double px) {
        return px / density();
    }

    public static double dp2px(double dp) {
        return dp * density();
    }

    private static float density() {
        return FoundationContextHolder.getContext().getResources().getDisplayMetrics().density;
    }

    public static List<CGoogleSimpleCoordinate> translateToSimpleCoordinates(List<CtripMapLatLng> points) {
        List<CGoogleSimpleCoordinate> coordinates = new ArrayList<>();
        if (points != null) {
            for (CtripMapLatLng point : points) {
                CtripMapLatLng googlePoint = GeoUtils.convertGeoType(point, MapType.GOOGLE);
                coordinates.add(new CGoogleSimpleCoordinate(googlePoint.getLatitude(), googlePoint.getLongitude()));
            }
        }
        return coordinates;
    }
}
