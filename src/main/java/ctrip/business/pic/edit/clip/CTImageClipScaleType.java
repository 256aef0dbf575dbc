package ctrip.business.pic.edit.clip;

/**
 * 图片编辑的裁剪比例（宽:高）
 */
public enum CTImageClipScaleType {
    SCALE_ORIGIN("origin"),
    SCALE_11("1:1"),
    SCALE_34("3:4"),
    SCALE_43("4:3"),
    SCALE_916("9:16"),
    SCALE_169("16:9");

    private final String scaleType;

    CTImageClipScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public String getScaleType() {
        return scaleType;
    }
}
