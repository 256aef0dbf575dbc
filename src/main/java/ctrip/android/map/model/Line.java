/*
 * Plain holder for one polyline. Its fields are public and also read through getters, and there
 * are no setters, so callers assign the fields directly.
 */
package ctrip.android.map.model;

import java.util.List;

import ctrip.android.map.CtripMapLatLng;

/** A polyline to draw: its points, colour, width, dash, id and drawing priority. */
public class Line {
    /**
     * Not copied: getPoints hands back this same list, so changes made through either are shared.
     */
    public List<CtripMapLatLng> points;
    public int lineColor;
    public int width;
    public boolean dash;
    public String identify;
    public int priority;

    public List<CtripMapLatLng> getPoints() {
        return points;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getWidth() {
        return width;
    }

    public boolean isDash() {
        return dash;
    }

    public String getIdentify() {
        return identify;
    }

    public int getPriority() {
        return priority;
    }
}
