/*
 * Holds the values CtripUnitedMapView reads once, in its constructor: the zoom limits always, and
 * the centre with the initial zoom only when a centre is set. The map takes zoom levels as floats,
 * so these doubles are narrowed there.
 */
package ctrip.android.map;

/** Start settings of a CtripUnitedMapView: centre and zoom levels. */
public class CMapProps {
    /**
     * Null by default, and then the view does not move the camera at start, so the initial zoom is
     * not applied either.
     */
    private CtripMapLatLng mapLatLng;
    private double initalZoomLevel = 12.0D;
    private double maxZoomLevel = 21.0D;
    private double minZoomLevel = 3.0D;

    public CtripMapLatLng getMapLatLng() {
        return mapLatLng;
    }

    public void setMapLatLng(CtripMapLatLng mapLatLng) {
        this.mapLatLng = mapLatLng;
    }

    public double getInitalZoomLevel() {
        return initalZoomLevel;
    }

    public void setInitalZoomLevel(double initalZoomLevel) {
        this.initalZoomLevel = initalZoomLevel;
    }

    public double getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public void setMaxZoomLevel(double maxZoomLevel) {
        this.maxZoomLevel = maxZoomLevel;
    }

    public double getMinZoomLevel() {
        return minZoomLevel;
    }

    public void setMinZoomLevel(double minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
    }
}
