package ctrip.business.pic.edit.imagesedit.model;

import java.io.Serializable;

/**
 * 多图编辑配置：图片宽高比的上下限（0表示不限）
 */
public class CTMultipleImagesEditConfig implements Serializable {
    private float minAspectRatio;
    private float maxAspectRatio;

    public float getMinAspectRatio() {
        return minAspectRatio;
    }

    public void setMinAspectRatio(float minAspectRatio) {
        this.minAspectRatio = minAspectRatio;
    }

    public float getMaxAspectRatio() {
        return maxAspectRatio;
    }

    public void setMaxAspectRatio(float maxAspectRatio) {
        this.maxAspectRatio = maxAspectRatio;
    }
}
