/*
 * Mutable settings object describing one image load. The URL and target ImageView are fixed at
 * construction. Every other setting starts from a constructor default, and callers change it
 * through setters before handing the option to a display helper, which reads the getters. Nothing
 * here validates values or reacts when a setting changes later.
 */
package ctrip.android.imbridge.model.image;

import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 图片加载配置
 */

public class CTIMImageDisplayOption {

    /**
     * Assigned only through a private setter called from the constructor, so it cannot be replaced
     * afterwards.
     */
    private String imageUrl;
    private ImageView imageView;
    private ImageType imageType;
    /**
     * The constructor does not touch radius, so it stays at 0 unless setRadius is called.
     */
    private int radius;
    private int borderWidth;
    private int borderColor;
    /**
     * failResId and loadingResId both start at -1 and keep that value until a setter replaces
     * them.
     */
    private int failResId;
    private int loadingResId;
    /**
     * Starts as DisplayType.ORIGIN, just as imageType starts as ImageType.COMMON.
     */
    private DisplayType displayType;
    /**
     * The constructor starts needLoadingStatus, needDefaultRes and staticGif at true and
     * fullQuality at false.
     */
    private boolean needLoadingStatus;
    private boolean fullQuality;
    private boolean needDefaultRes;
    private boolean staticGif;
    /**
     * imageWidth and imageHeight start at 0, and their setters accept any int, including
     * negatives.
     */
    private int imageWidth;
    private int imageHeight;

    public CTIMImageDisplayOption(String imageUrl, ImageView imageView) {
        // AppMethodBeat.i and AppMethodBeat.o mark entry to and exit from the constructor for the
        // Matrix trace library.
        AppMethodBeat.i(164797);
        this.imageType = ImageType.COMMON;
        this.displayType = DisplayType.ORIGIN;
        this.failResId = -1;
        this.loadingResId = -1;
        this.borderWidth = 0;
        this.borderColor = 0;
        this.needLoadingStatus = true;
        this.needDefaultRes = true;
        this.fullQuality = false;
        this.staticGif = true;
        this.imageWidth = 0;
        this.imageHeight = 0;
        // The URL and view are stored last, after every default has been assigned.
        setImageUrl(imageUrl);
        setImageView(imageView);
        AppMethodBeat.o(164797);
    }

    /**
     * Private and called only from the constructor, which keeps the URL fixed for the life of the
     * option.
     */
    private void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Private for the same reason as setImageUrl, so the target view cannot be swapped after
     * construction.
     */
    private void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setFailResId(int failResId) {
        this.failResId = failResId;
    }

    public void setLoadingResId(int loadingResId) {
        this.loadingResId = loadingResId;
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }

    public void setNeedLoadingStatus(boolean needLoadingStatus) {
        this.needLoadingStatus = needLoadingStatus;
    }

    public void setNeedDefaultRes(boolean needDefaultRes) {
        this.needDefaultRes = needDefaultRes;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getFailResId() {
        return failResId;
    }

    public int getLoadingResId() {
        return loadingResId;
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public int getRadius() {
        return radius;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public boolean isNeedLoadingStatus() {
        return needLoadingStatus;
    }

    public boolean isFullQuality() {
        return fullQuality;
    }

    public boolean isNeedDefaultRes() {
        return needDefaultRes;
    }

    public boolean isStaticGif() {
        return staticGif;
    }

    public void setStaticGif(boolean staticGif) {
        this.staticGif = staticGif;
    }

    public void setFullQuality(boolean fullQuality) {
        this.fullQuality = fullQuality;
    }

}
