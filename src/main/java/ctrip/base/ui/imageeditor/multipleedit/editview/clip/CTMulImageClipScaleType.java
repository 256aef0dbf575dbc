/*
 * Crop ratios offered by the clip tools, each with its label and its width and height parts; the
 * original entry has 0:0.
 */
package ctrip.base.ui.imageeditor.multipleedit.editview.clip;

/**
 * 裁剪比例：宽:高，原图比例为0
 */
public enum CTMulImageClipScaleType {
    SCALE_ORIGIN("原图", 0, 0),
    SCALE_169("16:9", 16, 9),
    SCALE_34("3:4", 3, 4),
    SCALE_11("1:1", 1, 1),
    SCALE_43("4:3", 4, 3),
    SCALE_916("9:16", 9, 16);

    private final String text;
    private final int width;
    private final int height;

    CTMulImageClipScaleType(String text, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
    }

    public String getText() {
        return text;
    }

    /** 宽/高，原图比例返回0 */
    public float getRatio() {
        // The float cast keeps 3:4 at 0.75 rather than integer 0; 16:9 gives about 1.78.
        return height == 0 ? 0 : width / (float) height;
    }
}
