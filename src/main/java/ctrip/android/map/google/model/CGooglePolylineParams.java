package ctrip.android.map.google.model;

import java.io.Serializable;
import java.util.List;

/** A polyline as the Google map page's drawPolyLine takes it. */
public class CGooglePolylineParams implements Serializable {
    public String identify;
    public List<CGoogleSimpleCoordinate> coords;
    public String strokeColor;
    public int strokeWeight;
    public boolean isDashLine;
    public int zIndex;
}
