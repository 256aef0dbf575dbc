/*
 * Holds the crop of one image as a scale type string, and is serialized along with the image
 * model.
 */
package ctrip.business.pic.edit.imagesedit.model;

import java.io.Serializable;

/**
 * 图片的裁剪：所选比例
 */
public class CTImageClipModel implements Serializable {
    private String scaleType;

    public String getScaleType() {
        return scaleType;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }
}
