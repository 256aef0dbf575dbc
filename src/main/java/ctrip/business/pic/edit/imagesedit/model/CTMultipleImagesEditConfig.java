/*
 * Holds the page-wide settings: the allowed aspect-ratio range and an optional watermark. The
 * manager passes a default instance when the caller gives none.
 */
package ctrip.business.pic.edit.imagesedit.model;

import java.io.Serializable;

/**
 * 多图编辑配置：图片宽高比的上下限（0表示不限），水印
 */
public class CTMultipleImagesEditConfig implements Serializable {
    /**
     * The limits are width divided by height; for example, 4:3 is about 1.333.
     */
    private float minAspectRatio;
    private float maxAspectRatio;
    /**
     * May be null, and a default config has no watermark.
     */
    private CTImageWatermarkConfig watermarkConfig;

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

    public CTImageWatermarkConfig getWatermarkConfig() {
        return watermarkConfig;
    }

    public void setWatermarkConfig(CTImageWatermarkConfig watermarkConfig) {
        this.watermarkConfig = watermarkConfig;
    }
}
