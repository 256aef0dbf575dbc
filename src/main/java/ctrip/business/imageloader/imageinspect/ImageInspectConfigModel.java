/*
 * Carries the settings for image inspection: an on-off flag, a ratio, minimum image width and
 * height, and a maximum size for a repeat cache. Each setting starts from a fixed default held in
 * a per-instance constant. The setters overwrite these values with no range checks, and toString
 * reports the current settings.
 */
package ctrip.business.imageloader.imageinspect;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.ProguardKeep;

/**
 * @Description: Image所需配置信息
 */
@ProguardKeep
public class ImageInspectConfigModel {

    /**
     * 是否打开
     */
    private boolean enable;

    /**
     * 默认放大比例
     */
    private final double IMAGE_INSPECT_DEFAULT_RATIO = 3;

    /**
     * 默认最小宽度
     */
    private final int IMAGE_INSPECT_DEFAULT_MIN_WIDTH = 100;

    /**
     * 默认最小高度
     */
    private final int IMAGE_INSPECT_DEFAULT_MIN_HEIGHT = 100;

    /**
     * 链接最大缓存
     */
    private final int IMAGE_INSPECT_DEFAULT_MAX_CACHE = 1000;

    /**
     * Starts at 3 and is replaced whole by setRatio, while the constant keeps the default.
     */
    private double ratio = IMAGE_INSPECT_DEFAULT_RATIO;

    /**
     * Both minimums start at 100 and change only through their setters.
     */
    private int minImageWidth = IMAGE_INSPECT_DEFAULT_MIN_WIDTH;

    private int minImageHeight = IMAGE_INSPECT_DEFAULT_MIN_HEIGHT;

    /**
     * Starts at 1000.
     */
    private int repeatCacheMaxSize = IMAGE_INSPECT_DEFAULT_MAX_CACHE;

    public int getMinImageHeight() {
        return minImageHeight;
    }

    public int getMinImageWidth() {
        return minImageWidth;
    }

    public double getRatio() {
        return ratio;
    }

    public int getRepeatCacheMaxSize() {
        return repeatCacheMaxSize;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * enable has no initializer, so a new model starts disabled.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMinImageHeight(int minImageHeight) {
        this.minImageHeight = minImageHeight;
    }

    public void setMinImageWidth(int minImageWidth) {
        this.minImageWidth = minImageWidth;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setRepeatCacheMaxSize(int repeatCacheMaxSize) {
        this.repeatCacheMaxSize = repeatCacheMaxSize;
    }

    /**
     * Lists every settable value but none of the default constants.
     */
    @Override
    public String toString() {
        AppMethodBeat.i(141064);
        String string = "ImageInspectConfigModel{" +
                "enable=" + enable +
                ", ratio=" + ratio +
                ", minImageWidth=" + minImageWidth +
                ", minImageHeight=" + minImageHeight +
                ", repeatCacheMaxSize=" + repeatCacheMaxSize +
                '}';
        AppMethodBeat.o(141064);
        return string;
    }
}
