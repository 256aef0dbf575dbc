package ctrip.android.ar.manager;

import java.io.Serializable;

/** A place shown on the AR map: where it is (locationType 0 in GCJ02, otherwise GPS), its name and picture. */
public class POIModel implements Serializable {
    public double latitude;
    public double longitude;
    public int locationType;
    public String showName;
    public String showPic;
}
