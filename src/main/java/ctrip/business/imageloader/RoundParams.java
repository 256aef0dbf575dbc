package ctrip.business.imageloader;

/**
 * Rounded corners for a shown image: corner radius, border width and border colour.
 */
public class RoundParams {
    private final float radius;
    private final float borderWidth;
    private final int borderColor;

    public RoundParams(float radius, float borderWidth, int borderColor) {
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    public float getRadius() {
        return radius;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }
}
