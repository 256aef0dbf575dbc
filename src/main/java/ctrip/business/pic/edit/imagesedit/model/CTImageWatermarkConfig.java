/*
 * Holds the watermark text and icon address, and is serialized into the launch Intent as part of
 * the page config.
 */
package ctrip.business.pic.edit.imagesedit.model;

import java.io.Serializable;

/**
 * 编辑页图片上显示的水印：文字和图标地址，缺一不显示
 */
public class CTImageWatermarkConfig implements Serializable {
    /**
     * Only the text and the icon address are stored here, with no position or style.
     */
    private String watermarkText;
    private String watermarkIcon;

    public String getWatermarkText() {
        return watermarkText;
    }

    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
    }

    public String getWatermarkIcon() {
        return watermarkIcon;
    }

    public void setWatermarkIcon(String watermarkIcon) {
        this.watermarkIcon = watermarkIcon;
    }
}
