package ctrip.android.map.model;

/** The visible map's width and height in metres. */
public class MapRect {
    public double width;
    public double height;

    public MapRect(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
