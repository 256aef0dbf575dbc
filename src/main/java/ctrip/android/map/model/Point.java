package ctrip.android.map.model;

/**
 * A point on the map's screen, in pixels (the page's replies are in dp and read by fastjson).
 */
public class Point {
    public double x;
    public double y;

    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static Point createFromPoint(android.graphics.Point point) {
        return new Point(point.x, point.y);
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
