package ctrip.android.map.google.model;

import java.io.Serializable;
import java.util.List;

/** A polygon as the Google map page's drawPolygon takes it. */
public class CGooglePolygonParams implements Serializable {
    public String identify;
    public String strokeColor;
    public String fillColor;
    public int lineWidth;
    public List<CGoogleSimpleCoordinate> coords;
}
