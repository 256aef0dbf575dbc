package ctrip.business.pic.edit.tags;

import java.io.Serializable;

/**
 * A tag put on an edited picture: its text, and where its dot is, as fractions of the picture
 * frame's width and height (0 meaning not placed yet); the text runs to the dot's right unless
 * the dot is on the right side of the tag. The poi keeps the JSON the tag was picked from.
 */
public class CTAddTagModel implements Serializable {
    private String iTag;
    private float pointPercentX;
    private float pointPercentY;
    private boolean isRight;
    private String poi;

    public String getITag() {
        return iTag;
    }

    public void setITag(String iTag) {
        this.iTag = iTag;
    }

    public float getPointPercentX() {
        return pointPercentX;
    }

    public void setPointPercentX(float pointPercentX) {
        this.pointPercentX = pointPercentX;
    }

    public float getPointPercentY() {
        return pointPercentY;
    }

    public void setPointPercentY(float pointPercentY) {
        this.pointPercentY = pointPercentY;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }
}
