package ctrip.business.imageloader;

/**
 * Rounded corners for a shown image: corner radius, border width and border colour. The two bottom
 * corners take the radius too unless set apart (0 leaves a corner square).
 */
public class RoundParams {
    private final float radius;
    private final float borderWidth;
    private final int borderColor;
    public float bottomLeft;
    public float bottomRight;

    public RoundParams(float radius, float borderWidth, int borderColor) {
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.bottomLeft = radius;
        this.bottomRight = radius;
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
