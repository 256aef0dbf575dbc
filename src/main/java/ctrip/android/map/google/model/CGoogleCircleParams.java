package ctrip.android.map.google.model;

import java.io.Serializable;

/** A circle as the Google map page's drawCircle takes it. */
public class CGoogleCircleParams implements Serializable {
    public String identify;
    public String strokeColor;
    public String fillColor;
    public int lineWidth;
    public int radius;
    public CGoogleSimpleCoordinate coords;
}
