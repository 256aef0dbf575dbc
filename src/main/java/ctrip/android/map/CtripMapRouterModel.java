package ctrip.android.map;

/** A route to search and draw: from where, to where, how one travels, and whether drawn routes are cleared first. */
public class CtripMapRouterModel {
    public CtripMapLatLng mStartLatLng;
    public CtripMapLatLng mEndLatLng;
    /** "driving", "walking", "transit" or "bicycling". */
    public String mRouteType = "driving";
    public boolean clearPreRoute;
}
